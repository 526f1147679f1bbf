// Stand-in for the Google Mobile Ads SDK: the reward of a completed video.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
