package com.torbetia.sdk;

import android.app.Activity;

public class KiwiOWClient {

	// The wall's server, read at each request and link.
	public static String HOST = "https://www.offers-backend.example";

	public static void showOfferWall(final Activity activity, final String apiKey, final String userId) {

		KiwiOWClientInner.getInstance().updateValues(apiKey, userId).showOfferWall(activity);
	}
}
