package com.evbevo.app.adsnetworks;

import android.app.Activity;
import android.util.Log;

import com.evbevo.app.activities.VideosActivity;
import com.evbevo.app.app.App;
import com.evbevo.app.config.Config;
import com.evbevo.app.config.VideosConfig;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import net.adxmi.android.os.PointsManager;

/**
 * This class is to set Chartboost ads and variables
 */
@SuppressWarnings("Convert2Diamond")
public class ChartBoostModel {
    // Global variables
    Activity activity;

    Chartboost chartboost;
    public static boolean isCached = false;
    public static boolean isDismissed = false;
    public static boolean isClosed = false;
    public static boolean isCompleted = false;

    // Constructor
    public ChartBoostModel(Activity activity) {
        this.activity = activity;
        // Initialise cb
        Chartboost.startWithAppId(activity, VideosConfig.CHARTBOOST_APP_ID, VideosConfig.CHARTBOOST_APP_SIGNATURE);
        Chartboost.onCreate(activity);
        Chartboost.setDelegate(chartboostDelegate);
    }

    // is cb video is cached
    public boolean isCBVideoCached(){
        return isCached;
    }

    // Is cb video is gettting dismissed
    public boolean isIsDismissed(){
        return isDismissed;
    }

    // Is cb video is closed
    public boolean isIsClosed(){
        return isClosed;
    }

    // Is cb video is completely finished playing
    public boolean isIsCompleted(){
        return isCompleted;
    }

    // start rewarded CB video play
    public void showRewardedVideo() {
        Chartboost.showRewardedVideo("Default");
    }

    // OnCreate Chartboost
    public void onCreate(Activity activity) {
        Chartboost.onCreate(activity);
    }

    // OnResume Chartboost
    public void onResume(Activity activity) {
        Chartboost.onResume(activity);
    }

    // OnPause Chartboost
    public void onPause(Activity activity) {
        Chartboost.onPause(activity);
    }

    // OnDestroy chartboost
    public void onDestroy(Activity activity) {
        Chartboost.onDestroy(activity);
    }

    // OnStart Chartboost
    public void onStart(Activity activity) {
        Chartboost.onStart(activity);
    }

    // Onstop
    public void onStop(Activity activity) {
        Chartboost.onStop(activity);
    }

    // OnBackpressed
    public boolean onbackpressed(Activity activity) {
        return Chartboost.onBackPressed();
    }

    public ChartboostDelegate chartboostDelegate = new ChartboostDelegate () {

        /*
         * This is used to control when an interstitial should be shown. If you
         * return true, the interstitial will be shown, or you can return false
         * to prevent the interstitial from being shown.
         */
        @Override
        public boolean shouldDisplayInterstitial(String location) {
            return true;
        }


        /*
         * This is used to control when an interstitial should be requested. If you
         * return true, the interstitial will be requested, or you can return false
         * to prevent the interstitial from being requested.
         */
        @Override
        public boolean shouldRequestInterstitial(String location) {
            return true;
        }


        /*
         * This is used to control when a rewarded video should be shown. If you
         * return true, the video will be shown, or you can return false
         * to prevent the video from being shown.
         */
        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            Log.d("msg", "Should display rewarded video at " + location + "?");
            return true;
        }


        /*
         * didInitialize is called once the library has finished initializing.
         */
        @Override
        public void didInitialize() {
            Log.d("msg", "Chartboost SDK is initialized and ready!");

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Chartboost.setDelegate(chartboostDelegate);
                    Chartboost.cacheRewardedVideo("Default");
                    Log.d("msg","Has CB : " + Chartboost.hasRewardedVideo("Default"));
                }
            });

        }

        /*
         * This is called when a rewarded video was successfully loaded.
         *
         * The location parameter identifies the location for
         * the rewarded video that has been loaded.
         */
        @Override
        public void didCacheRewardedVideo(String location) {
            Log.d("msg","Did cache rewarded video " + location);
            isCached = true;
        }

        /*
         * This is called when a rewarded video could not load.
         *
         * @param location The location for the Chartboost impression type
         * @param error - An enum for the error
         */
        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            Log.d("msg", "Rewarded Video failed to load at " + location + " with error: " + error.name());
            Chartboost.cacheRewardedVideo("Default");
        }

        /*
         * This is called when a rewarded video is dismissed from the
         * screen, returning control to your application.
         *
         * The location parameter identifies the location for
         * the rewarded video that has been closed.
         */
        @Override
        public void didDismissRewardedVideo(String location) {
            Log.d("msg","Rewarded video dismissed at "+ location);
            isDismissed = true;
            Chartboost.cacheRewardedVideo("Default");
        }

        /*
         * This is called when a rewarded video is closed and control has
         * been returned to your application.
         *
         * The location parameter identifies the location for
         * the rewarded video that has been closed.
         */
        @Override
        public void didCloseRewardedVideo(String location) {
            Log.d("msg","Rewarded video closed at "+ location);
            isClosed = true;
        }

        /*
         * This is called when a click is registered on a rewarded video.
         *
         * The location parameter identifies the location for
         * the rewarded video where this click happened.
         */
        @Override
        public void didClickRewardedVideo(String location) {
            Log.d("msg", "Rewarded video clicked at " + location);
        }

        /*
         * This is called when the user successfully views an entire  rewarded video.
         *
         * The location parameter identifies the location for
         * the rewarded video which was completed.
         *
         * The reward parameter identifies the number of virtual currency
         * rewarded to the user.
         */
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            Log.d("msg", "Rewarded video completed at " + location + "for reward: " + reward);
            isCompleted = true;
            App.getInstance().updateRewardsPoints(reward, Config.TYPE_VIDEO_CHARTBOOST);
            PointsManager.getInstance(activity).awardPoints(reward);
            ((VideosActivity) activity).updatePointsView();
            //cache an video immediately, so it can be played the next time
            Chartboost.cacheRewardedVideo("Default");
        }

        /*
         * This is called when a rewarded video is shown
         *
         * The location parameter identifies the location for
         * the rewarded video which was shown.
         */
        @Override
        public void didDisplayRewardedVideo(String location) {
            Log.d("msg", "Rewarded video displayed at " + location);
        }


        /*
         * This is called before a video is shown
         *
         * The location parameter identifies the location for
         * the video which will be shown.
         */
        @Override
        public void willDisplayVideo(String location) {
            Log.d("msg", "Will display rewarded video at " + location);
        }

        /**
         * This is called when an impression is created on the Interstitial screen
         * @param location: The location for the impression
         */
        @Override
        public void didCacheInterstitial(String location) {

        }

        /**
         * This is called when an impression fails to be created on the Interstitial screen
         * @param location: The location for the impression
         * @param error: The reason for the error defined via an enum
         */
        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {

        }

        /**
         * This is called when an the Interstitial is shown on the screen
         * @param location: The location for the impression
         */
        @Override
        public void didDisplayInterstitial(String location) {

        }

        /**
         * This is called when an the Interstitial has finished being shown to the user
         * @param location: The location for the impression
         */
        @Override
        public void didDismissInterstitial(String location) {

        }

        /**
         * This is called when an the Interstitial was closed
         * @param location: The location for the impression
         */
        @Override
        public  void didCloseInterstitial(String location) {

        }

        /**
         * This is called when an the Interstitial was clicked
         * @param location: The location for the impression
         */
        @Override
        public void didClickInterstitial(String location) {

        }


    };

}
