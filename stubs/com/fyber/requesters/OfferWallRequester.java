// Stand-in for the Fyber offer wall requester: the wall (fyber.example) is available at once, posted
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;

public class OfferWallRequester {
    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public void request(Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fyber.example/wall?key="
                + Uri.encode(Fyber.appId) + "&user=" + Uri.encode(Fyber.userId)));
        // Always reports the wall available, never calling onAdNotAvailable or onRequestError,
        // unlike Fyber, which asks its servers.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdAvailable(intent));
    }
}
