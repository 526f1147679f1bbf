// Stand-in for the Adcash SDK.
package com.adcash.mobileads.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.adcash.mobileads.listeners.AdcashRewardedListener;
import com.adcash.mobileads.models.AdcashReward;

public class AdcashRewardedVideo {

    private AdcashRewardedListener listener;

    public AdcashRewardedVideo(String zoneId) {
    }

    public void setAdListener(AdcashRewardedListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always reports a loaded ad, reward 1, without any request; the real SDK may fail to
        // load.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(new AdcashReward(1));
        });
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdcashRewardedListener l = listener;
            if (l == null) return;
            l.onAdOpened();
            l.onAdReward(new AdcashReward(1));
            l.onAdClosed();
        });
    }

    public void destroy() {
    }
}
