// Stand-in for the Adcash SDK.
package com.adcash.mobileads.listeners;

import com.adcash.mobileads.models.AdcashError;
import com.adcash.mobileads.models.AdcashReward;

public interface AdcashRewardedListener {
    void onAdLoaded(AdcashReward reward);

    void onAdFailedToLoad(AdcashError error);

    void onAdOpened();

    void onAdReward(AdcashReward reward);

    void onAdClosed();

    void onAdLeftApplication();
}
