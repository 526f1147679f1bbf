// Stand-in for the Wannads SDK: showOffers opens the wall at wannads.example on the context given at init
package com.wannads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WannadsSdk {
    private static final WannadsSdk INSTANCE = new WannadsSdk();
    private Context context;
    private String apiKey, userId;

    public static WannadsSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String apiKey, String userId) {
        this.context = context;
        this.apiKey = apiKey;
        this.userId = userId;
    }

    public void showOffers() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wannads.example/wall?key="
                + Uri.encode(apiKey) + "&user=" + Uri.encode(userId)));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
