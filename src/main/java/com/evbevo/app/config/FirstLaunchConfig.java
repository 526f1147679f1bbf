package com.evbevo.app.config;

/**
 * Which tutorial the menu's tutorial item opens.
 */
public class FirstLaunchConfig {

    public static boolean ENABLE_FIRST_LAUNCH_INTRO_NORMAL = true;
    public static boolean ENABLE_FIRST_LAUNCH_INTRO_DEFAULT = false;
}
