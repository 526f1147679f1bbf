// Stand-in for the Adxmi SDK init: keeps the app id the offer wall needs
package net.adxmi.android;

import android.content.Context;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public static String appId;

    public static AdManager getInstance(Context context) {
        return INSTANCE;
    }

    public void init(String id, String secret) {
        appId = id;
    }
}
