/*
 * Lists rewarded-video ad networks in a grid; tapping a row loads and plays a video from that
 * network, and its completion callback credits points through App.updateRewardsPoints, then calls
 * syncPoints and refreshes the static points label. onCreate sets up the layout, banners and
 * interstitials, initialises IronSource, StartApp and the AdMob rewarded instance, and builds the
 * adapter, whose setup also creates the RevMob, ChartBoost and Adcash objects. Most show methods
 * open a loading dialog that their callbacks hide on load, open, failure or close. The lifecycle
 * overrides forward to the ChartBoost, IronSource, AdMob and Adcash objects. The intent field, set
 * only by the Tapjoy, ChartBoost and AdColony paths, picks each failure callback's branch: an
 * error toast or restarting this activity.
 */
package com.evbevo.app.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adcash.mobileads.ads.AdcashRewardedVideo;
import com.adcash.mobileads.listeners.AdcashRewardedListener;
import com.adcash.mobileads.models.AdcashError;
import com.adcash.mobileads.models.AdcashReward;
import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.evbevo.app.R;
import com.evbevo.app.adsnetworks.ChartBoostModel;
import com.evbevo.app.adsnetworks.RevMobModel;
import com.evbevo.app.app.App;
import com.evbevo.app.common.ActivityBase;
import com.evbevo.app.config.AdsConfig;
import com.evbevo.app.config.Config;
import com.evbevo.app.config.SecurityConfig;
import com.evbevo.app.config.VideosConfig;
import com.evbevo.app.interfaces.UpdatePointsView;
import com.evbevo.app.util.BannerAds;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.offertoro.sdk.ui.activity.surveys.SurveyWallActivity;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import es.dmoral.toasty.Toasty;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import ly.persona.sdk.PersonaSdk;

import net.adxmi.android.os.PointsManager;

/**
 * Implements UpdatePointsView so other code can ask this screen to redraw the points label through
 * onUpdatePointsView.
 */
public class VideosActivity extends ActivityBase implements UpdatePointsView {

