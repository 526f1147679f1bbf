package com.evbevo.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One-off flags kept in preferences: whether the install's user id is still to be made, and
 * whether the daily reward may be collected.
 */
public class PrefManager {

    private static final String PREF_NAME = "app_flags";
    private static final String IS_USER_ID = "IsUserId";
    private static final String IS_CHECKIN = "IsCheckin";

    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isUserId() {
        return pref.getBoolean(IS_USER_ID, true);
    }

    public void setUserId(boolean isUserId) {
        pref.edit().putBoolean(IS_USER_ID, isUserId).apply();
    }

    public boolean isCheckin() {
        return pref.getBoolean(IS_CHECKIN, true);
    }

    public void setCheckin(boolean isCheckin) {
        pref.edit().putBoolean(IS_CHECKIN, isCheckin).apply();
    }
}
