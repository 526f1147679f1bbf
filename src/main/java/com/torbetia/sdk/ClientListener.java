/*
 * Receives all offers so far, the newly added ones, a currency text and a state.
 */
package com.torbetia.sdk;

import java.util.List;

interface ClientListener {

	void onItemsAdded(List<OfferAd> offersList, List<OfferAd> newAds, String currency, int state);
}
