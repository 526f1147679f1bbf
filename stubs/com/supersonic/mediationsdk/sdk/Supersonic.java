// Stand-in for the Supersonic SDK.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class Supersonic {

    private RewardedVideoListener videoListener;
    private OfferwallListener offerwallListener;
    private boolean offerwallAvailable;
    private Activity activity;
    private String appKey;
    private String userId;

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        videoListener = listener;
    }

    public void initRewardedVideo(Activity current, String key, String user) {
        // Ignores the activity, key and user and always reports success with a video available.
        post(() -> {
            if (videoListener == null) return;
            videoListener.onRewardedVideoInitSuccess();
            videoListener.onVideoAvailabilityChanged(true);
        });
    }

    public void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public void initOfferwall(Activity current, String key, String user) {
        activity = current;
        appKey = key;
        userId = user;
        post(() -> {
            offerwallAvailable = true;
            if (offerwallListener != null) offerwallListener.onOfferwallInitSuccess();
        });
    }

    public boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    /** Opens the wall; one completed offer is then credited, with the user's running total kept here. */
    public void showOfferwall() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://supersonic.example/wall").buildUpon()
                .appendQueryParameter("key", appKey).appendQueryParameter("user", userId).build()));
        post(() -> {
            OfferwallListener l = offerwallListener;
            if (l == null) return;
            l.onOfferwallOpened();
            SharedPreferences totals = activity.getSharedPreferences("supersonic_offerwall", 0);
            int total = totals.getInt(userId, 0) + 1;
            totals.edit().putInt(userId, total).apply();
            // Ignores the boolean returned, which the real SDK reads to tell whether the app
            // accepted the credit.
            l.onOfferwallAdCredited(1, total, true);
        });
    }
}
