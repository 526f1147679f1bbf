// Stand-in for the Chartboost SDK.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

    private static ChartboostDelegate delegate;
    private static final Set<String> cached = new HashSet<>();

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        // Reports initialized without contacting servers.
        post(() -> {
            if (delegate != null) delegate.didInitialize();
        });
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setCustomId(String customId) {
    }

    public static void cacheRewardedVideo(String location) {
        // Caching always succeeds.
        post(() -> {
            cached.add(location);
            if (delegate != null) delegate.didCacheRewardedVideo(location);
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains(location);
    }

    public static void showRewardedVideo(String location) {
        // Plays nothing: the whole callback sequence with reward 1 fires in one task.
        post(() -> {
            ChartboostDelegate d = delegate;
            if (d != null && !d.shouldDisplayRewardedVideo(location)) return;
            cached.remove(location);
            if (d == null) return;
            d.willDisplayVideo(location);
            d.didDisplayRewardedVideo(location);
            d.didCompleteRewardedVideo(location, 1);
            d.didDismissRewardedVideo(location);
            d.didCloseRewardedVideo(location);
        });
    }

    /**
     * Always false, so back is never consumed.
     */
    public static boolean onBackPressed() {
        return false;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
