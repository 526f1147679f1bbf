/*
 * Shows the offer wall as a list. onCreate checks the credentials, styles the toolbar, sets up the
 * RecyclerView with OffersAdapter and shows a loading message. onStart clears the adapter and
 * attaches a listener to the shared client, which either hands over held offers or starts a
 * request; onStop detaches it. Client callbacks can arrive on network threads, so view changes go
 * through runOnUiThread. Offer clicks and menu entries open URLs built on HOST, with the API key
 * and user id filled in, through an ACTION_VIEW intent.
 */
package com.torbetia.sdk;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

@SuppressWarnings("ALL")
class TorbeTiaActivityImpl extends AppCompatActivity {

	private RecyclerView mRecyclerView;
	private OffersAdapter mAdapter;
	private TextView mMessageContainer;
	private ClientListener mClientListener;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		final KiwiOWClientInner client = KiwiOWClientInner.getInstance();

		// Same null-or-blank rule as showOfferWall; throwing here stops the wall from requesting
		// with missing credentials.
		if (null == client.getApiKey() || 0 == client.getApiKey().trim().length()
				|| null == client.getUserId() || 0 == client.getUserId().trim().length()) {

			throw new IllegalStateException(String.format("Must init api key and user id (api key: %s, user: %s)",
					client.getApiKey(), client.getUserId()));
		}

		setContentView(R.layout.kiwi_wall);

		final Toolbar toolbar = findViewById(R.id.toolbar);

		if (null != toolbar) {

			setSupportActionBar(toolbar);

			final ActionBar actionBar = getSupportActionBar();

			if (null != actionBar) {

				actionBar.setTitle(R.string.kiwi_wall_title);
				actionBar.setDisplayUseLogoEnabled(false);
				actionBar.setDisplayShowTitleEnabled(true);
				actionBar.setDisplayHomeAsUpEnabled(true);
			}

			toolbar.setTitleTextColor(Color.WHITE);

			// Tinting reaches into toolbar children; any error is swallowed so styling cannot stop
			// the screen from opening.
			try {

				for (int i = 0; i < toolbar.getChildCount(); i++) {

					final View view = toolbar.getChildAt(i);

					if (view instanceof ImageButton) {

						((ImageButton) view).getDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
					}
				}

				if (null != toolbar.getOverflowIcon()) {

					toolbar.getOverflowIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}
			} catch (Throwable e) {

				//no-op
			}
		}

		mRecyclerView = findViewById(R.id.container);

		final LinearLayoutManager llm = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(llm);
		// 10 dp on top and sides, 20 dp below each item.
		mRecyclerView.addItemDecoration(new PaddingDecoration(getResources(), 10, 20));

		mAdapter = new OffersAdapter(new OnOfferClickListener() {

			@Override
			public void loadNextPage() {

				// The client ignores this while a request is in flight or when no next page
				// exists.
				KiwiOWClientInner.getInstance().loadNext();
			}

			@Override
			public void onOfferClicked(final OfferAd offer) {

				final String link = offer.getLink();

				openUrlExternally(link);
			}
		});

		mRecyclerView.setAdapter(mAdapter);

		mMessageContainer = findViewById(R.id.kiwi_wall_error_message);

		setMessage(R.string.kiwi_message_loading);
	}

	/**
	 * Posts to the UI thread so client callbacks can call it; the list is hidden while the message
	 * shows.
	 */
	private void setMessage(final int message) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				mRecyclerView.setVisibility(View.GONE);
				mMessageContainer.setVisibility(View.VISIBLE);
				mMessageContainer.setText(message);
			}
		});
	}

	private void hideMessage() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				mRecyclerView.setVisibility(View.VISIBLE);
				mMessageContainer.setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected void onStart() {

		super.onStart();

		// Cleared because setListener hands the whole held list over again as new ads, which would
		// otherwise duplicate rows.
		mAdapter.clear();

		KiwiOWClientInner.getInstance().setListener(mClientListener = new ClientListener() {

			@Override
			public void onItemsAdded(final List<OfferAd> offersList, final List<OfferAd> newAds,
									 final String currency, final int state) {

				// A failure after earlier pages passes a non-empty list with null newAds, so
				// current rows stay as they are.
				if (null == offersList) {

					setMessage(R.string.kiwi_message_network);
				} else if (0 == offersList.size()) {

					setMessage(R.string.kiwi_message_empty);
				} else if (null != newAds) {

					hideMessage();

					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							// currency can be null when no response has carried one.
							mAdapter.updateActionString(currency);
							mAdapter.addAll(newAds);
						}
					});
				}
			}
		});
	}

	@Override
	protected void onStop() {

		super.onStop();

		// Responses arriving while stopped still fill the client's list and are handed over on the
		// next onStart.
		KiwiOWClientInner.getInstance().setListener(null);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		menu.clear();

		final MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.kiwi_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		final int itemId = item.getItemId();

		if (android.R.id.home == itemId) {

			onBackPressed();

			return true;
		} else if (R.id.kiwi_wall_tc == itemId) {

			// The placeholders in these paths are filled in by openUrlExternally.
			openUrlExternally("/wall-terms-and-conditions/{$API_KEY}/{$USER_ID}");

			return true;
		} else if (R.id.kiwi_wall_privacy == itemId) {

			openUrlExternally("/wall-privacy-policy/{$API_KEY}/{$USER_ID}");

			return true;
		} else if (R.id.kiwi_wall_support == itemId) {

			openUrlExternally("/wall-support/{$API_KEY}/{$USER_ID}");

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void openUrlExternally(final String link) {

		// Example: "/wall-support/{$API_KEY}/{$USER_ID}" with key k and user u becomes HOST +
		// "/wall-support/k/u"; offer links are prefixed with HOST the same way.
		String url = Utils.replaceString(KiwiOWClient.HOST + "{$LINK}", "{$LINK}", link);

		url = Utils.replaceString(url, "{$API_KEY}", KiwiOWClientInner.getInstance().getApiKey());
		url = Utils.replaceString(url, "{$USER_ID}", KiwiOWClientInner.getInstance().getUserId());

		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));

		startActivity(intent);
	}
}
