// Stand-in for the Adxmi video ads: a requested video loads (posted); the app never shows one
package net.adxmi.android.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VideoAdManager {
    private static final VideoAdManager INSTANCE = new VideoAdManager();

    public static VideoAdManager getInstance(Context context) {
        return INSTANCE;
    }

    public void registerRewards(VideoRewardsListener listener) {
    }

    public void unRegisterRewards(VideoRewardsListener listener) {
    }

    public void requestVideoAd(final VideoAdRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onRequestSucceed);
    }

    public void onDestroy() {
    }
}
