/*
 * Keeps one shared offer-wall session: the credentials, all offers received so far, the currency
 * label and the URL of the next page. showOfferWall resets the paging state and opens the wall
 * activity. setListener and loadNext then POST a JSON body to the current page URL through OkHttp,
 * and mCurrentlyLoading allows only one request at a time. The asynchronous callback parses the
 * page, appends its offers, advances mNextUrl and reports to the weakly held listener through
 * onItemsAdded with a state: 0 when new offers arrived, 1 on failure or a non-200 code, 2 on a 200
 * with none. updateValues must supply non-blank values before showOfferWall.
 */
package com.torbetia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings( {"unused", "WeakerAccess"})
class KiwiOWClientInner {

	private static KiwiOWClientInner sInstance = null;
	// Sent as the content type of every page request.
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	// Held weakly, so this singleton does not keep the listener reachable; stays null until
	// setListener is first called, which the null checks below rely on.
	private WeakReference<ClientListener> mListener;
	// Every offer received since the last showOfferWall; null means no 200 page yet, empty means a
	// 200 page brought none.
	private List<OfferAd> mOffers;
	// True from enqueue until the response or failure has been handled; blocks a second request
	// meanwhile.
	private boolean mCurrentlyLoading;
	// Starts at the first-page URL and is replaced by each parsed page's next_page_url; when null,
	// loadNext does nothing.
	private String mNextUrl;
	private String mCurrency;

	private String mApiKey = null;
	private String mUser = null;
	private final OkHttpClient mNetworkClient;

	private KiwiOWClientInner() {

		mNetworkClient = new OkHttpClient();
	}

	static String getVersion() {

		return "1.0.5";
	}

	static KiwiOWClientInner getInstance() {

		// The lock is taken only while no instance exists; the inner check stops two threads that
		// both saw null from each creating one.
		if (null == sInstance) {

			synchronized (KiwiOWClient.class) {

				if (null == sInstance) {

					sInstance = new KiwiOWClientInner();
				}
			}
		}

		return sInstance;
	}

	// Returns this for chaining; only the credentials change, offers and paging are left as they
	// are.
	KiwiOWClientInner updateValues(final String apiKey, final String user) {

		mApiKey = apiKey;
		mUser = user;

		Log.i("Kiwi Client", String.format("setting values: user id - %s", user));

		return this;
	}

	String getApiKey() {

		return mApiKey;
	}

	String getUserId() {

		return mUser;
	}

	void showOfferWall(final Activity activity) {

		// A whitespace-only value such as "  " counts as missing; the throw happens before any
		// state is reset.
		if (null == mApiKey || 0 == mApiKey.trim().length() || null == mUser || 0 == mUser.trim().length()) {

			throw new IllegalStateException(String.format("Must init api key and user id (api key: %s, user: %s)",
					mApiKey, mUser));
		}

		// reset everything

		mCurrency = null;
		// With mOffers null, the next setListener requests page one instead of handing over the
		// old list.
		mOffers = null;
		mCurrentlyLoading = false;
		mNextUrl = KiwiOWClient.HOST + "/ajax-get-wall";

		final Intent intent = new Intent(activity, TorbeTiaActivity.class);
		activity.startActivity(intent);
	}

	// Passing null detaches delivery. If offers are already held, or the last page came back empty,
	// they are handed over at once without a request; otherwise the current page is requested unless
	// one is in flight.
	void setListener(final ClientListener listener) {

		mListener = new WeakReference<>(listener);

		if (null != listener) {

			// Example: an empty list with a non-null mNextUrl means a 200 page had nothing but
			// more pages exist, so it falls through and requests again.
			if (null != mOffers && (0 != mOffers.size() || null == mNextUrl)) {

				// already loaded offers are handed over directly
				final int state;

				if (null == mOffers) {

					state = 1;
				} else if (0 == mOffers.size()) {

					state = 2;
				} else {

					state = 0;
				}

				// Both list arguments are the whole list, since every held offer is new to a
				// freshly attached listener.
				listener.onItemsAdded(mOffers, mOffers, mCurrency, state);

				return;
			}

			if (!mCurrentlyLoading) {

				requestAds(mNextUrl);
			}
		}
	}

