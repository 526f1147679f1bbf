// Stand-in for the StartApp SDK.
package com.startapp.sdk.adsbase;

public interface VideoListener {
    void onVideoCompleted();
}
