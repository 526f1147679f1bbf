// Stand-in for the AdColony SDK: the reward of a completed video.
package com.adcolony.sdk;

public class AdColonyReward {
}
