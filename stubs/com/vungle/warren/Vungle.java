// Stand-in for the Vungle SDK.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class Vungle {

    private static final Set<String> cached = new HashSet<>();
    private static boolean initialized;

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Caches the placements given; one the app has not played in onSuccess is announced as auto-cached. */
    public static void init(Collection<String> placements, String appId, Context context, InitCallback callback) {
        post(() -> {
            initialized = true;
            cached.addAll(placements);
            callback.onSuccess();
            for (String placement : placements) {
                // Announces each placement still cached, whereas Vungle announces only its
                // auto-cache placement.
                if (cached.contains(placement)) callback.onAutoCacheAdAvailable(placement);
            }
        });
    }

    public static void setIncentivizedFields(String userId, String title, String body, String keepWatching, String close) {
    }

    public static void loadAd(String placement, LoadAdCallback callback) {
        post(() -> {
            cached.add(placement);
            callback.onAdLoad(placement);
        });
    }

    public static boolean canPlayAd(String placement) {
        return cached.contains(placement);
    }

    public static void playAd(String placement, AdConfig config, PlayAdCallback callback) {
        cached.remove(placement);
        post(() -> {
            callback.onAdStart(placement);
            // Reports the ad completed without showing one, unlike Vungle.
            callback.onAdEnd(placement, true, false);
        });
    }
}
