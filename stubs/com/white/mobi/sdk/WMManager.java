// Stand-in for the WhiteMobi SDK: the wall opens at whitemobi.example on the resumed activity, then one offer is credited (posted)
package com.white.mobi.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class WMManager {
    private static IRewardsListener listener;
    private static Context context;

    public static void setRewardListener(IRewardsListener l) {
        listener = l;
    }

    public static void onResume(Context c) {
        context = c;
    }

    public static void onPause() {
    }

    public static void showOfferWall(String appKey, String userId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://whitemobi.example/wall?key="
                + Uri.encode(appKey) + "&user=" + Uri.encode(userId)));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRewarded(1);
        });
    }
}
