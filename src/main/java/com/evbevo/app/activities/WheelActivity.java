/*
 * Runs a 12-segment prize wheel. The wheel allows one spin when the App singleton reports a spin
 * is available; otherwise it offers a rewarded AppLovin video, and a verified reward from that
 * video unlocks the wheel. When the SpinWheel view reports the angle where it stopped, getReward
 * maps that angle to a point amount, records it in both the App singleton and PointsManager, marks
 * the spin as used and shows a result dialog. hideAlert and showAlert switch the alert text and
 * the video button between a ready state and a needs-a-video state. An optional interface-name
 * check in vpn can close the screen at startup.
 */
package com.evbevo.app.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.evbevo.app.R;
import com.evbevo.app.SpinWheel;
import com.evbevo.app.app.App;
import com.evbevo.app.config.Config;
import com.evbevo.app.config.SecurityConfig;

import es.dmoral.toasty.Toasty;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Map;

import net.adxmi.android.os.PointsManager;

// Global Vars
@SuppressWarnings("Convert2Diamond")
public class WheelActivity extends Activity {

    public static final String PREFS_NAME = "MyApp_Settings";
    SpinWheel spinWheel;
    SharedPreferences sharedpreference;
    Button videoButton;
    private TextView textTitle, tvAlert;
    private TextView textDescription;
    /**
     * Holds the AppLovin incentivized ad. loadAppLovinRewarded replaces it with a newly created
     * and preloaded instance, so showAppLovinRewarded shows whichever one was loaded last.
     */
    private AppLovinIncentivizedInterstitial appLovinRewarded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel);
        // Together with the transparent window background set next, this lets the layout draw edge
        // to edge with no default window fill.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The ad is preloaded during onCreate so it can be ready by the time the user taps the
        // video button.
        loadAppLovinRewarded();

        // The return value is ignored. If a tunnel interface is found, vpn() calls finish(), but
        // onCreate still runs to its end, so the views below are still looked up before the
        // activity closes.
        vpn();

        // Text Views
        textTitle = findViewById(R.id.textTitle);
        tvAlert = findViewById(R.id.tvAlert);

        textDescription = findViewById(R.id.textDescription);
        // An alpha of 40 out of 255 makes the description background mostly transparent.
        textDescription.getBackground().setAlpha(40);

        // Button
        videoButton = findViewById(R.id.videoButton);
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAppLovinRewarded();
            }
        });

        // Spin Wheel
        spinWheel = findViewById(R.id.wheel);
        // Check if can spin or not

        if (App.getInstance().isSpinAvailable()) {
            // The wheel accepts a spin only while App reports one is available. Otherwise it stays
            // disabled until a verified ad reward enables it in showAppLovinRewarded.
            spinWheel.setEnabled(true);
            hideAlert();
        } else {
            spinWheel.setEnabled(false);
            showAlert();
        }

        // The SpinWheel calls back with the angle where it stopped; the activity is passed as the
        // second argument alongside the listener.
        spinWheel.setRewardListener(new SpinWheel.RewardListener() {
            @Override
            public void onReward(float angle) {
                getReward(angle);
            }
        }, this);
    }

    /**
     * Sets the ready-to-spin text and removes the video button from the layout; tvAlert itself
     * keeps whatever visibility it already had.
     */
    private void hideAlert() {
        // Change text
        tvAlert.setText(getResources().getString(R.string.desc_you_can_spin_now));
        videoButton.setVisibility(View.GONE);
    }

    /**
     * Shows the needs-a-video text and makes both the alert and the video button visible. It looks
     * tvAlert up again by the same id instead of using the field.
     */
    private void showAlert() {
        // show alert
        TextView tvAlert = findViewById(R.id.tvAlert);
        tvAlert.setText(getResources().getString(R.string.desc_text_needed));
        tvAlert.setVisibility(View.VISIBLE);
        videoButton.setVisibility(View.VISIBLE);
    }

    /**
     * Initializes the AppLovin SDK and builds a new incentivized ad for this activity. It preloads
     * the ad once without a listener, then again with a listener whose callbacks do nothing. It is
     * called from onCreate and again after each spin.
     */
    private void loadAppLovinRewarded() {

        // Init SDK
        AppLovinSdk.initializeSdk(this);

        // Get an incentivized ad
        appLovinRewarded = AppLovinIncentivizedInterstitial.create(this);
        appLovinRewarded.preload(null);

        // Preload again with a load listener
        appLovinRewarded.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
            }

            @Override
            public void failedToReceiveAd(int i) {
            }
        });
    }


    /**
     * Shows the last preloaded incentivized ad with four listeners. Only userRewardVerified acts,
     * enabling the wheel and switching the alert to its ready state, so a declined ad, an
     * over-quota user, a rejected reward or a failed validation all leave the wheel disabled.
     */
    private void showAppLovinRewarded() {

        // Define a callback to be notified when the user engage with the ad
        AppLovinAdRewardListener appLovinAdRewardListener = new AppLovinAdRewardListener() {
            @Override
            public void userDeclinedToViewAd(final AppLovinAd ad) {
            }

            @Override
            public void userOverQuota(final AppLovinAd ad, final Map response) {
            }

            @Override
            public void validationRequestFailed(final AppLovinAd ad, final int responseCode) {
            }

            @Override
            public void userRewardRejected(final AppLovinAd ad, final Map response) {
            }

            @Override
            public void userRewardVerified(final AppLovinAd ad, final Map response) {
                // Enabling the wheel here grants a spin without consulting App.isSpinAvailable().
                spinWheel.setEnabled(true);
                hideAlert();
            }
        };

        AppLovinAdVideoPlaybackListener appLovinAdVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
            }

        };

        AppLovinAdDisplayListener appLovinAdDisplayListener = new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
            }

        };

        AppLovinAdClickListener appLovinAdClickListener = new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
            }
        };

        appLovinRewarded.show(this, appLovinAdRewardListener, appLovinAdVideoPlaybackListener, appLovinAdDisplayListener, appLovinAdClickListener);

    }

    /**
     * Converts the wheel's stop angle into points. Each segment covers 30 degrees, segmentSelected
     * is the floor of the angle divided by 30, and the switch picks that segment's prize.
     */
    private void getReward(float angle) {
        int gift = 0;
        int numberSegments = 12;
        // The float cast keeps the division on the next line in floating point; 360 / 12 gives
        // 30.0.
        float degreesPerSegment = 360 / (float) numberSegments;

        // Example: an angle of 275 gives 275 / 30 = 9.17, floored to 9, which pays 100. An angle
        // of 29.9 falls in segment 0 and pays 25.
        int segmentSelected = (int) Math.floor(angle / degreesPerSegment);
        // determine which segment won
        switch (segmentSelected) {
            // Any index outside 0 to 11 pays 0 points. A negative angle such as -5 floors to -1,
            // and an angle of 360 gives 12, so both land here.
            default:
                gift = 0;
                break;
            case 0:
                gift = 25;
                break;
            case 1:
                gift = 5;
                break;
            case 2:
                gift = 15;
                break;
            case 3:
                gift = 5;
                break;
            case 4:
                gift = 15;
                break;
            case 5:
                gift = 5;
                break;
            case 6:
                gift = 25;
                break;
            case 7:
                gift = 15;
                break;
            case 8:
                gift = 5;
                break;
            case 9:
                gift = 100;
                break;
            case 10:
                gift = 5;
                break;
            case 11:
                gift = 15;
                break;
        }

        // The same amount is recorded twice: in the App singleton, tagged as a spin reward, and
        // through PointsManager. Then spinCompleted marks the spin as used.
        App.getInstance().updateRewardsPoints(gift, Config.TYPE_SPIN);
        PointsManager.getInstance(this).awardPoints(gift);
        App.getInstance().spinCompleted();

        // Switches the screen back to the needs-a-video state, so the user is asked to watch the
        // rewarded ad before spinning again.
        showAlert();

        // Reuses the daily bonus dialog layout. It hides the title and tvTitle views, shows
        // title_2, and sets the message to the amount followed by a points-received string.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_daily_bonus);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.title).setVisibility(View.GONE);

        dialog.findViewById(R.id.title_2).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.tvTitle).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(gift + " " + getResources().getString(R.string.desc_points_received));

        // Reload
        loadAppLovinRewarded();
        // Tapping OK only dismisses the dialog, which does not fire the cancel listener, so the
        // wheel screen stays open. A fresh ad has already been requested by the reload just above.
        dialog.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Cancelling the dialog, for example with the back key, closes the whole activity.
        // setCanceledOnTouchOutside(false) stops outside taps from doing the same.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Ignore back while the wheel is spinning
        if (spinWheel != null && spinWheel.isRotating()) {
            // Consuming the back key while the wheel rotates keeps the activity alive until the
            // wheel stops and reports its angle to getReward.
            return;
        }
        super.onBackPressed();
    }

    // VPN detection: closes the screen when a tunnel interface is up
    public boolean vpn() {
        // Returns true only when detection is on in SecurityConfig and an interface name matches a
        // tunnel pattern. It returns false when detection is off or when listing the interfaces
        // throws SocketException.
        if (SecurityConfig.VPN_DETECTION) {
            boolean connected = false;
            try {
                String networkName = "";
                for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (ni.isUp()){
                        networkName = ni.getName();
                    }
                    // Names containing tun, ppp or pptp count as a VPN, and the first match ends
                    // the loop.
                    boolean isVpn = networkName.contains("tun")
                            || networkName.contains("ppp") || networkName.contains("pptp");
                    if(isVpn)
                    {
                        connected = true;
                        // finish application
                        Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_vpn_detected), Toast.LENGTH_SHORT, true).show();
                        // On a match the user sees an error toast, the task is sent to the
                        // background and this activity finishes; the break skips any remaining
                        // interfaces.
                        moveTaskToBack(true);
                        finish();
                        break;
                    }
                }
            } catch (SocketException e) {
                // A SocketException is only logged, which leaves connected false, so the screen
                // stays open.
                e.printStackTrace();
            }
            return connected;
        }
        return false;
    }
}
