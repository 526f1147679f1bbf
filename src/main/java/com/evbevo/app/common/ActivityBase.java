/*
 * Keeps one progress dialog per screen for waiting on a video, made on first show. Showing it
 * again while it is up does nothing, and showing is skipped once the screen is finishing.
 * onDestroy dismisses a showing dialog so it does not outlive its screen.
 */
package com.evbevo.app.common;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

import com.evbevo.app.R;

/**
 * Base of the screens that wait for a video: shows and hides a "loading video" progress dialog.
 */
public class ActivityBase extends AppCompatActivity {

    private ProgressDialog pDialogLoadingVideo;

    public void showpDialogLoadingVideo() {
        if (pDialogLoadingVideo == null) {
            pDialogLoadingVideo = new ProgressDialog(this);
            pDialogLoadingVideo.setMessage(getString(R.string.loading_video));
        }
        // Skipping a finishing screen avoids putting a dialog on a window that is going away.
        if (!pDialogLoadingVideo.isShowing() && !isFinishing()) {
            pDialogLoadingVideo.show();
        }
    }

    public void hidepDialogLoadingVideo() {
        if (pDialogLoadingVideo != null && pDialogLoadingVideo.isShowing()) {
            pDialogLoadingVideo.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hidepDialogLoadingVideo();
        super.onDestroy();
    }
}
