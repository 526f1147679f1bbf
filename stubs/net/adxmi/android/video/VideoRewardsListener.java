// Stand-in for the Adxmi video rewards listener
package net.adxmi.android.video;

public interface VideoRewardsListener {
    void onVideoRewards(int rewards);
}
