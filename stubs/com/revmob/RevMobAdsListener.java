// Stand-in for the RevMob SDK.
package com.revmob;

public class RevMobAdsListener {
    public void onRevMobSessionStarted() { }
    public void onRevMobSessionNotStarted(String message) { }
    public void onRevMobAdReceived() { }
    public void onRevMobAdNotReceived(String message) { }
    public void onRevMobAdDisplayed() { }
    public void onRevMobAdClicked() { }
    public void onRevMobAdDismissed() { }
    public void onRevMobVideoLoaded() { }
    public void onRevMobVideoNotCompletelyLoaded() { }
    public void onRevMobVideoStarted() { }
    public void onRevMobVideoFinished() { }
    public void onRevMobRewardedVideoLoaded() { }
    public void onRevMobRewardedVideoNotCompletelyLoaded() { }
    public void onRevMobRewardedVideoStarted() { }
    public void onRevMobRewardedVideoFinished() { }
    public void onRevMobRewardedVideoCompleted() { }
}
