// Stand-in for the IronSource SDK: the placement of a rewarded video and its reward.
package com.ironsource.mediationsdk.model;

public class Placement {

    private final int rewardAmount;

    public Placement(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
