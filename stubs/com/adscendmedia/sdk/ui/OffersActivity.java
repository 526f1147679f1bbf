// Stand-in for the Adscend Media offer wall: gives the intent that opens the wall at adscendmedia.example
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OffersActivity {
    public static Intent getIntentForOfferWall(Context context, String pubId, String adwallId, String userId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://adscendmedia.example/wall?key=" + Uri.encode(pubId)
                + "&wall=" + Uri.encode(adwallId) + "&user=" + Uri.encode(userId)));
    }
}