    /**
     * User id copied in showTapjoyVideo and read later by TJlisten.onConnectSuccess, because the
     * connect callback runs after that method has returned.
     */
    long userTapjoy;
    Activity activity;
    /**
     * Set from App.getId in showChartboostVideo and showVungleVideo; vungleCallback.onSuccess
     * reads it for the incentivized user field.
     */
    public long user;
    /**
     * Set in showVungleVideo and read by vungleCallback.onSuccess as the id passed to canPlayAd
     * and playAd.
     */
    public String app_id;
    /**
     * Play options built anew on each showVungleVideo call and passed to every Vungle.playAd call
     * in the callbacks below.
     */
    public AdConfig ac;
    /**
     * Built in showAdColony with the confirmation and results dialogs off, and reused when
     * onExpiring requests a new interstitial.
     */
    AdColonyAdOptions adOptions;
    //Admob
    InterstitialAd admobInterstitial;
    /**
     * Obtained in loadAdmobVideo during onCreate; onResume, onPause and onDestroy call resume,
     * pause and destroy on it, so onCreate must have assigned it first.
     */
    RewardedVideoAd admobRewardedVideo;
    // AppLovin
    private AppLovinIncentivizedInterstitial applovinRewarded;
    /**
     * Created and shown only when the AppLovin interstitial flag in AdsConfig is on.
     */
    private AppLovinInterstitialAdDialog applovinInterstitial;
    // Back Button
    ImageButton backButton;
    // adcash
    private AdcashRewardedVideo adcashVideo;
    /**
     * True only between onAdLoaded and the next close; a row tap shows the Adcash video only while
     * this is true and otherwise starts a load.
     */
    private boolean adcashVideoLoaded = false;
    // ChartBoost
    ChartBoostModel chartBoostModel;
    //AdColony GDPR consent
    String consent = "1";
    public static final String PREFS_NAME = "MyApp_Settings";
    //Tapjoy
    String TJP;
    /**
     * Placement that tapjoyListner.onContentReady gives the tjVideo listener and then shows.
     */
    TJPlacement TapjoyAds;
    private TJPlacement tjPlacement;
    private TJPlacementListener tjListener;
    /**
     * Stays null unless a Tapjoy, ChartBoost or AdColony show finds intent extras without a true
     * "button" value; when set it points back at this activity and failure callbacks start it
     * instead of showing a toast.
     */
    private Intent intent;
    /**
     * Static so the static updatePointsView can reach it; it is assigned in onCreate, which must
     * happen before any updatePointsView call.
     */
    public static TextView pointsTextView;
    ImageView imageRefresh;
    /**
     * Grid with one row per network, filled by the adapter built in findViews.
     */
    GridView listView;
    RelativeLayout admobBannerTop;
    RevMobModel revMobModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: pointsTextView is set before anything can call updatePointsView,
        // findViews creates chartBoostModel before onStart uses it, and loadAdmobVideo assigns the
        // instance before onResume uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        activity = VideosActivity.this;
        admobBannerTop = findViewById(R.id.admobBannerTop);
        pointsTextView = findViewById(R.id.textView_points_activity_home);
        fullScreen();
        findViews();
        showAdmobBannerTop();
        showInterstitial();
        showAppLovinBanner();
        showAppLovinInterstitial();
        loadIronSourceVideo();
        loadStartAppVideo();
        loadAdmobVideo();
        // Runs the VPN check last; if it matches it calls finish, but the back and refresh
        // listeners below are still set because onCreate carries on.
        vpn();
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imageRefresh = findViewById(R.id.imageRefresh);
        imageRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Syncs points, redraws the label from App.getPoints, then spins the refresh icon
                // with the rotate animation.
                App.getInstance().syncPoints();
                updatePointsView();
                findViewById(R.id.imageRefresh).startAnimation(AnimationUtils.loadAnimation(VideosActivity.this, R.anim.rotate));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        updatePointsView();
        // Forwards onStart both to the ChartBoostModel wrapper and to the Chartboost SDK directly.
        chartBoostModel.onStart(activity);
        Chartboost.onStart(VideosActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatePointsView();
        chartBoostModel.onResume(activity);
        Chartboost.onResume(VideosActivity.this);
        IronSource.onResume(VideosActivity.this);
        // Resumes the AdMob rewarded instance obtained in loadAdmobVideo.
        admobRewardedVideo.resume(VideosActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        updatePointsView();
        chartBoostModel.onPause(activity);
        Chartboost.onPause(VideosActivity.this);
        IronSource.onPause(VideosActivity.this);
        // Pauses the AdMob rewarded instance alongside the IronSource pause.
        admobRewardedVideo.pause(VideosActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        updatePointsView();
        chartBoostModel.onStop(activity);
        Chartboost.onStop(VideosActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        updatePointsView();
        chartBoostModel.onDestroy(activity);
        Chartboost.onDestroy(VideosActivity.this);
        // Releases the AdMob rewarded instance and then the Adcash video created in findViews.
        admobRewardedVideo.destroy(VideosActivity.this);
        adcashVideo.destroy();
    }

    /**
     * Adapter over parallel arrays indexed by row position; the image and description arrays must
     * be at least as long as title, and each row's title text alone picks which network its click
     * uses.
     */
    class CustomAdapter extends ArrayAdapter<String> {

        Context context;
        int[] image;
        String[] title;
        int[] description;
        
        /**
         * Passing title to super makes the row count equal to title.length.
         */
        public CustomAdapter(Context c, String[] title, int images[], int descriptions[]) {
            super(c, R.layout.items_offers, title);
            this.context = c;
            this.image = images;
            this.title = title;
            this.description = descriptions;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
             // Inflates a fresh row on every call instead of reusing convertView, so each row gets
             // its own click listener bound to its title.
             View row = layoutInflater.inflate(R.layout.items_offers, parent, false);
            ImageView myImage = row.findViewById(R.id.imageView);
            TextView mytitle = row.findViewById(R.id.textView);
            TextView mydescription = row.findViewById(R.id.textView2);
            CardView cv = row.findViewById(R.id.cardView);
            LinearLayout rowLayout = row.findViewById(R.id.rowLayout);
            myImage.setImageResource(image[position]);
            mytitle.setText(title[position]);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares the shown title with fixed network names; a title matching none of
                    // them, such as one written with different case, does nothing when tapped.
                    if (mytitle.getText().equals("Chartboost")) {
                        chartBoostModel.showRewardedVideo();
                    } else if (mytitle.getText().equals("AdColony")) {
                        showAdColony();
                    } else if (mytitle.getText().equals("Vungle")) {
                        showVungleVideo();
                    } else if (mytitle.getText().equals("IronSource")) {
                        showIronSourceVideo();
                    } else if (mytitle.getText().equals("AppLovin")) {
                        showAppLovinVideo();
                    } else if (mytitle.getText().equals("StartApp")) {
                        showStartAppVideo();
                    } else if (mytitle.getText().equals("Admob")) {
                        showAdmobVideo();
                    } else if (mytitle.getText().equals("Revmob")) {
                        revMobModel.showRewardedVideo();
                    } else if(mytitle.getText().equals("Adcash")) {
                        // If a video is loaded it is shown; otherwise a load starts, and the user
                        // has to tap again after onAdLoaded sets the flag.
                        if (adcashVideoLoaded) {
                            adcashVideo.show(VideosActivity.this);
                        } else {
                            adcashVideoLoaded = false;
                            adcashVideo.loadAd();
                        }
                    }

                }
            });
            // The description array holds resource ids, so setText(int) looks up a string
            // resource.
            mydescription.setText(description[position]);
            return row;
        }
    }

