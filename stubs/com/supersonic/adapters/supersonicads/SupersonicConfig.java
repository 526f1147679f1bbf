// Stand-in for the Supersonic SDK.
package com.supersonic.adapters.supersonicads;

public class SupersonicConfig {

    private static final SupersonicConfig config = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return config;
    }

    /**
     * Ignores the flag, unlike Supersonic.
     */
    public void setClientSideCallbacks(boolean clientSide) {
    }
}
