// Stand-in for the AppLovin SDK: an interstitial that shows nothing.
package com.applovin.adview;

public class AppLovinInterstitialAdDialog {

    public void show() {
    }
}
