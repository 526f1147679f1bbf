// Stand-in for the RevMob SDK: fullscreen ads and videos show nothing, a rewarded video plays to the end.
package com.revmob.ads.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.revmob.RevMobAdsListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class RevMobFullscreen {

    private final RevMobAdsListener listener;
    private final AtomicBoolean loaded;

    public RevMobFullscreen(RevMobAdsListener listener, AtomicBoolean loaded) {
        this.listener = listener;
        this.loaded = loaded;
    }

    public void show() {
    }

    public void showVideo() {
    }

    public void loadRewardedVideo(String appId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded.set(true);
            listener.onRevMobRewardedVideoLoaded();
        });
    }

    public void showRewardedVideo() {
        loaded.set(false);
        // Reports the rewarded video watched to the end without showing any video.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRevMobRewardedVideoStarted();
            listener.onRevMobRewardedVideoFinished();
            listener.onRevMobRewardedVideoCompleted();
            listener.onRevMobAdDismissed();
        });
    }
}
