package com.evbevo.app.config;

/**
 * The home screen's menus. Keep exactly one of the bottom list and grid menus on: the home screen
 * builds only the first one that is on.
 */
public class MenuConfig {

    public static boolean ENABLE_BOTTOM_LIST_MENU = true;
    public static boolean ENABLE_BOTTOM_GRID_MENU = false;

    public static boolean ENABLE_BOTTOM_MENU_FAQ = true;
    public static boolean ENABLE_BOTTOM_MENU_TERMS = true;
    public static boolean ENABLE_BOTTOM_MENU_PRIVACY = true;
    public static boolean ENABLE_BOTTOM_MENU_QUICK_VIEW = true;
    public static boolean ENABLE_BOTTOM_MENU_TUTORIAL = true;
    public static boolean ENABLE_BOTTOM_MENU_CONTACT = true;
    public static boolean ENABLE_BOTTOM_MENU_SHARE = true;
    public static boolean ENABLE_BOTTOM_MENU_EXIT = true;

    public static boolean ENABLE_FLOATING_MENU = true;
    public static boolean ENABLE_FLOATING_MENU_CONTACT = true;
    public static boolean ENABLE_FLOATING_MENU_SHARE = true;
    public static boolean ENABLE_FLOATING_MENU_EXIT = true;
}
