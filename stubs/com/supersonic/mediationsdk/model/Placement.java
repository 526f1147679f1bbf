// Stand-in for the Supersonic SDK: the placement of a rewarded video and its reward.
package com.supersonic.mediationsdk.model;

public interface Placement {
    String getRewardName();

    int getRewardAmount();
}