    /**
     * Builds the grid adapter from VideosConfig, then initialises Persona, RevMob, ChartBoost and
     * Adcash; onCreate calls it before onStart, which relies on chartBoostModel.
     */
    public void findViews() {
        listView = findViewById(R.id.listView);
        CustomAdapter customAdapter = new CustomAdapter(VideosActivity.this, VideosConfig.videos_titles, VideosConfig.videos_images, VideosConfig.videos_descriptions);
        listView.setAdapter(customAdapter);
        //Persona init
        PersonaSdk.init(getApplicationContext(), "b", "" + App.getInstance().getId());
        //RevMob
        revMobModel = new RevMobModel(activity);
        revMobModel.initRevMob();
        //ChartBoost
        chartBoostModel = new ChartBoostModel(activity);
        // Creates the ChartBoost wrapper whose lifecycle hooks the activity forwards to and whose
        // showRewardedVideo the ChartBoost row calls.
        chartBoostModel.onCreate(activity);
        //Adcash
        adcashVideo = new AdcashRewardedVideo(VideosConfig.ADCASH_ZONE_ID);
        adcashVideo.setAdListener(new AdcashRewardedListener() {
            @Override
            public void onAdLoaded(AdcashReward reward) {
                Log.d("Rewarded video is ready", "Reward: " + reward.amount + " " + reward.name);
                // Marks a video ready so the next Adcash row tap shows it instead of loading.
                adcashVideoLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(AdcashError error) {
                Log.d("Rewarded error", "Error: " + error.getErrorMessage());
            }

            @Override
            public void onAdOpened() {
                Log.d("Rewarded video opened", "User is viewing ad");
            }

            @Override
            public void onAdReward(AdcashReward reward) {
                Log.d("Rewarded video closed", "Reward: " + reward.amount + " " + reward.name);
                // Credits the reward amount reported by Adcash both through
                // App.updateRewardsPoints with the Adcash type and through
                // PointsManager.awardPoints, then syncs and redraws.
                App.getInstance().updateRewardsPoints(reward.amount,Config.TYPE_VIDEO_ADCASH);
                PointsManager.getInstance(VideosActivity.this).awardPoints(reward.amount);
                App.getInstance().syncPoints();
                updatePointsView();
            }

            @Override
            public void onAdClosed() {
                Log.d("Rewarded video closed", "User has closed rewarded video ad");
                // Clears the flag and starts the next load right away, so a later tap can show a
                // new video without first loading one.
                adcashVideoLoaded = false;
                adcashVideo.loadAd();
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("Rewarded video left", "User dot redirected");
            }
        });
        // First Adcash load when the screen opens; the flag stays false until onAdLoaded.
        adcashVideoLoaded = false;
        adcashVideo.loadAd();
    }

    /**
     * Static so callbacks and other screens can call it; "" + turns the numeric points value into
     * the label text.
     */
    public static void updatePointsView() {
        pointsTextView.setText("" + App.getInstance().getPoints());
    }

    @Override
    public void onUpdatePointsView(String source) {
        updatePointsView();
    }

    private void fullScreen() {
        // Lets the layout extend under the status and navigation bars while keeping them visible
        // and the layout stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    //Admob
    public void loadAdmobVideo() {
        // Only obtains the shared rewarded instance; nothing is loaded until the Admob row is
        // tapped.
        admobRewardedVideo = MobileAds.getRewardedVideoAdInstance(VideosActivity.this);
    }

    /**
     * Starts a fresh load on each tap and shows the video as soon as onRewardedVideoAdLoaded
     * fires; each call replaces the listener on the shared instance.
     */
    private void showAdmobVideo() {
        showpDialogLoadingVideo();
        admobRewardedVideo.loadAd(VideosConfig.ADMOB_REWARDED_VIDEO_ID, new AdRequest.Builder().build());
        admobRewardedVideo.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Credits a fixed 1 point with the AdMob type, whatever amount rewardItem carries.
                App.getInstance().updateRewardsPoints(1,Config.TYPE_VIDEO_ADMOB);
                App.getInstance().syncPoints();
                updatePointsView();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                hidepDialogLoadingVideo();
                admobRewardedVideo.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                hidepDialogLoadingVideo();
            }

            @Override
            public void onRewardedVideoStarted() {
                hidepDialogLoadingVideo();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                hidepDialogLoadingVideo();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                hidepDialogLoadingVideo();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                hidepDialogLoadingVideo();
                // No fill or load error: the dialog is hidden and the no-more-videos toast shown.
                Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_no_more_videos), Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    //Tapjoy
    public void showTapjoyVideo() {
        // getBoolean returns false when "button" is absent, so any extras bundle without a true
        // "button" value sets intent and switches failure handling to restarting this activity.
        if (getIntent().getExtras() != null && !getIntent().getExtras().getBoolean("button")) {
            intent = new Intent(VideosActivity.this, VideosActivity.class);
        }
        String sdkKey = VideosConfig.TAPJOY_SDK_KEY;
        this.TJP = VideosConfig.TAPJOY_PLACEMENT_NAME;
        this.userTapjoy = App.getInstance().getId();
        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        // Tapjoy connect options; this one turns on SDK logging.
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
        // The connect runs asynchronously; TJlisten sets the Tapjoy user ID once it succeeds.
        Tapjoy.connect(this, sdkKey, connectFlags, new TJlisten());
    }

    //StartApp
    public void showStartAppVideo() {
        // Shows the loading dialog; both load outcomes below hide it.
        showpDialogLoadingVideo();
        // A new StartAppAd per tap, so each video gets its own completion listener.
        final StartAppAd rewardedVideo = new StartAppAd(VideosActivity.this);
        rewardedVideo.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                // Credits a fixed 1 point when StartApp reports the video completed.
                App.getInstance().updateRewardsPoints(1,Config.TYPE_VIDEO_STARTAPP);
                App.getInstance().syncPoints();
                updatePointsView();
            }
        });
        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                // Shows the rewarded video as soon as it arrives, then hides the loading dialog.
                rewardedVideo.showAd();
                hidepDialogLoadingVideo();
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                hidepDialogLoadingVideo();
                Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_no_more_videos), Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    // Load StartApp
    public void loadStartAppVideo() {
        // Called once from onCreate so a rewarded video can be requested on the first tap; return
        // ads and the splash ad are turned off after init.
        StartAppSDK.init(this, VideosConfig.STARTAPP_APP_ID, false);
        StartAppSDK.enableReturnAds(false);
        StartAppAd.disableSplash();
    }

    //AppLovin
    public void showAppLovinVideo() {
        showpDialogLoadingVideo();
        // Initialises the AppLovin SDK and creates a new rewarded object on each tap, tagged with
        // the app user id.
        AppLovinSdk.initializeSdk(VideosActivity.this);
        final long user = App.getInstance().getId();
        applovinRewarded = AppLovinIncentivizedInterstitial.create(VideosActivity.this);
        applovinRewarded.setUserIdentifier(String.valueOf(user));
        applovinRewarded.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                hidepDialogLoadingVideo();
                // Even after a successful preload the ad is checked for readiness; only then is it
                // shown, with one adDisplayListener as both playback and display listener and no
                // reward listener, so crediting happens in adHidden.
                if (applovinRewarded.isAdReadyToDisplay()) {
                    adDisplayListener listener = new adDisplayListener();
                    applovinRewarded.show(getApplicationContext(), null, listener, listener);
                } else {
                    // The error toast is posted only when intent is null, through the activity
                    // returned by SurveyWallActivity.getActivity.
                    if (intent == null) {
                        Activity activity = SurveyWallActivity.getActivity();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_no_more_videos), Toast.LENGTH_SHORT, true).show();

                            }
                        });
                    }
                }
            }

            @Override
            public void failedToReceiveAd(int i) {
                hidepDialogLoadingVideo();
                if (intent == null) {
                    Activity activity = SurveyWallActivity.getActivity();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_no_more_videos), Toast.LENGTH_SHORT, true).show();
                        }
                    });
                }
            }
        });
    }

    // IronSource
    public void showIronSourceVideo() {
        // Shows the video only if IronSource already reports one available, using the
        // "DefaultRewardedVideo" placement; otherwise the error toast appears straight away.
        if (IronSource.isRewardedVideoAvailable()) {
            showpDialogLoadingVideo();
            IronSource.showRewardedVideo("DefaultRewardedVideo");
        } else {
            Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_no_more_videos), Toast.LENGTH_SHORT, true).show();
        }
        // The listener is installed on every tap and replaces the previous one.
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {

            @Override
            public void onRewardedVideoAdOpened() {
                hidepDialogLoadingVideo();
            }

            @Override
            public void onRewardedVideoAdStarted() {
                hidepDialogLoadingVideo();
            }

            @Override
            public void onRewardedVideoAdClosed() { }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {
                // Any availability change hides the loading dialog, whatever the new value.
                hidepDialogLoadingVideo();
            }

            @Override
            public void onRewardedVideoAdRewarded(com.ironsource.mediationsdk.model.Placement placement) {
                // Credits the reward amount configured on the IronSource placement, not a fixed 1.
                App.getInstance().updateRewardsPoints(placement.getRewardAmount(), Config.TYPE_VIDEO_IRONSOURCE);
                App.getInstance().syncPoints();
                App.getInstance().syncPoints();
                updatePointsView();
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                // On a show failure the toast is posted only when intent is null, through
                // SurveyWallActivity.getActivity.
                if (intent == null) {
                    Activity activity = SurveyWallActivity.getActivity();
                    activity.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_no_more_videos), Toast.LENGTH_SHORT, true).show();
                       }
                    });
                }
            }

            @Override
            public void onRewardedVideoAdClicked(com.ironsource.mediationsdk.model.Placement placement) { }

            @Override
            public void onRewardedVideoAdEnded() { }
        });
    }

    // IronSource Load
    public void loadIronSourceVideo() {
        // Initialises only the rewarded-video unit, from onCreate, so IronSource can report a
        // video available before the first tap.
        IronSource.init(this, VideosConfig.IRONSOURCE_APP_KEY, IronSource.AD_UNIT.REWARDED_VIDEO);
    }

    // ChartBoost
    public void showChartboostVideo() {
        // Starts the Chartboost SDK, tags the user id, caches the "Default" rewarded location and
        // shows it from didCacheRewardedVideo once caching finishes.
        if (getIntent().getExtras() != null && !getIntent().getExtras().getBoolean("button")) {
            intent = new Intent(VideosActivity.this, VideosActivity.class);
        }
        Chartboost.startWithAppId(activity, VideosConfig.CHARTBOOST_APP_ID, VideosConfig.CHARTBOOST_APP_SIGNATURE);
        Chartboost.onCreate(activity);
        user = App.getInstance().getId();
        Chartboost.setCustomId(String.valueOf(user));
        Chartboost.cacheRewardedVideo("Default");
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public boolean shouldDisplayRewardedVideo(String location) {
                super.shouldDisplayRewardedVideo(location);
                // Always allows display, so every cached video is shown.
                return true;
            }

            @Override
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                super.didFailToLoadRewardedVideo(location, error);
                // With intent null an error toast is posted on the UI thread; otherwise this
                // activity is started again.
                if (intent == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_no_more_videos), Toast.LENGTH_SHORT, true).show();
                        }
                    });
                } else {
                    startActivity(intent);
                }
            }

            @Override
            public void didCacheRewardedVideo(String location) {
                super.didCacheRewardedVideo(location);
                // Shows the video as soon as it is cached, so caching and showing happen in one
                // step.
                Chartboost.showRewardedVideo("Default");
            }

            @Override
            public void didDismissRewardedVideo(String location) {
                super.didDismissRewardedVideo(location);
            }

            @Override
            public void didCloseRewardedVideo(String location) {
                super.didCloseRewardedVideo(location);
            }

            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                super.didCompleteRewardedVideo(location, reward);
                // Credits a fixed 1 point with the ChartBoost type, ignoring the reward value
                // passed in.
                App.getInstance().updateRewardsPoints(1,Config.TYPE_VIDEO_CHARTBOOST);
                App.getInstance().syncPoints();
                updatePointsView();
            }

            @Override
            public void didDisplayRewardedVideo(String location) {
                super.didDisplayRewardedVideo(location);
            }

            @Override
            public void willDisplayVideo(String location) {
                super.willDisplayVideo(location);
            }

            @Override
            public void didClickRewardedVideo(String location) {
                super.didClickRewardedVideo(location);
            }
        });
    }

    //AdColony
    public void showAdColony() {
        // Configures AdColony on each tap with the consent string, GDPR required and the screen
        // kept on, then requests an interstitial whose fill callback shows it at once.
        showpDialogLoadingVideo();
            if (getIntent().getExtras() != null && !getIntent().getExtras().getBoolean("button")) {
                intent = new Intent(VideosActivity.this, VideosActivity.class);
            }
        AdColonyAppOptions appOptions = new AdColonyAppOptions().setGDPRConsentString(consent).setGDPRRequired(true)
                .setKeepScreenOn(true);
        adOptions = new AdColonyAdOptions().enableConfirmationDialog(false).enableResultsDialog(false);
        AdColony.configure(this, appOptions, VideosConfig.ADCOLONY_APP_ID, VideosConfig.ADCOLONY_ZONE_ID);
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                // Credits a fixed 1 point with the AdColony type for each reward AdColony reports.
                App.getInstance().updateRewardsPoints(1,Config.TYPE_VIDEO_ADCOLONY);
                App.getInstance().syncPoints();
                updatePointsView();
            }
        });
        AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                hidepDialogLoadingVideo();
                ad.show();
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                hidepDialogLoadingVideo();
                Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_no_more_videos), Toast.LENGTH_SHORT, true).show();
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                hidepDialogLoadingVideo();
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                // On close the points are synced and the label redrawn, since the reward listener
                // may already have credited them.
                App.getInstance().syncPoints();
                updatePointsView();
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                hidepDialogLoadingVideo();
                // An expiring ad is replaced by a new request using the same listener and options,
                // so onRequestFilled shows the new one.
                AdColony.requestInterstitial(VideosConfig.ADCOLONY_ZONE_ID, this, adOptions);
            }
        };
        AdColony.requestInterstitial(VideosConfig.ADCOLONY_ZONE_ID, listener, adOptions);
    }

    //Vungle
    public void showVungleVideo() {
        // If Vungle is already initialised the placement is loaded and loadAdcallback plays it;
        // otherwise init runs first and vungleCallback plays or waits for an auto-cached ad.
        showpDialogLoadingVideo();
        user = App.getInstance().getId();
        app_id = VideosConfig.VUNGLE_APP_ID;
        final String placementReference = VideosConfig.VUNGLE_PLACEMENT_ID;
        ac = new AdConfig();
        // Keeps the back button disabled at the start of a Vungle video.
        ac.setBackButtonImmediatelyEnabled(false);
        if (Vungle.isInitialized()) {
            Vungle.loadAd(VideosConfig.VUNGLE_PLACEMENT_ID, new loadAdcallback());
        } else {
            Vungle.init(Collections.singletonList(placementReference), app_id, getApplicationContext(), new vungleCallback());
        }
    }



    /**
     * Every Tapjoy video outcome ends by finishing this activity; on error with intent set a new
     * instance is started first.
     */
    private class tjVideo implements TJPlacementVideoListener {

        @Override
        public void onVideoStart(TJPlacement placement) {

        }

        @Override
        public void onVideoError(TJPlacement placement, String error) {
            if (intent == null) {
                VideosActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            } else {
                startActivity(intent);
            }
            finish();
        }

        @Override
        public void onVideoComplete(TJPlacement placement) {
            finish();
        }
    }

    /**
     * Handles the Tapjoy placement request: no content or failure with intent set restarts this
     * activity, ready content is shown with tjVideo listening, and a dismiss finishes it.
     */
    private class tapjoyListner implements TJPlacementListener {
        @Override
        public void onRequestSuccess(TJPlacement placement) {
            // A successful request with no content counts as a failure for the intent check.
            if (!placement.isContentAvailable()) {
                if (intent == null) {
                    VideosActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } else {
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onRequestFailure(TJPlacement placement, TJError error) {
            if (intent == null) {
                VideosActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            } else {
                startActivity(intent);
            }
        }

        @Override
        public void onContentReady(TJPlacement placement) {
            // Attaches the video listener before showContent so start, error and completion are
            // all reported.
            TapjoyAds.setVideoListener(new tjVideo());
            TapjoyAds.showContent();
        }

        @Override
        public void onContentShow(TJPlacement placement) {

        }

        @Override
        public void onContentDismiss(TJPlacement placement) {
            // Closing the Tapjoy content finishes this activity.
            finish();
        }

        @Override
        public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {

        }

        @Override
        public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {

        }
    }

    private class TJlisten implements TJConnectListener {
        @Override
        public void onConnectSuccess() {
            // Uses the id stored in userTapjoy, since the connect callback cannot see
            // showTapjoyVideo's locals.
            Tapjoy.setUserID(String.valueOf(userTapjoy));      //Tapjoy Userid setup
        }

        @Override
        public void onConnectFailure() {
            if (intent == null) {
                VideosActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }
    }

    /**
     * Vungle play callbacks: the dialog is hidden when the ad starts or ends, and points are
     * credited only for a completed view.
     */
    private class vunglePlayAdCallback implements PlayAdCallback {
        @Override
        public void onAdStart(String s) {
            hidepDialogLoadingVideo();
        }

        @Override
        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
            // A fixed 1 point with the Vungle type is credited only when completed is true, so a
            // skipped video earns nothing.
            if (completed) {
                App.getInstance().updateRewardsPoints(1,Config.TYPE_VIDEO_VUNGLE);
                App.getInstance().syncPoints();
                updatePointsView();
            }
            hidepDialogLoadingVideo();
        }

        @Override
        public void onError(String s, Throwable throwable) {
            // The dialog is hidden on a play error only when intent is null.
            if (intent == null) {
                VideosActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidepDialogLoadingVideo();
                    }
                });
            }
        }
    }

    private class loadAdcallback implements LoadAdCallback {
        @Override
        public void onAdLoad(String id) {
            // The loaded placement id is played at once with the shared AdConfig.
            hidepDialogLoadingVideo();
            Vungle.playAd(id, ac, new vunglePlayAdCallback());
        }

        @Override
        public void onError(String id, Throwable throwable) {
            // On a load error with intent null, the dialog is hidden and the no-more-videos toast
            // shown on the UI thread.
            if (intent == null) {
                VideosActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidepDialogLoadingVideo();
                        Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_no_more_videos), Toast.LENGTH_SHORT, true).show();
                    }
                });
            }
        }
    }

    private class vungleCallback implements InitCallback {
        @Override
        public void onSuccess() {
            // Sets the incentivized user field from user, which showVungleVideo assigned before
            // calling init.
            Vungle.setIncentivizedFields(String.valueOf(user),null,null,null,null);
            // Plays only when Vungle reports app_id as playable; if not, nothing plays here and
            // playback waits for onAutoCacheAdAvailable.
            if (Vungle.canPlayAd(app_id)) {
                hidepDialogLoadingVideo();
                Vungle.playAd(app_id, ac, new vunglePlayAdCallback());
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (intent == null) {
                VideosActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidepDialogLoadingVideo();
                        Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_no_more_videos), Toast.LENGTH_SHORT, true).show();
                    }
                });
            }
        }

        @Override
        public void onAutoCacheAdAvailable(String placementId) {
            // Plays whichever placement Vungle reports as cached, with the shared AdConfig.
            Vungle.playAd(placementId, ac, new vunglePlayAdCallback());
        }
    }

    /**
     * Holds the watch result between two AppLovin callbacks; videoPlaybackEnded must come before
     * adHidden for a reward, and a new instance per show means the flag starts false.
     */
    private class adDisplayListener implements AppLovinAdDisplayListener, AppLovinAdVideoPlaybackListener {
        private boolean fullyWatched;

        @Override
        public void adDisplayed(AppLovinAd ad) {

        }

        @Override
        public void adHidden(AppLovinAd ad) {
            // Credits a fixed 1 point only if the last playback reported fullyWatched, so closing
            // early earns nothing.
            if (fullyWatched) {
                App.getInstance().updateRewardsPoints(1,Config.TYPE_VIDEO_APPLOVIN);
                App.getInstance().syncPoints();
                updatePointsView();
            }
        }

        @Override
        public void videoPlaybackBegan(AppLovinAd ad) {
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
            // Stores the SDK's fully-watched result for adHidden to read when the ad closes.
            this.fullyWatched = fullyWatched;
        }
    }

    private void showAdmobBannerTop() {
        // The banner is always requested; the container is then hidden if the top banner is turned
        // off in AdsConfig.
        BannerAds.ShowBannerAds(this, admobBannerTop);
        if (!AdsConfig.ENABLE_ADMOB_BANNER_TOP_VIDEOS) {
            admobBannerTop.setVisibility(View.GONE);
        }
    }

    private void showInterstitial() {
        // Loads an AdMob interstitial when the screen opens, even with the interstitial flag off;
        // the flag is checked only when showing.
        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(AdsConfig.ADMOB_INTERSTITIAL_ID);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the interstitial as soon as it has loaded, subject to
                // displayInterstitial's checks.
                displayInterstitial();
            }
        });
    }

    public void displayInterstitial() {
        // Shows only when the videos interstitial flag is on and the ad has finished loading.
        if (AdsConfig.ENABLE_ADMOB_INTERSTITIAL_VIDEOS && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        }
    }

    public void showAppLovinBanner() {
        AppLovinAdView adView = findViewById(R.id.appLovinBannerTop);
        // When the flag is off the banner view is hidden and no ad is requested.
        if (!AdsConfig.ENABLE_APPLOVIN_BANNER_TOP_VIDEOS) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadNextAd();
        }
    }

    private void showAppLovinInterstitial() {
        if (AdsConfig.ENABLE_APPLOVIN_INTERSTITIAL_VIDEOS) {
            // When enabled, an interstitial dialog is created and shown straight away as the
            // screen opens.
            applovinInterstitial = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
            applovinInterstitial.show();
        }
    }

    /**
     * When VPN detection is on, walks the network interfaces and checks each name against tun, ppp
     * and pptp. iface keeps the name of the last interface that is up, so an interface that is
     * down is checked under the previous up name. Example: lo (up), then tun0 (up) gives iface
     * "tun0", which contains "tun", so the toast shows, the task moves back, the activity finishes
     * and true is returned. A SocketException is printed and false is returned.
     */
    public boolean vpn() {
        if (SecurityConfig.VPN_DETECTION) {
            try {
                String iface = "";
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface intf : interfaces) {
                    if (intf.isUp()) {
                        iface = intf.getName();
                    }
                    // Substring match, so names such as "tun0" or "ppp1" also match.
                    if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                        Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_vpn_detected), Toast.LENGTH_SHORT, true).show();
                        // Moves the whole task to the background before finishing, so the user
                        // does not land on an earlier screen of the app.
                        moveTaskToBack(true);
                        finish();
                        return true;
                    }
                }
            } catch (SocketException e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }

}
