// Stand-in for the AdGem SDK entry point: the wall opens at adgem.example, one reward reaches the callback
package com.adgem.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class AdGem {
    private static final AdGem INSTANCE = new AdGem();
    private OfferWallCallback callback;

    public static AdGem get() {
        return INSTANCE;
    }

    public void showOfferWall(Context context) {
        // Opens a view intent, not the SDK's wall, then posts reward 1 and close unprompted.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://adgem.example/wall"));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onOfferWallReward(1);
                callback.onOfferWallClosed();
            }
        });
    }

    public void registerOfferWallCallback(OfferWallCallback callback) {
        this.callback = callback;
    }
}
