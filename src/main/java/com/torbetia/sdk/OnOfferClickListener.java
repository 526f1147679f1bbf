/*
 * Adapter callbacks: the last row was bound, or a row was tapped.
 */
package com.torbetia.sdk;

interface OnOfferClickListener {

	void loadNextPage();

	void onOfferClicked(OfferAd offer);
}
