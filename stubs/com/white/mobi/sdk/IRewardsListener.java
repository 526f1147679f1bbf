// Stand-in for the WhiteMobi rewards listener
package com.white.mobi.sdk;

public interface IRewardsListener {
    void onRewarded(int amount);
}
