/*
 * Adds a standard-size AdMob banner to the given layout and starts loading it at once, using the
 * banner unit id from AdsConfig.
 */
package com.evbevo.app.util;

import android.content.Context;
import android.widget.RelativeLayout;

import com.evbevo.app.config.AdsConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts an AdMob banner into the layout given.
 */
public class BannerAds {

    public static void ShowBannerAds(Context context, RelativeLayout layout) {
        // Each call makes a new AdView, so calling twice on one layout adds two banners.
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdsConfig.ADMOB_BANNER_ID);
        layout.addView(adView);
        // The load starts only after the view is in the layout.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
