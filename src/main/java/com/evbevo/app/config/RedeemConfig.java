/*
 * Holds dollar labels and point values for fifteen payout providers as public static fields. Each
 * provider has a title string, one label string per dollar tier and one points int per tier, named
 * by provider and amount. At the end, three arrays (images, titles and point descriptions) list 69
 * items in one shared order, so entry i of each describes the same item. The arrays repeat amounts
 * and points as literal text rather than reading the fields above, so a change to a points field
 * must be copied by hand into the matching description.
 */
package com.evbevo.app.config;

import com.evbevo.app.R;

/**
 * Has no methods and no constructor beyond the default; every field is public static and not
 * final, so any class can reassign a value at runtime and all readers then see the new one.
 */
public class RedeemConfig {

    /*
    PayPal Config
     */
    //items list
    public static String PAYPAL_DIALOG_TITLE = "PayPal";
    /**
     * PayPal labels for five tiers; each _AMOUNT string pairs by its number with the _POINTS field
     * of the same number, e.g. PAYPAL_DIALOG_25_AMOUNT with PAYPAL_DIALOG_25_POINTS.
     */
    public static String PAYPAL_DIALOG_5_AMOUNT = "$5 USD";
    public static String PAYPAL_DIALOG_10_AMOUNT = "$10 USD";
    public static String PAYPAL_DIALOG_25_AMOUNT = "$25 USD";
    public static String PAYPAL_DIALOG_50_AMOUNT = "$50 USD";
    public static String PAYPAL_DIALOG_100_AMOUNT = "$100 USD";
    //payout values
    public static int PAYPAL_DIALOG_5_POINTS = 5000;
    /**
     * PayPal points per dollar: 5000/5, 10000/10 and 25000/25 all give 1000, while 40000/50 gives
     * 800 and 75000/100 gives 750, so the two top tiers need fewer points per dollar.
     */
    public static int PAYPAL_DIALOG_10_POINTS = 10000;
    public static int PAYPAL_DIALOG_25_POINTS = 25000;
    public static int PAYPAL_DIALOG_50_POINTS = 40000;
    public static int PAYPAL_DIALOG_100_POINTS = 75000;
    /*
    Bitcoin Config
     */
    //items list
    public static String BTC_DIALOG_TITLE = "Bitcoin";
    public static String BTC_DIALOG_5_AMOUNT = "$5 USD";
    public static String BTC_DIALOG_10_AMOUNT = "$10 USD";
    public static String BTC_DIALOG_25_AMOUNT = "$25 USD";
    public static String BTC_DIALOG_50_AMOUNT = "$50 USD";
    public static String BTC_DIALOG_100_AMOUNT = "$100 USD";
    //payout values
    public static int BTC_DIALOG_5_POINTS = 5000;
    /**
     * Bitcoin differs from PayPal: 9500/10 gives 950 and 23000/25 gives 920 points per dollar,
     * while 45000 and 85000 for the two top tiers are above PayPal's 40000 and 75000.
     */
    public static int BTC_DIALOG_10_POINTS = 9500;
    public static int BTC_DIALOG_25_POINTS = 23000;
    public static int BTC_DIALOG_50_POINTS = 45000;
    public static int BTC_DIALOG_100_POINTS = 85000;
    /*
       Amazon Config
    */
    //items list
    public static String AMAZON_DIALOG_TITLE = "Amazon";
    /**
     * Amazon has no $5 tier, so its group has four amounts and takes positions 10-13 of the arrays
     * at the end of the class.
     */
    public static String AMAZON_DIALOG_10_AMOUNT = "$10 USD";
    public static String AMAZON_DIALOG_25_AMOUNT = "$25 USD";
    public static String AMAZON_DIALOG_50_AMOUNT = "$50 USD";
    public static String AMAZON_DIALOG_100_AMOUNT = "$100 USD";
    //payout values
    public static int AMAZON_DIALOG_10_POINTS = 8500;
    /**
     * Amazon rates: 8500/10 gives 850 and 22000/25 gives 880 points per dollar, then 800 and 750
     * for the $50 and $100 tiers.
     */
    public static int AMAZON_DIALOG_25_POINTS = 22000;
    /**
     * Amazon, Google Play, Xbox, PlayStation and Steam all use 40000 for $50 and 75000 for $100,
     * the same as PayPal; Nintendo also uses 40000 for $50.
     */
    public static int AMAZON_DIALOG_50_POINTS = 40000;
    public static int AMAZON_DIALOG_100_POINTS = 75000;
    /*
         Google Play Config
      */
    //items list
    public static String GOOGLE_PLAY_DIALOG_TITLE = "Google Play";
    /**
     * Google Play starts at $25 and has three tiers, at positions 14-16 of the arrays below.
     */
    public static String GOOGLE_PLAY_DIALOG_25_AMOUNT = "$25 USD";
    public static String GOOGLE_PLAY_DIALOG_50_AMOUNT = "$50 USD";
    public static String GOOGLE_PLAY_DIALOG_100_AMOUNT = "$100 USD";
    //payout values
    public static int GOOGLE_PLAY_DIALOG_25_POINTS = 22000;
    public static int GOOGLE_PLAY_DIALOG_50_POINTS = 40000;
    public static int GOOGLE_PLAY_DIALOG_100_POINTS = 75000;
    /*
         Xbox Config
      */
    //items list
    public static String XBOX_DIALOG_TITLE = "Xbox";
    /**
     * Xbox starts at $15, a tier no other group uses; 13500/15 gives 900 points per dollar. Its
     * items sit at positions 26-29 below, after Steam and PlayStation, even though it is declared
     * before them here.
     */
    public static String XBOX_DIALOG_15_AMOUNT = "$15 USD";
    public static String XBOX_DIALOG_25_AMOUNT = "$25 USD";
    public static String XBOX_DIALOG_50_AMOUNT = "$50 USD";
    public static String XBOX_DIALOG_100_AMOUNT = "$100 USD";
    //payout values
    public static int XBOX_DIALOG_15_POINTS = 13500;
    public static int XBOX_DIALOG_25_POINTS = 22000;
    public static int XBOX_DIALOG_50_POINTS = 40000;
    public static int XBOX_DIALOG_100_POINTS = 75000;
    /*
         Playstation Config
      */
    //items list
    public static String PLAYSTATION_DIALOG_TITLE = "PlayStation";
    /**
     * PlayStation starts at $20; 18000/20 gives 900 points per dollar, the same rate as the Xbox
     * $15 tier. Its items are at positions 22-25 below.
     */
    public static String PLAYSTATION_DIALOG_20_AMOUNT = "$20 USD";
    public static String PLAYSTATION_DIALOG_25_AMOUNT = "$25 USD";
    public static String PLAYSTATION_DIALOG_50_AMOUNT = "$50 USD";
    public static String PLAYSTATION_DIALOG_100_AMOUNT = "$100 USD";
    //payout values
    public static int PLAYSTATION_DIALOG_20_POINTS = 18000;
    public static int PLAYSTATION_DIALOG_25_POINTS = 22000;
    public static int PLAYSTATION_DIALOG_50_POINTS = 40000;
    public static int PLAYSTATION_DIALOG_100_POINTS = 75000;
    /*
    Steam Config
    */
    //items list
    public static String STEAM_DIALOG_TITLE = "Steam";
    /**
     * Steam has a $20 tier in place of $25; its points in the next block run at 1000 per dollar up
     * to $20 (20000), and its items open the Steam, PlayStation, Xbox run at positions 17-21
     * below.
     */
    public static String STEAM_DIALOG_5_AMOUNT = "$5 USD";
    public static String STEAM_DIALOG_10_AMOUNT = "$10 USD";
    public static String STEAM_DIALOG_20_AMOUNT = "$20 USD";
    public static String STEAM_DIALOG_50_AMOUNT = "$50 USD";
    public static String STEAM_DIALOG_100_AMOUNT = "$100 USD";
    //payout values
    public static int STEAM_DIALOG_5_POINTS = 5000;
    public static int STEAM_DIALOG_10_POINTS = 10000;
    public static int STEAM_DIALOG_20_POINTS = 20000;
    public static int STEAM_DIALOG_50_POINTS = 40000;
    public static int STEAM_DIALOG_100_POINTS = 75000;
    /*
    Nintendo eShop Card Config
    */
    //items list
    public static String NINTENDO_DIALOG_TITLE = "Nintendo";
    /**
     * Nintendo has a $35 tier and tops out at $50 rather than $100; 32000/35 is about 914 points
     * per dollar. Its items are at positions 30-33 below.
     */
    public static String NINTENDO_DIALOG_10_AMOUNT = "$10 USD";
    public static String NINTENDO_DIALOG_20_AMOUNT = "$20 USD";
    public static String NINTENDO_DIALOG_35_AMOUNT = "$35 USD";
    public static String NINTENDO_DIALOG_50_AMOUNT = "$50 USD";
    //payout values
    public static int NINTENDO_DIALOG_10_POINTS = 8500;
    public static int NINTENDO_DIALOG_20_POINTS = 18000;
    public static int NINTENDO_DIALOG_35_POINTS = 32000;
    public static int NINTENDO_DIALOG_50_POINTS = 40000;
    /*
      Skrill Config
    */
    //items list
    public static String SKRILL_DIALOG_TITLE = "Skrill";
    /**
     * From Skrill on, every group repeats PayPal's five amounts and five points values. Skrill is
     * at positions 34-38 of the arrays below.
     */
    public static String SKRILL_DIALOG_5_AMOUNT = "$5 USD";
    public static String SKRILL_DIALOG_10_AMOUNT = "$10 USD";
    public static String SKRILL_DIALOG_25_AMOUNT = "$25 USD";
    public static String SKRILL_DIALOG_50_AMOUNT = "$50 USD";
    public static String SKRILL_DIALOG_100_AMOUNT = "$100 USD";
    //payout values
    public static int SKRILL_DIALOG_5_POINTS = 5000;
    public static int SKRILL_DIALOG_10_POINTS = 10000;
    public static int SKRILL_DIALOG_25_POINTS = 25000;
    public static int SKRILL_DIALOG_50_POINTS = 40000;
    public static int SKRILL_DIALOG_100_POINTS = 75000;
    /*
     Neteller Config
    */
    //items list
    public static String NETELLER_DIALOG_TITLE = "Neteller";
    /**
     * Neteller items are at positions 39-43 of the arrays below.
     */
    public static String NETELLER_DIALOG_5_AMOUNT = "$5 USD";
    public static String NETELLER_DIALOG_10_AMOUNT = "$10 USD";
    public static String NETELLER_DIALOG_25_AMOUNT = "$25 USD";
    public static String NETELLER_DIALOG_50_AMOUNT = "$50 USD";
    public static String NETELLER_DIALOG_100_AMOUNT = "$100 USD";
    //payout values
    public static int NETELLER_DIALOG_5_POINTS = 5000;
    public static int NETELLER_DIALOG_10_POINTS = 10000;
    public static int NETELLER_DIALOG_25_POINTS = 25000;
    public static int NETELLER_DIALOG_50_POINTS = 40000;
    public static int NETELLER_DIALOG_100_POINTS = 75000;
    /*
   Payoneer Config
    */
    //items list
    public static String PAYONEER_DIALOG_TITLE = "Payoneer";
    /**
     * Payoneer items are at positions 44-48 of the arrays below.
     */
    public static String PAYONEER_DIALOG_5_AMOUNT = "$5 USD";
    public static String PAYONEER_DIALOG_10_AMOUNT = "$10 USD";
    public static String PAYONEER_DIALOG_25_AMOUNT = "$25 USD";
    public static String PAYONEER_DIALOG_50_AMOUNT = "$50 USD";
    public static String PAYONEER_DIALOG_100_AMOUNT = "$100 USD";
    //payout values
    public static int PAYONEER_DIALOG_5_POINTS = 5000;
    public static int PAYONEER_DIALOG_10_POINTS = 10000;
    public static int PAYONEER_DIALOG_25_POINTS = 25000;
    public static int PAYONEER_DIALOG_50_POINTS = 40000;
    public static int PAYONEER_DIALOG_100_POINTS = 75000;
    /*
    Paxum Config
     */
    //items list
    public static String PAXUM_DIALOG_TITLE = "Paxum";
    /**
     * Paxum items are at positions 49-53 of the arrays below.
     */
    public static String PAXUM_DIALOG_5_AMOUNT = "$5 USD";
    public static String PAXUM_DIALOG_10_AMOUNT = "$10 USD";
    public static String PAXUM_DIALOG_25_AMOUNT = "$25 USD";
    public static String PAXUM_DIALOG_50_AMOUNT = "$50 USD";
    public static String PAXUM_DIALOG_100_AMOUNT = "$100 USD";
    //payout values
    public static int PAXUM_DIALOG_5_POINTS = 5000;
    public static int PAXUM_DIALOG_10_POINTS = 10000;
    public static int PAXUM_DIALOG_25_POINTS = 25000;
    public static int PAXUM_DIALOG_50_POINTS = 40000;
    public static int PAXUM_DIALOG_100_POINTS = 75000;
    /*
       Payeer Config
        */
    //items list
    public static String PAYEER_DIALOG_TITLE = "Payeer";
    /**
     * Payeer items are at positions 54-58 of the arrays below.
     */
    public static String PAYEER_DIALOG_5_AMOUNT = "$5 USD";
    public static String PAYEER_DIALOG_10_AMOUNT = "$10 USD";
    public static String PAYEER_DIALOG_25_AMOUNT = "$25 USD";
    public static String PAYEER_DIALOG_50_AMOUNT = "$50 USD";
    public static String PAYEER_DIALOG_100_AMOUNT = "$100 USD";
    //payout values
    public static int PAYEER_DIALOG_5_POINTS = 5000;
    public static int PAYEER_DIALOG_10_POINTS = 10000;
    public static int PAYEER_DIALOG_25_POINTS = 25000;
    public static int PAYEER_DIALOG_50_POINTS = 40000;
    public static int PAYEER_DIALOG_100_POINTS = 75000;
    /*
        AdvCash Config
         */
    //items list
    public static String ADVCASH_DIALOG_TITLE = "AdvCash";
    /**
     * AdvCash items are at positions 59-63 of the arrays below.
     */
    public static String ADVCASH_DIALOG_5_AMOUNT = "$5 USD";
    public static String ADVCASH_DIALOG_10_AMOUNT = "$10 USD";
    public static String ADVCASH_DIALOG_25_AMOUNT = "$25 USD";
    public static String ADVCASH_DIALOG_50_AMOUNT = "$50 USD";
    public static String ADVCASH_DIALOG_100_AMOUNT = "$100 USD";
    //payout values
    public static int ADVCASH_DIALOG_5_POINTS = 5000;
    public static int ADVCASH_DIALOG_10_POINTS = 10000;
    public static int ADVCASH_DIALOG_25_POINTS = 25000;
    public static int ADVCASH_DIALOG_50_POINTS = 40000;
    public static int ADVCASH_DIALOG_100_POINTS = 75000;
    /*
        Paytm Config
         */
    //items list
    public static String PAYTM_DIALOG_TITLE = "Paytm";
    /**
     * Paytm items come last, at positions 64-68 below, so a group appended after it would start at
     * position 69.
     */
    public static String PAYTM_DIALOG_5_AMOUNT = "$5 USD";
    public static String PAYTM_DIALOG_10_AMOUNT = "$10 USD";
    public static String PAYTM_DIALOG_25_AMOUNT = "$25 USD";
    public static String PAYTM_DIALOG_50_AMOUNT = "$50 USD";
    public static String PAYTM_DIALOG_100_AMOUNT = "$100 USD";
    //payout values
    public static int PAYTM_DIALOG_5_POINTS = 5000;
    public static int PAYTM_DIALOG_10_POINTS = 10000;
    public static int PAYTM_DIALOG_25_POINTS = 25000;
    public static int PAYTM_DIALOG_50_POINTS = 40000;
    /**
     * The arrays below hold 69 items: five each for ten providers, four each for Amazon,
     * PlayStation, Xbox and Nintendo, and three for Google Play (50 + 16 + 3).
     */
    public static int PAYTM_DIALOG_100_POINTS = 75000;


