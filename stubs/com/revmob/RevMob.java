// Stand-in for the RevMob SDK.
package com.revmob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.revmob.ads.interstitial.RevMobFullscreen;

import java.util.concurrent.atomic.AtomicBoolean;

public class RevMob {

    private final AtomicBoolean videoLoaded = new AtomicBoolean();
    private final AtomicBoolean rewardedVideoLoaded = new AtomicBoolean();

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static RevMob startWithListener(Activity activity, RevMobAdsListener listener, String appId) {
        // Always starts the session, never calling onRevMobSessionNotStarted, unlike the real SDK.
        post(listener::onRevMobSessionStarted);
        return new RevMob();
    }

    public RevMobFullscreen createFullscreen(Activity activity, RevMobAdsListener listener) {
        post(listener::onRevMobAdReceived);
        return new RevMobFullscreen(listener, new AtomicBoolean());
    }

    /**
     * Shows nothing, unlike the real RevMob fullscreen ad.
     */
    public void showFullscreen(Activity activity) {
    }

    public RevMobFullscreen createVideo(Activity activity, RevMobAdsListener listener) {
        post(() -> {
            videoLoaded.set(true);
            listener.onRevMobVideoLoaded();
        });
        return new RevMobFullscreen(listener, videoLoaded);
    }

    public boolean isVideoLoaded() {
        return videoLoaded.get();
    }

    public RevMobFullscreen createRewardedVideo(Activity activity, RevMobAdsListener listener) {
        RevMobFullscreen video = new RevMobFullscreen(listener, rewardedVideoLoaded);
        video.loadRewardedVideo(null);
        return video;
    }

    public boolean isRewardedVideoLoaded() {
        return rewardedVideoLoaded.get();
    }

    public void printEnvironmentInformation(Activity activity) {
    }
}
