/*
 * Holds each offer wall network's keys as public, mutable statics and describes the offers list as
 * three arrays indexed by position. Networks that need two values, such as Fyber, OfferToro,
 * Adscend Media, Adxmi and Rubicko, have a pair of fields. To add, remove or reorder a wall,
 * change all three arrays together at the same index.
 */
package com.evbevo.app.config;

import com.evbevo.app.R;

/**
 * Holds the offer wall keys and the offer wall list. The three arrays at the bottom each hold
 * fifteen entries in the same wall order; the titles must match the names the offers screen's
 * click handler tests for.
 */
public class OfferWallsConfig {

    /**
     * Fyber takes both the app id and the security token.
     */
    public static String FYBER_APP_ID = "YOUR_FYBER_APP_ID";
    public static String FYBER_SECURITY_TOKEN = "YOUR_FYBER_SECURITY_TOKEN";

    public static String OFFERTORO_APP_ID = "YOUR_OFFERTORO_APP_ID";
    public static String OFFERTORO_SECRET_KEY = "YOUR_OFFERTORO_SECRET_KEY";

    public static String TAPJOY_SDK_KEY = "YOUR_TAPJOY_SDK_KEY";

    public static String PERSONALY_PLACEMENT_ID = "YOUR_PERSONALY_PLACEMENT_ID";

    public static String WANNADS_API_KEY = "YOUR_WANNADS_API_KEY";

    public static String TORBETIA_API_KEY = "YOUR_TORBETIA_API_KEY";

    /**
     * Adscend Media takes a publisher id and a separate wall id.
     */
    public static String ADSCENDMEDIA_PUB_ID = "YOUR_ADSCENDMEDIA_PUB_ID";
    public static String ADSCENDMEDIA_AD_WALL_ID = "YOUR_ADSCENDMEDIA_AD_WALL_ID";

    // Opened in the browser as it is
    public static String CPALEAD_DIRECT_OFFERWALL_LINK = "https://cpalead.example/wall?key=YOUR_CPALEAD_WALL_KEY";

    public static String SUPERREWARDS_APP_HASH = "YOUR_SUPERREWARDS_APP_HASH";

    public static String IRONSOURCE_APP_KEY = "YOUR_IRONSOURCE_APP_KEY";

    public static String WHITEMOBI_APP_KEY = "YOUR_WHITEMOBI_APP_KEY";

    public static String ADXMI_APP_ID = "YOUR_ADXMI_APP_ID";
    public static String ADXMI_APP_SECRET = "YOUR_ADXMI_APP_SECRET";

    public static String RUBICKO_APP_KEY = "YOUR_RUBICKO_APP_KEY";
    public static String RUBICKO_PUB_KEY = "YOUR_RUBICKO_PUB_KEY";

    public static String TRIALPAY_APP_ID = "YOUR_TRIALPAY_APP_ID";

    /**
     * Drawable ids, one card image per wall. Index i across the three arrays is one wall; for
     * example, index 8 is the CPA Lead card, title and description.
     */
    public static int[] offers_images = {
            R.drawable.card_fyber,
            R.drawable.card_offertoro,
            R.drawable.card_tapjoy,
            R.drawable.card_personaly,
            R.drawable.card_wannads,
            R.drawable.card_kiwi,
            R.drawable.card_adgem,
            R.drawable.card_adscend,
            R.drawable.card_cpalead,
            R.drawable.card_superrewards,
            R.drawable.card_ironsurce,
            R.drawable.card_whitemobi,
            R.drawable.card_adxmi,
            R.drawable.card_rubicko,
            R.drawable.card_trialpay
    };

    /**
     * Each entry is both the shown text and the key the click handler matches. A string match
     * counts spelling, spaces and capitals, for example the dot in "Persona.ly".
     */
    public static String[] offers_titles = {
            "Fyber",
            "OfferToro",
            "Tapjoy",
            "Persona.ly",
            "Wannads",
            "Kiwi Wall",
            "AdGem",
            "Adscend Media",
            "CPA Lead",
            "SuperRewards",
            "IronSource",
            "WhiteMobi",
            "Adxmi",
            "Rubicko",
            "TrialPay"
    };

    // String resource ids, resolved when shown
    public static int[] offers_descriptions = {
            R.string.desc_offers_fyber,
            R.string.desc_offers_offertoro,
            R.string.desc_offers_tapjoy,
            R.string.desc_offers_personaly,
            R.string.desc_offers_wannads,
            R.string.desc_offers_kiwi,
            R.string.desc_offers_adgem,
            R.string.desc_offers_adscend,
            R.string.desc_offers_cpalead,
            R.string.desc_offers_superrewards,
            R.string.desc_offers_ironsurce,
            R.string.desc_offers_whitemobi,
            R.string.desc_offers_adxmi,
            R.string.desc_offers_rubicko,
            R.string.desc_offers_trialpay
    };
}