    /*
     * ONLY EDIT IF YOU WANT TO MODIFY / ADD / DELETE PAYOUT ITEMS. (OPTIONAL SETTINGS)
     **/

    public static int payout_images[] = {
            R.drawable.card_paypal, R.drawable.card_paypal,
            R.drawable.card_paypal, R.drawable.card_paypal,
            R.drawable.card_paypal,
            R.drawable.card_btc, R.drawable.card_btc,
            R.drawable.card_btc, R.drawable.card_btc,
            R.drawable.card_btc,
            R.drawable.card_amazon, R.drawable.card_amazon,
            R.drawable.card_amazon, R.drawable.card_amazon,
            R.drawable.card_googleplay, R.drawable.card_googleplay,
            R.drawable.card_googleplay,
            R.drawable.card_steam, R.drawable.card_steam,
            R.drawable.card_steam, R.drawable.card_steam,
            R.drawable.card_steam,
            R.drawable.card_playstation, R.drawable.card_playstation,
            R.drawable.card_playstation, R.drawable.card_playstation,
            R.drawable.card_xbox, R.drawable.card_xbox,
            R.drawable.card_xbox, R.drawable.card_xbox,
            R.drawable.card_nintendo, R.drawable.card_nintendo,
            R.drawable.card_nintendo, R.drawable.card_nintendo,
            R.drawable.card_skrill, R.drawable.card_skrill,
            R.drawable.card_skrill, R.drawable.card_skrill,
            R.drawable.card_skrill,
            R.drawable.card_neteller, R.drawable.card_neteller,
            R.drawable.card_neteller, R.drawable.card_neteller,
            R.drawable.card_neteller,
            R.drawable.card_payoneer, R.drawable.card_payoneer,
            R.drawable.card_payoneer, R.drawable.card_payoneer,
            R.drawable.card_payoneer,
            R.drawable.card_paxum, R.drawable.card_paxum,
            R.drawable.card_paxum, R.drawable.card_paxum,
            R.drawable.card_paxum,
            R.drawable.card_payeer, R.drawable.card_payeer,
            R.drawable.card_payeer, R.drawable.card_payeer,
            R.drawable.card_payeer,
            R.drawable.card_advcash, R.drawable.card_advcash,
            R.drawable.card_advcash, R.drawable.card_advcash,
            R.drawable.card_advcash,
            R.drawable.card_paytm, R.drawable.card_paytm,
            R.drawable.card_paytm, R.drawable.card_paytm,
            R.drawable.card_paytm

    };

