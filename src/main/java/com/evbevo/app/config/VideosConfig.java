/*
 * Holds keys and IDs for several video ad networks as public static strings, plus three arrays
 * that list seven video items in one order: an image value, a title and a description value per
 * item. Entry i of each array describes the same item, so all three must keep the same length and
 * order.
 */
package com.evbevo.app.config;

import com.evbevo.app.R;

public class VideosConfig {

    /*
    Chartboost Config
     */
    public static String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    public static String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
    /*
       AdColony Config
        */
    public static String ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
    public static String ADCOLONY_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    /*
       Vungle Config
        */
    public static String VUNGLE_APP_ID = "YOUR_VUNGLE_APP_ID";
    public static String VUNGLE_PLACEMENT_ID = "YOUR_VUNGLE_PLACEMENT_ID";

    /*
      IronSource Config
       */
    public static String IRONSOURCE_APP_KEY = "YOUR_IRONSOURCE_APP_KEY";

    /*
    StartApp Config
     */
    public static String STARTAPP_APP_ID = "YOUR_STARTAPP_APP_ID";

    /*
   Admob Config
    */
    public static String ADMOB_REWARDED_VIDEO_ID = "YOUR_ADMOB_REWARDED_VIDEO_ID";

    /*
    Adcash Config
     */
    public static String ADCASH_ZONE_ID = "0";

    /*
    Revmob Config
     */
    public static String REVMOB_APP_ID = "0";

    /*
    TapJoy Config
     */
    public static String TAPJOY_SDK_KEY = "YOUR_TAPJOY_SDK_KEY";
    public static String TAPJOY_PLACEMENT_NAME = "AppLaunch";


    /*
         * ONLY EDIT IF YOU WANT TO MODIFY / ADD / DELETE VIDEOS. (OPTIONAL SETTINGS)
         **/

    public static int[] videos_images = {
            R.drawable.card_chartboost,
            R.drawable.card_adcolony,
            R.drawable.card_vungle,
            R.drawable.card_ironsurce,
            R.drawable.card_applovin,
            R.drawable.card_startapp,
            R.drawable.card_admob

    };

    /**
     * Seven titles in the same order as videos_images, from Chartboost first to Admob last.
     */
    public static String[] videos_titles = {
            "Chartboost",
            "AdColony",
            "Vungle",
            "IronSource",
            "AppLovin",
            "StartApp",
            "Admob"
    };

    /**
     * Holds the same R.string value for all seven items, so every video item shares one
     * description; a new item still needs its own entry here to keep the three lengths equal.
     */
    public static int[] videos_descriptions = {
            R.string.desc_items_videos,
            R.string.desc_items_videos,
            R.string.desc_items_videos,
            R.string.desc_items_videos,
            R.string.desc_items_videos,
            R.string.desc_items_videos,
            R.string.desc_items_videos
    };


}
