/*
 * Wraps the RevMob SDK for one activity. initRevMob starts a session and, once it starts, loads a
 * rewarded video; while the session fails to start it retries every 30 seconds. Three fullscreen
 * objects are kept, for a plain fullscreen ad, a video and a rewarded video, each with its own
 * load and show method. The load methods go through revmob, so initRevMob must be called first. A
 * completed rewarded video starts the next load, credits one point through App and PointsManager,
 * and refreshes the points view, which requires the activity to be a VideosActivity.
 */
package com.evbevo.app.adsnetworks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.evbevo.app.activities.VideosActivity;
import com.evbevo.app.app.App;
import com.evbevo.app.config.Config;
import com.evbevo.app.config.VideosConfig;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.interstitial.RevMobFullscreen;

import net.adxmi.android.os.PointsManager;

/**
 * This class is to handle all RevMob functions
 */
public class RevMobModel {
    RevMob revmob;  // Revmob core object
    RevMobFullscreen revMobFullscreen;
    RevMobFullscreen revMobFullscreenVideo;
    /**
     * Stays null until the session has started and loadRewardedVideo has run; showRewardedVideo
     * uses that null to decide whether to start a load.
     */
    RevMobFullscreen revMobFullscreenRewardedVideo;

    Activity activity;  // activity reference
    /**
     * Set by the fullscreen load callback and cleared when the ad is shown, so each load allows
     * exactly one show.
     */
    boolean fullscreenLoaded = false;
    /**
     * Bound to the main looper, so delayed retries run on the UI thread whichever thread posted
     * them.
     */
    Handler handler = new Handler(Looper.getMainLooper());  // delays the retries
    /**
     * 30000 milliseconds, that is, 30 seconds between retries.
     */
    static final long RETRY_DELAY_MS = 30000;

