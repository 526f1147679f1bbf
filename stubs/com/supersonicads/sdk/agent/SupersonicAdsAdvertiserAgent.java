// Stand-in for the Supersonic SDK.
package com.supersonicads.sdk.agent;

import android.content.Context;

public class SupersonicAdsAdvertiserAgent {

    private static final SupersonicAdsAdvertiserAgent instance = new SupersonicAdsAdvertiserAgent();

    public static SupersonicAdsAdvertiserAgent getInstance() {
        return instance;
    }

    /**
     * Reports nothing, unlike the Supersonic agent.
     */
    public void reportAppStarted(Context context) {
    }
}
