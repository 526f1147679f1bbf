// Stand-in for the Adxmi offer browser look (the wall opens in the browser: nothing to set)
package net.adxmi.android.os;

public class OffersBrowserConfig {
    public static void setBrowserTitleText(String text) {
    }

    public static void setBrowserTitleBackgroundColor(int color) {
    }

    public static void setPointsLayoutVisibility(boolean visible) {
    }
}
