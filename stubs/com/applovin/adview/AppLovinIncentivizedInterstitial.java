// Stand-in for the AppLovin SDK.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Collections;

public class AppLovinIncentivizedInterstitial {

    private final AppLovinAd ad = new AppLovinAd() { };
    private boolean ready;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /**
     * User id ignored here.
     */
    public void setUserIdentifier(String userId) {
    }

    public void preload(AppLovinAdLoadListener listener) {
        // Preload always succeeds without a request.
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) listener.adReceived(ad);
        });
    }

    public boolean isAdReadyToDisplay() {
        return ready;
    }

    public void show(Context context, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback, AppLovinAdDisplayListener display) {
        show(context, reward, playback, display, null);
    }

    public void show(Context context, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback,
                     AppLovinAdDisplayListener display, AppLovinAdClickListener click) {
        ready = false;
        // Shows nothing; reports full playback and a verified reward map of amount "1" in one
        // posted task.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (display != null) display.adDisplayed(ad);
            if (playback != null) {
                playback.videoPlaybackBegan(ad);
                playback.videoPlaybackEnded(ad, 100, true);
            }
            if (reward != null) reward.userRewardVerified(ad, Collections.singletonMap("amount", "1"));
            if (display != null) display.adHidden(ad);
        });
    }
}