    /**
     * Lines up by position with payout_images above and payout_descriptions below, 69 entries
     * each; payout_images gives one card per item, e.g. five for PayPal and three for Google Play.
     * Provider order here is PayPal, Bitcoin, Amazon, Google Play, Steam, PlayStation, Xbox,
     * Nintendo, then the seven groups from Skrill to Paytm, which differs from the field order
     * above. Titles are written as "Provider $N" literals and are not built from the _TITLE or
     * _AMOUNT fields.
     */
    public static String payout_titles[] = {
            "PayPal $5", "PayPal $10",
            "PayPal $25", "PayPal $50", "PayPal $100",
            "Bitcoin $5", "Bitcoin $10",
            "Bitcoin $25", "Bitcoin $50", "Bitcoin $100",
            "Amazon $10", "Amazon $25",
            "Amazon $50", "Amazon $100",
            "Google Play $25", "Google Play $50",
            "Google Play $100", "Steam $5",
            "Steam $10", "Steam $20",
            "Steam $50", "Steam $100",
            "Playstation $20",
            "Playstation $25", "Playstation $50",
            "Playstation $100", "Xbox $15",
            "Xbox $25", "Xbox $50",
            "Xbox $100", "Nintendo $10",
            "Nintendo $20", "Nintendo $35",
            "Nintendo $50", "Skrill $5",
            "Skrill $10", "Skrill $25",
            "Skrill $50", "Skrill $100",
            "Neteller $5", "Neteller $10",
            "Neteller $25", "Neteller $50",
            "Neteller $100", "Payoneer $5",
            "Payoneer $10", "Payoneer $25",
            "Payoneer $50", "Payoneer $100",
            "Paxum $5", "Paxum $10",
            "Paxum $25", "Paxum $50",
            "Paxum $100", "Payeer $5",
            "Payeer $10", "Payeer $25",
            "Payeer $50", "Payeer $100",
            "AdvCash $5", "AdvCash $10",
            "AdvCash $25", "AdvCash $50",
            "AdvCash $100", "Paytm $5",
            "Paytm $10", "Paytm $25",
            "Paytm $50", "Paytm $100"

    };

