package com.evbevo.app.config;

/**
 * App settings: the backend address, the default user id, contact and share settings, and the
 * source names sent with each credit. Every field is public static and not final.
 */
public class Config {

    // Base address of the backend scripts (rec_points.php, get_points.php, rec_redeem.php), ending in "/"
    public static String BACKEND_URL = "https://www.offers-backend.example/";
    // Must stay a valid UUID string
    public static String UserId = "4f1c2b6e-8d3a-4e57-9b20-6a7c1d0e5f93";

    public static String CONTACT_EMAIL = "support@example.com";

    public static boolean ENABLE_CUSTOM_SHARE_URL = false;
    public static String CUSTOM_SHARE_URL = "https://www.example.com/app";

    // Source names sent to the backend with each credit
    public static String TYPE_DAILY_REWARD = "Daily Reward";
    public static String TYPE_SPIN = "Spin Wheel";
    public static String TYPE_OFFERWALL_ADXMI = "Adxmi Offerwall";
    public static String TYPE_OFFERWALL_TRIALPAY = "TrialPay Offerwall";
    public static String TYPE_VIDEO_ADCASH = "Adcash Video";
    public static String TYPE_VIDEO_ADCOLONY = "AdColony Video";
    public static String TYPE_VIDEO_ADMOB = "Admob Video";
    public static String TYPE_VIDEO_APPLOVIN = "AppLovin Video";
    public static String TYPE_VIDEO_CHARTBOOST = "Chartboost Video";
    public static String TYPE_VIDEO_IRONSOURCE = "IronSource Video";
    public static String TYPE_VIDEO_REVMOB = "RevMob Video";
    public static String TYPE_VIDEO_STARTAPP = "StartApp Video";
    public static String TYPE_VIDEO_VUNGLE = "Vungle Video";
}
