/*
 * Static switches and ad unit ids read by the screens that place ads. Each screen group has four
 * independent switches: AdMob and AppLovin, each with a banner and an interstitial. Every field is
 * public, static and not final, so they can also be changed at run time.
 */
package com.evbevo.app.config;

/**
 * Banner and interstitial switches per screen, and the AdMob ad unit ids.
 */
public class AdsConfig {

    /**
     * BannerAds reads this id for every banner it creates.
     */
    public static String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    /**
     * The ad unit id for AdMob interstitials.
     */
    public static String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    // Home
    public static boolean ENABLE_ADMOB_BANNER_MIDDEL_HOME = true;
    public static boolean ENABLE_ADMOB_INTERSTITIAL_HOME = true;
    public static boolean ENABLE_APPLOVIN_BANNER_MIDDEL_HOME = true;
    public static boolean ENABLE_APPLOVIN_INTERSTITIAL_HOME = true;

    // Offers
    public static boolean ENABLE_ADMOB_BANNER_TOP_OFFERS = true;
    public static boolean ENABLE_ADMOB_INTERSTITIAL_OFFERS = true;
    public static boolean ENABLE_APPLOVIN_BANNER_TOP_OFFERS = true;
    public static boolean ENABLE_APPLOVIN_INTERSTITIAL_OFFERS = true;

    // Videos
    public static boolean ENABLE_ADMOB_BANNER_TOP_VIDEOS = true;
    public static boolean ENABLE_ADMOB_INTERSTITIAL_VIDEOS = true;
    public static boolean ENABLE_APPLOVIN_BANNER_TOP_VIDEOS = true;
    public static boolean ENABLE_APPLOVIN_INTERSTITIAL_VIDEOS = true;

    // Redeem
    public static boolean ENABLE_ADMOB_BANNER_TOP_REDEEM = true;
    public static boolean ENABLE_ADMOB_INTERSTITIAL_REDEEM = true;
    public static boolean ENABLE_APPLOVIN_BANNER_TOP_REDEEM = true;
    public static boolean ENABLE_APPLOVIN_INTERSTITIAL_REDEEM = true;
}
