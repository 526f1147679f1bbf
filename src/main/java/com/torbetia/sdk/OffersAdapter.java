/*
 * Shows offers in a RecyclerView as rows of title, description and reward text, and passes row
 * taps to the listener. Offers accumulate through addAll until clear. Binding the last row calls
 * loadNextPage, so scrolling to the end asks for more, and the caller's next addAll appends them.
 */
package com.torbetia.sdk;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.Holder> {

	private final List<OfferAd> mOffers = new ArrayList<>();
	private final OnOfferClickListener mListener;
	private String mActionString;

	OffersAdapter(final OnOfferClickListener listener) {

		mListener = listener;
	}

	void clear() {

		mOffers.clear();
		notifyDataSetChanged();
	}

	void addAll(final List<OfferAd> offers) {

		// The size before adding is the first new position: with 20 offers and 10 added, positions
		// 20 to 29 are announced.
		final int start = mOffers.size();
		mOffers.addAll(offers);
		notifyItemRangeInserted(start, offers.size());
	}

	// The currency string holds {$AMOUNT}, filled with each offer's amount.
	void updateActionString(final String currency) {

		mActionString = currency;
		// Every row's reward text depends on this string, so all rows are rebound.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {

		return mOffers.size();
	}

	@Override
	public Holder onCreateViewHolder(final ViewGroup parent, final int viewType) {

		return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kiwi_offer_row, parent, false));
	}

	@Override
	public void onBindViewHolder(final Holder holder, final int position) {

		final OfferAd offer = mOffers.get(position);

		holder.mTitle.setText(offer.getTitle());
		holder.mDescription.setText(offer.getDescription());
		// With no currency string the bare amount shows; with "Earn {$AMOUNT} coins" and amount 50
		// the row reads "Earn 50 coins".
		holder.mReward.setText(null == mActionString ? offer.getAmount()
				: Utils.replaceString(mActionString, "{$AMOUNT}", offer.getAmount()));
		holder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {

				mListener.onOfferClicked(offer);
			}
		});

		// Runs on every bind of the last position, including rebinds after notifyDataSetChanged,
		// so the listener must expect repeated calls for the same end.
		if (position == mOffers.size() - 1) {

			mListener.loadNextPage();
		}
	}

	static class Holder extends RecyclerView.ViewHolder {

		final TextView mTitle;
		final TextView mDescription;
		final TextView mReward;

		Holder(final View view) {

			super(view);
			mTitle = view.findViewById(R.id.kiwi_offer_title);
			mDescription = view.findViewById(R.id.kiwi_offer_description);
			mReward = view.findViewById(R.id.kiwi_offer_reward);
		}
	}
}
