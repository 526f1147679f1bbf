package com.evbevo.app.config;

/**
 * The home screen's buttons and the daily reward.
 */
public class HomeConfig {

    public static boolean ENABLE_DAILY_REWARD_BUTTON = true;
    public static boolean ENABLE_OFFERS_BUTTON = true;
    public static boolean ENABLE_VIDEOS_BUTTON = true;
    public static boolean ENABLE_WHEEL_BUTTON = true;
    public static boolean ENABLE_REFER_BUTTON = true;
    public static boolean ENABLE_REDEEM_BUTTON = true;
    public static boolean ENABLE_CONTACT_BUTTON = true;
    public static boolean ENABLE_SHARE_BUTTON = true;
    public static boolean ENABLE_EXIT_BUTTON = true;

    // Points credited once a day by the daily reward button
    public static int DAILY_REWARD_AMOUNT = 20;
}