    /*
     * Constructor
     * @param activity : passing activity to this to set context
     *
     */
    public RevMobModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * This method is to start Revmob Session
     */
    public void initRevMob() {
        // revmob is the object returned here, and it is replaced on each retry.
        revmob = RevMob.startWithListener(activity, new RevMobAdsListener() {
            @Override
            public void onRevMobSessionStarted() {
                Log.d("msg", "RevMob session is started, showing fullscreen...");
                loadRewardedVideo();
            }

            @Override
            public void onRevMobSessionNotStarted(String message) {
                Log.d("msg", "RevMob session failed to start : " + message);
                // Try to init again after a pause
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initRevMob();
                    }
                }, RETRY_DELAY_MS);
            }
        }, VideosConfig.REVMOB_APP_ID);
    }

    /**
     * This method load RevMob Fullscreen ad
     */
    public void loadFullscreen() {
        // Creates the fullscreen ad and starts loading it; showLoadedFullscreen shows it only
        // after onRevMobAdReceived has set fullscreenLoaded.
        revMobFullscreen = revmob.createFullscreen(activity, new RevMobAdsListener() {
            @Override
            public void onRevMobAdReceived() {
                fullscreenLoaded = true;
                Log.d("msg", "Fullscreen loaded.");
            }

            @Override
            public void onRevMobAdNotReceived(String message) {
                Log.d("msg", "Fullscreen not received.");
                // Only logs the SDK's environment details; no retry is scheduled for the
                // fullscreen ad.
                printEnvironmentInformation();
            }

            @Override
            public void onRevMobAdDismissed() {
                Log.d("msg", "Fullscreen dismissed.");
            }

            @Override
            public void onRevMobAdClicked() {
                Log.d("msg", "Fullscreen clicked.");
            }

            @Override
            public void onRevMobAdDisplayed() {
                Log.d("msg", "Fullscreen displayed.");
            }
        });
    }

    /**
     * This method show Loaded fullscreen to user
     */
    public void showLoadedFullscreen() {
        if (fullscreenLoaded) {
            revMobFullscreen.show();
            // Clearing the flag means a second call shows nothing until loadFullscreen is called
            // and the ad is received again.
            fullscreenLoaded = false;
        } else {
            Log.d("msg", "Ad not loaded yet.");
        }
    }

    /**
     * This method shows a RevMob fullscreen ad directly
     */
    public void showRevMob() {
        // Uses the session object directly, so it needs no earlier loadFullscreen call.
        revmob.showFullscreen(activity);
    }

    /**
     * This method is to load RevMob Video
     */
    public void loadVideo() {
        // This listener only logs; readiness is checked later through revmob.isVideoLoaded rather
        // than through a flag.
        revMobFullscreenVideo = revmob.createVideo(activity, new RevMobAdsListener() {
            @Override
            public void onRevMobAdNotReceived(String message) {
                Log.d("msg", "Video not received. : " + message);
                printEnvironmentInformation();
            }

            @Override
            public void onRevMobVideoLoaded() {
                Log.d("msg", "Video loaded.");
            }

            @Override
            public void onRevMobVideoStarted() {
                Log.d("msg", "Video started.");
            }

            @Override
            public void onRevMobVideoFinished() {
                Log.d("msg", "Video finished playing");
            }

            @Override
            public void onRevMobAdDismissed() {
                Log.d("msg", "Video dismissed.");
            }

            @Override
            public void onRevMobAdClicked() {
                Log.d("msg", "Video clicked.");
            }

            @Override
            public void onRevMobVideoNotCompletelyLoaded() {
                Log.d("msg", "Video has not been completely loaded.");
            }
        });
    }

    /**
     * This method show loaded video to user for play
     */
    public void showVideo() {
        if (revmob.isVideoLoaded()) {
            revMobFullscreenVideo.showVideo();
        } else {
            Log.d("msg", "revMob not loaded");
        }
    }

    /**
     * This method load RevMob rewarded Video
     */
    public void loadRewardedVideo() {

        revMobFullscreenRewardedVideo = revmob.createRewardedVideo(activity, new RevMobAdsListener() {
            @Override
            public void onRevMobRewardedVideoLoaded() {
                Log.d("msg", "RevMob Rewarded Video loaded.");
            }

            @Override
            public void onRevMobRewardedVideoNotCompletelyLoaded() {
                Log.d("msg", "RevMob Rewarded Video not completely loaded.");
            }

            @Override
            public void onRevMobRewardedVideoStarted() {
                Log.d("msg", "RevMob Rewarded Video started playing.");
            }

            @Override
            public void onRevMobRewardedVideoFinished() {
                Log.d("msg", "RevMob Rewarded Video finished playing.");
            }

            @Override
            public void onRevMobRewardedVideoCompleted() {
                // The next rewarded video starts loading before the reward is credited, so a new
                // ad can be ready for the next tap.
                revMobFullscreenRewardedVideo.loadRewardedVideo(VideosConfig.REVMOB_APP_ID);
                Log.d("msg", "RevMob Rewarded Video completed. You earned a coin!");
                // Each completed view is worth one point, recorded in App tagged as a RevMob video
                // and also through PointsManager.
                App.getInstance().updateRewardsPoints(1, Config.TYPE_VIDEO_REVMOB);
                PointsManager.getInstance(activity).awardPoints(1);
                ((VideosActivity) activity).updatePointsView();
            }

            @Override
            public void onRevMobAdNotReceived(String message) {
                Log.d("msg", "RevMob ad not received. : " + message);
                // A failed load reloads the same rewarded object after 30 seconds; like the
                // session retry, this repeats with no limit.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        revMobFullscreenRewardedVideo.loadRewardedVideo(VideosConfig.REVMOB_APP_ID);
                    }
                }, RETRY_DELAY_MS);
            }
        });
    }

    /**
     * This method show loaded Rewarded video to user
     */
    public void showRewardedVideo() {

        // A null object means loadRewardedVideo has not run yet, so the user is asked to retry and
        // a load is started. An object that exists but is not ready only gets the message.
        if (revMobFullscreenRewardedVideo != null) {
            if (revmob.isRewardedVideoLoaded()) {
                revMobFullscreenRewardedVideo.showRewardedVideo();
            } else {
                // The toasts are posted to the UI thread, so this method can also be called from a
                // background thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Wait a second and try again.", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            // load
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "Wait a second and try again.", Toast.LENGTH_LONG).show();
                }
            });
            loadRewardedVideo();
        }
    }

    /**
     * This method is to get app information of RevMob
     */
    public void printEnvironmentInformation() {
        // Skips logging when no session object exists yet.
        if (revmob != null) {
            revmob.printEnvironmentInformation(activity);
        }
    }
}