    /**
     * Each string is the matching _POINTS value written out as text, so changing a points field
     * leaves this text unchanged; update both. Example: position 14 is "Google Play $25" in
     * payout_titles and "22000 points" here, equal to GOOGLE_PLAY_DIALOG_25_POINTS. Removing an
     * item means deleting the same position in all three arrays, or every later entry shifts
     * against its image and title.
     */
    public static String payout_descriptions[] = {
            "5000 points", "10000 points", "25000 points", "40000 points", "75000 points",
            "5000 points", "9500 points", "23000 points", "45000 points", "85000 points",
            "8500 points", "22000 points", "40000 points", "75000 points",
            "22000 points", "40000 points", "75000 points",
            "5000 points", "10000 points", "20000 points", "40000 points", "75000 points",
            "18000 points", "22000 points", "40000 points", "75000 points",
            "13500 points", "22000 points", "40000 points", "75000 points",
            "8500 points", "18000 points", "32000 points", "40000 points",
            "5000 points", "10000 points", "25000 points", "40000 points", "75000 points",
            "5000 points", "10000 points", "25000 points", "40000 points", "75000 points",
            "5000 points", "10000 points", "25000 points", "40000 points", "75000 points",
            "5000 points", "10000 points", "25000 points", "40000 points", "75000 points",
            "5000 points", "10000 points", "25000 points", "40000 points", "75000 points",
            "5000 points", "10000 points", "25000 points", "40000 points", "75000 points",
            "5000 points", "10000 points", "25000 points", "40000 points", "75000 points"

    };


}
