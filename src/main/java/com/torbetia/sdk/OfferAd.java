/*
 * Immutable offer built from one JSON object. Each field is read with optString, so a missing key
 * becomes an empty string.
 */
package com.torbetia.sdk;

import org.json.JSONObject;

class OfferAd {

	private final String mTitle;
	private final String mDescription;
	private final String mAmount;
	private final String mLink;

	OfferAd(final JSONObject offer) {

		mTitle = offer.optString("title");
		mDescription = offer.optString("description");
		mAmount = offer.optString("amount");
		mLink = offer.optString("link");
	}

	String getTitle() {

		return mTitle;
	}

	String getDescription() {

		return mDescription;
	}

	String getAmount() {

		return mAmount;
	}

	String getLink() {

		return mLink;
	}
}
