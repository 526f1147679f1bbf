// Stand-in for the Tapjoy SDK entry point: connect succeeds (posted); keeps the key and user id for the wall
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
    static String sdkKey, userId;
    private static boolean connected;

    public static void connect(Context context, String key, Hashtable<String, Object> flags, final TJConnectListener listener) {
        sdkKey = key;
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            listener.onConnectSuccess();
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static void setDebugEnabled(boolean enabled) {
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }
}
