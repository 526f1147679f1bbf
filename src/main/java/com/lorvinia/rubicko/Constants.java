package com.lorvinia.rubicko;

public class Constants {

    // The offer server's address (ends in "/"): offers and stats are asked under it.
    public static String SERVER_URL = "https://api.rubicko.example/";

    public static final String TRACKING_OFFER_ID = "tracking_offer_id";
    public static final String TRACKING_OFFER_NAME = "tracking_offer_name";
    public static final String TRACKING_OFFER_PACKAGE_NAME = "tracking_offer_package_name";
    public static final String CLICK_ID = "click_id";
    public static final String TRACKING_SUCCESS_RATE_DIALOG = "tracking_success_rate_dialog";
}
