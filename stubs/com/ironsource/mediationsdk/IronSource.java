// Stand-in for the IronSource SDK.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    public enum AD_UNIT { REWARDED_VIDEO }

    private static RewardedVideoListener listener;
    private static boolean available;
    private static Activity activity;
    private static String appKey;

    public static void init(Activity current, String key, AD_UNIT... adUnits) {
        activity = current;
        appKey = key;
        available = false;
        // Reports a video available after one post, whatever the key, without the network load of
        // the real SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            available = true;
            if (listener != null) listener.onRewardedVideoAvailabilityChanged(true);
        });
    }

    public static void onResume(Activity current) {
        activity = current;
    }

    public static void onPause(Activity current) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static boolean isRewardedVideoAvailable() {
        return available;
    }

    public static void showRewardedVideo(String placementName) {
        // Plays no video and fires every callback with a reward amount of one.
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedVideoListener l = listener;
            if (l == null) return;
            l.onRewardedVideoAdOpened();
            l.onRewardedVideoAdStarted();
            l.onRewardedVideoAdEnded();
            l.onRewardedVideoAdRewarded(new Placement(1));
            l.onRewardedVideoAdClosed();
        });
    }

    public static void showOfferwall() {
        if (activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ironsource.example/wall")
                    .buildUpon().appendQueryParameter("key", appKey).build()));
        }
    }

    public static void showOfferwall(String placementName) {
        showOfferwall();
    }
}
