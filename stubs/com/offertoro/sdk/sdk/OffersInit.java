// Stand-in for the OfferToro offer wall: opens it at offertoro.example on the activity given
package com.offertoro.sdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.offertoro.sdk.OTOfferWallSettings;

public class OffersInit {
    private static final OffersInit INSTANCE = new OffersInit();

    public static OffersInit getInstance() {
        return INSTANCE;
    }

    public void create(Activity activity) {
    }

    public void showOfferWall(Activity activity) {
        OTOfferWallSettings s = OTOfferWallSettings.getInstance();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://offertoro.example/wall?key="
                + Uri.encode(s.appId) + "&user=" + Uri.encode(s.userId))));
    }
}
