// Stand-in for the AdGem offer wall callback
package com.adgem.android;

public interface OfferWallCallback {
    void onOfferWallStateChanged(int state);

    void onOfferWallClosed();

    void onOfferWallReward(int amount);
}