	void loadNext() {

		// requestAds also ignores the call while a request is in flight.
		if (null != mNextUrl) {

			requestAds(mNextUrl);
		}
	}

	private void requestAds(final String url) {

		if (!mCurrentlyLoading) {

			// Set before enqueue so a repeat call returns at once; reset in the catch because no
			// callback will follow.
			mCurrentlyLoading = true;

			try {

				final JSONObject jsObject = new JSONObject();
				jsObject.put("hash", getApiKey());
				jsObject.put("sub_id", getUserId());
				jsObject.put("platform", 1);
				jsObject.put("version", getVersion());

				RequestBody body = RequestBody.create(JSON, jsObject.toString());

				Request request = new Request.Builder()
						.url(url)
						.post(body)
						.build();

				// OkHttp runs the callback on its own worker thread, so listeners are called off
				// the UI thread.
				mNetworkClient.newCall(request).enqueue(requestHandler);
			} catch (JSONException e) {

				e.printStackTrace();
				mCurrentlyLoading = false;
			}
		}
	}

	private void onRequestFailed(final IOException e) {

		// mOffers is kept (possibly null) and newAds is null with state 1.
		mCurrentlyLoading = false;

		Log.e("Kiwi Client", "onFailure: failure while fetching offers - ", e);

		if (null != mListener) {

			final ClientListener listener = mListener.get();

			if (null != listener) {

				listener.onItemsAdded(mOffers, null, mCurrency, 1);
			}
		}
	}

	private void onRequestResponse(final Response response) throws IOException {

		final int state;
		final int responseCode = response.code();
		List<OfferAd> offers = null;

		if (HttpURLConnection.HTTP_OK == responseCode) {

			// Created on any 200 even if parsing then fails, so the listener sees an empty list
			// rather than null.
			if (null == mOffers) {

				mOffers = new LinkedList<>();
			}

			state = 2;

			final ResponseBody body = response.body();
			// A read failure here throws IOException, which requestHandler turns into
			// onRequestFailed.
			final String bodyString = body.string();

			body.close();

			try {

				final JSONObject object = new JSONObject(bodyString);

				final String currency = Utils.getString(object, "currency", null);

				if (null != currency) {

					// When the field is absent the previous label stays.
					mCurrency = Utils.replaceString("{$AMOUNT} {$COIN}", "{$COIN}", currency);
				}

				final JSONObject offersPage = object.getJSONObject("offers");

				if (null != offersPage) {

					mNextUrl = Utils.getString(offersPage, "next_page_url", null);

					final JSONArray offersData = offersPage.getJSONArray("data");

					if (null != offersData) {

						offers = new LinkedList<>();

						// Each offer goes into this page's list and the running total; a
						// JSONException midway leaves the earlier offers of the page in both.
						for (int i = 0; i < offersData.length(); i++) {

							final JSONObject jsOfferData = offersData.getJSONObject(i);

							final OfferAd offer = new OfferAd(jsOfferData);

							offers.add(offer);

							mOffers.add(offer);
						}
					}
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		} else {

			state = 1;
			// Non-200 bodies are closed unread and mOffers is unchanged.
			response.close();
		}

		if (null != offers) {

			Log.i("Kiwi Client", "onResponse: number of offers received - " + offers.size());
		} else {

			Log.i("Kiwi Client", "onResponse: no offers");
		}

		if (null != mListener) {

			final ClientListener listener = mListener.get();

			if (null != listener) {

				// Example: a 200 page with three offers reports 0; a 200 page with none reports 2.
				listener.onItemsAdded(mOffers, offers, mCurrency, null != offers && offers.size() > 0 ? 0 : state);
			}
		}

		// Cleared only after the listener returns, so a loadNext issued from inside the callback
		// is ignored.
		mCurrentlyLoading = false;
	}

	// One shared callback routes both outcomes of every page request.
	private Callback requestHandler = new Callback() {

		@Override
		public void onFailure(final Call call, final IOException e) {

			onRequestFailed(e);
		}

		@Override
		public void onResponse(final Call call, final Response response) throws IOException {

			// A body that fails to read is a failed request; OkHttp would only log it.
			try {

				onRequestResponse(response);
			} catch (IOException e) {

				onRequestFailed(e);
			}
		}
	};
}
