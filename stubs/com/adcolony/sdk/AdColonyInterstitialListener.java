// Stand-in for the AdColony SDK.
package com.adcolony.sdk;

/**
 * An interface in this stub, so all five methods must be written; AdColony's class is abstract and
 * requires only onRequestFilled.
 */
public interface AdColonyInterstitialListener {
    void onRequestFilled(AdColonyInterstitial ad);

    void onRequestNotFilled(AdColonyZone zone);

    void onOpened(AdColonyInterstitial ad);

    void onClosed(AdColonyInterstitial ad);

    void onExpiring(AdColonyInterstitial ad);
}
