// Stand-in for a Tapjoy placement: content loads (posted); shown, a video plays to the end or the wall opens at tapjoy.example
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final Context context;
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean ready;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.context = context;
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean isContentReady() {
        return ready;
    }

    public boolean isContentAvailable() {
        return ready;
    }

    public void requestContent() {
        // Always succeeds, never calling onRequestFailure; the real placement fetches its content
        // from Tapjoy.
        post(() -> {
            ready = true;
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        });
    }

    public void showContent() {
        if (!ready) return;
        ready = false;
        // Picks wall or video by whether a video listener is set, not by the placement's content
        // as Tapjoy does.
        if (videoListener == null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tapjoy.example/wall?key="
                    + Uri.encode(Tapjoy.sdkKey) + "&user=" + Uri.encode(Tapjoy.userId)));
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        post(() -> {
            listener.onContentShow(this);
            if (videoListener != null) {
                videoListener.onVideoStart(this);
                videoListener.onVideoComplete(this);
            }
            listener.onContentDismiss(this);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
