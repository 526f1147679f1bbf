/*
 * Activity that shows a grid of offer-wall and ad providers, starts each provider's SDK, and opens
 * the matching wall when a grid cell is tapped. onCreate sets up the views, ads, the AdXMi,
 * Supersonic, Tapjoy, Trialpay and other walls, and a per-install user id. onStart and onStop pair
 * the App Indexing connection. onResume restarts Fyber and asks for an offer-wall intent, which
 * requestCallback stores in fyberOfferWallIntent. Rewards from several providers are credited
 * through App.getInstance() or AdXMi's PointsManager, and the static pointsTextView and the
 * options menu title show the balance.
 */
package com.evbevo.app.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adgem.android.AdGem;
import com.adgem.android.OfferWallCallback;
import com.adscendmedia.sdk.ui.OffersActivity;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinSdk;
import com.evbevo.app.PrefManager;
import com.evbevo.app.R;
import com.evbevo.app.app.App;
import com.evbevo.app.config.AdsConfig;
import com.evbevo.app.config.Config;
import com.evbevo.app.config.OfferWallsConfig;
import com.evbevo.app.config.SecurityConfig;
import com.evbevo.app.interfaces.UpdatePointsView;
import com.evbevo.app.util.BannerAds;
import com.lorvinia.rubicko.RubickoWall;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ironsource.mediationsdk.IronSource;
import com.torbetia.sdk.KiwiOWClient;
import com.offertoro.sdk.OTOfferWallSettings;
import com.offertoro.sdk.sdk.OffersInit;
import com.playerize.superrewards.SuperRewards;
import com.supersonic.adapters.supersonicads.SupersonicConfig;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.supersonicads.sdk.agent.SupersonicAdsAdvertiserAgent;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyLog;
import com.trialpay.android.Trialpay;
import com.trialpay.android.TrialpayEvent;
import com.wannads.sdk.WannadsSdk;
import com.white.mobi.sdk.IRewardsListener;
import com.white.mobi.sdk.WMManager;

import es.dmoral.toasty.Toasty;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import ly.persona.sdk.PersonaSdk;

import net.adxmi.android.AdManager;
import net.adxmi.android.os.EarnPointsOrderList;
import net.adxmi.android.os.OffersBrowserConfig;
import net.adxmi.android.os.OffersManager;
import net.adxmi.android.os.PointsChangeNotify;
import net.adxmi.android.os.PointsEarnNotify;
import net.adxmi.android.os.PointsManager;
import net.adxmi.android.video.VideoAdManager;
import net.adxmi.android.video.VideoAdRequestListener;
import net.adxmi.android.video.VideoRewardsListener;

@SuppressWarnings("unused")
@SuppressLint("HardwareIds, SetTextI18n")
public class MainActivity extends AppCompatActivity implements PointsChangeNotify, PointsEarnNotify, VideoRewardsListener, RewardedVideoListener, OfferwallListener, UpdatePointsView {
    /**
     * Log tag shared by the Supersonic and Tapjoy callbacks and the connect-failure message.
     */
    private final String TAG = "MainActivity";

    GridView listView;
    Activity activity;
    Menu mainMenu;
    private PrefManager prefManager;
    public static final String PREFS_NAME = "MyApp_Settings";

    /**
     * Static so the static updatePointsView can reach it without an instance; onCreate must assign
     * it before any points refresh runs.
     */
    public static TextView pointsTextView;
    String vc_name = "credits";

    private AdGem adGem;

    // Rubicko
    RubickoWall rubickoWall;

    // Admob
    InterstitialAd admobInterstitial;
    RelativeLayout admobBannerTop;

    // AppLovin Interstitial
    private AppLovinInterstitialAdDialog interstitialAppLovinAd;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to tell
     * the READ_PHONE_STATE result apart.
     */
    private static final int REQUEST_READ_PHONE_STATE = 1;
    /**
     * Created in onCreate, connected in onStart and disconnected in onStop, so it is only live
     * while the activity is visible.
     */
    private GoogleApiClient client;
    ImageButton backButton;

    ImageView imageRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Kept so the anonymous listeners and tapjoyShowContent have a Context for their toasts.
        activity = MainActivity.this;

        // Admob
        admobBannerTop = findViewById(R.id.admobBannerTop);

        // Firebase
        FirebaseMessaging.getInstance().subscribeToTopic("news");

        // init and set points textview
        pointsTextView = findViewById(R.id.textView_points_activity_home);

        // Native heap bytes divided by 1024 give kilobytes, e.g. 8,388,608 bytes logs as 8192.
        Log.e("tag", "init usedMemory: " + Debug.getNativeHeapAllocatedSize() / 1024);

        getIntent().getIntExtra("value", 0);

        // Applied before the views are set up so the layout is measured with the full-screen flags
        // already in place.
        fullScreen();

        // init view
        initView();

        // Admob
        showAdmobBannerTop();
        showInterstitial();

        // AppLovin
        showAppLovinBanner();
        showAppLovinInterstitial();

        invalidateOptionsMenu();

        // VPN Detector
        vpn();

        backButton = findViewById(R.id.backButton);
        // The back button closes this activity, the same as the system back press.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imageRefresh = findViewById(R.id.imageRefresh);

        // Refresh asks App to sync points, redraws the balance text and spins the icon with the
        // rotate animation.
        imageRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                App.getInstance().syncPoints();
                updatePointsView();
                findViewById(R.id.imageRefresh).startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate));

            }
        });

        // AdXMi
        AdManager.getInstance(this).init(OfferWallsConfig.ADXMI_APP_ID, OfferWallsConfig.ADXMI_APP_SECRET);
        // The AdXMi AdManager must be initialised with the app id and secret before initOfferWall
        // registers this activity for points notifications.
        this.initOfferWall();

        // init video ads
        this.initVideoAd();


        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat DateFor = new SimpleDateFormat("dd");
        String stringData = DateFor.format(calendar.getTime());

        prefManager = new PrefManager(this);

        // While the PrefManager flag is set, a random UUID is written as "user_id" and the flag is
        // then cleared, so later launches reuse the stored value.
        if (prefManager.isUserId()) {
            // Config.UserId has to be a well-formed UUID string, otherwise UUID.fromString throws
            // IllegalArgumentException and onCreate stops here.
            UUID id = UUID.fromString(Config.UserId);
            UUID uuid = UUID.randomUUID();
            String uniqueID = uuid.toString();

            SharedPreferences settings = getSharedPreferences(MainActivity.PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            editor.putString("user_id", uniqueID);
            editor.apply();
            prefManager.setUserId(false);
        }

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Falls back to Config.UserId when no "user_id" has been stored yet; this value becomes
        // the Supersonic user id for rewarded video and the offer wall.
        String uniqueID = settings.getString("user_id", Config.UserId);
        String temp = settings.getString("date", "0");

        // -----------supersonic----------
        // Find our application key
        String appKey = OfferWallsConfig.IRONSOURCE_APP_KEY;

        // Get an instance of Supersonic
        mSupersonicInstance = SupersonicFactory.getInstance();

        // Report the beginning of the session
        SupersonicAdsAdvertiserAgent.getInstance().reportAppStarted(this);

        // Listeners are set before the matching init calls so the init success or failure
        // callbacks reach this activity.
        mSupersonicInstance.setRewardedVideoListener(this);

        mSupersonicInstance.initRewardedVideo(this, appKey, uniqueID);

        // Set the Offerwall state listener and set it in client side expose mode
        mSupersonicInstance.setOfferwallListener(this);

        // Set the Offerwall state listener to be in client side, do not relay on server callbacks , server setting - false
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        // init the offer wall
        mSupersonicInstance.initOfferwall(this, appKey, uniqueID);
        // -----------supersonic----------

        // Checking the Permission of the ReadPhone
        this.checkReadPhoneStatePermission();

        // App Indexing client
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        // Personaly
        PersonaSdk.init(getApplicationContext(), OfferWallsConfig.PERSONALY_PLACEMENT_ID, "" + App.getInstance().getId());

        // Tapjoy
        // pass params to customize Tapjoy behavior
        Hashtable<String, Object> connectFlags = new Hashtable<>();
        // Enables Tapjoy logging in the connect flags; together with setDebugEnabled this makes
        // the SDK write debug output.
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
        Tapjoy.setDebugEnabled(true);

        // Connection is asynchronous; only onConnectSuccess creates the Tapjoy placement, so
        // tjPlacement stays null until it runs.
        Tapjoy.connect(this, OfferWallsConfig.TAPJOY_SDK_KEY, connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                MainActivity.this.onConnectSuccess();
            }

            @Override
            public void onConnectFailure() {
                onConnectFail();
            }
        });

        // White Mobi Offerwall
        WMManager.setRewardListener(new IRewardsListener() {
            @Override
            public void onRewarded(int credits) {  // 给用户进行奖励发放
                Toast.makeText(MainActivity.this, "Got Credits: " + credits, Toast.LENGTH_LONG).show();
            }
        });

        // Trialpay
        Trialpay.initApp(this, OfferWallsConfig.TRIALPAY_APP_ID, "" + App.getInstance().getId());
        // The event is created once here and fired both by the "value" extra below and by the
        // TrialPay grid cell.
        tpOfferWallEvent = Trialpay.createEvent("RewardEvent");

        Trialpay.setRewardsListener(new Trialpay.RewardsListener() {

            @Override
            public void onReward(String name, int quantity) {
                // A Trialpay reward credits the App balance, adds the same quantity to AdXMi's
                // PointsManager and refreshes the menu title.
                App.getInstance().updateRewardsPoints(quantity, Config.TYPE_OFFERWALL_TRIALPAY);
                PointsManager.getInstance(MainActivity.this).awardPoints(quantity);
                updatePointsData();
            }

            @Override
            public void onRewardAvailable() {
                Trialpay.showRewards();
            }
        });

        // An intent extra "value" equal to -1 opens the Trialpay wall straight away; without the
        // extra the default 0 skips it.
        if (getIntent().getIntExtra("value", 0) == -1) {
            tpOfferWallEvent.fire();
        }

        // OfferToro
        OTOfferWallSettings.getInstance().configInit(OfferWallsConfig.OFFERTORO_APP_ID, OfferWallsConfig.OFFERTORO_SECRET_KEY, "" + App.getInstance().getId());
        // OfferToro is configured with the user id first, then created with this activity so the
        // OfferToro cell can show its wall.
        OffersInit.getInstance().create(this);

        // Wannads
        WannadsSdk.getInstance().init(getApplicationContext(), OfferWallsConfig.WANNADS_API_KEY, "" + App.getInstance().getId());

        rubickoWall = new RubickoWall();
        // The Rubicko wall is set up with the App user id and keys here and launched later from
        // the Rubicko grid cell.
        rubickoWall.init("" + App.getInstance().getId(), OfferWallsConfig.RUBICKO_APP_KEY, OfferWallsConfig.RUBICKO_PUB_KEY);
    }

    private TJPlacementListener tjListener;
    private TJPlacement tjPlacement;
    private TrialpayEvent tpOfferWallEvent;

    /**
     * Runs after Tapjoy connects: it sets the Tapjoy user id, builds the placement listener,
     * creates the "RewardPlacement" placement and starts preloading its content.
     */
    public void onConnectSuccess() {
        Log.d("msg", "Tapjoy SDK connected");
        Tapjoy.setUserID("" + App.getInstance().getId());

        // create a placement
        tjListener = new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement placement) {
                Log.d("msg", "onRequestSuccess for placement " + placement.getName());
            }

            // A failed request is retried at once through tapjoyRequestContent, so content keeps
            // being requested while the SDK stays connected.
            @Override
            public void onRequestFailure(TJPlacement placement, TJError error) {
                Log.d("msg", "Offerwall error: " + error.message);
                tapjoyRequestContent();
            }

            @Override
            public void onContentReady(TJPlacement placement) {
                TapjoyLog.i(TAG, "onContentReady for placement " + placement.getName());

            }

            @Override
            public void onContentShow(TJPlacement placement) {
                TapjoyLog.i(TAG, "onContentShow for placement " + placement.getName());
            }


            // Requesting again on dismiss preloads fresh content so the next tap on the Tapjoy
            // cell can show it without waiting.
            @Override
            public void onContentDismiss(TJPlacement placement) {
                TapjoyLog.i(TAG, "onContentDismiss for placement " + placement.getName());
                tapjoyRequestContent();
            }

            @Override
            public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
            }

            @Override
            public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
                TapjoyLog.i("msg", "onRewardRequest for placement " + placement.getName());
            }

        };

        tjPlacement = new TJPlacement(this, "RewardPlacement", tjListener);

        // request content
        tapjoyRequestContent();
    }

    public void onConnectFail() {
        Log.e(TAG, "Tapjoy connect call failed");
    }

    /**
     * Both checks are needed because tjPlacement exists only after a successful connect; before
     * that the call does nothing.
     */
    private void tapjoyRequestContent() {
        if (Tapjoy.isConnected() && tjPlacement != null) {
            tjPlacement.requestContent();
        }
    }

    /**
     * Shows preloaded content when ready; otherwise starts a request and tells the user to wait,
     * so a second tap is needed. If Tapjoy is not connected or the placement is missing, nothing
     * happens.
     */
    private void tapjoyShowContent() {
        if (Tapjoy.isConnected()) {
            if (tjPlacement != null) {
                if (tjPlacement.isContentReady()) {
                    tjPlacement.showContent();
                } else {
                    tjPlacement.requestContent();
                    Toast.makeText(activity, "Please wait for a while it will take some moments", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Writes the App balance into the "points" menu item; the null check skips this whenever no
     * menu has been stored in mainMenu.
     */
    public void updatePointsData() {
        // the options menu may not have been created
        if (mainMenu != null) {
            mainMenu.findItem(R.id.points).setTitle("Points :" + App.getInstance().getPoints());
        }
    }

    /**
     * Runtime permission requests apply only on API 23 (M) and above; older versions grant
     * READ_PHONE_STATE at install time.
     */
    private void checkReadPhoneStatePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!this.hasGetReadPhoneStatePermission())
                this.requestReadPhoneStatePermission();
        }
    }

    private boolean hasGetReadPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestReadPhoneStatePermission() {
        Toast.makeText(MainActivity.this, "Only grant the permission, can you start the mission!", Toast.LENGTH_SHORT).show();
        String[] permissions = new String[]{android.Manifest.permission.READ_PHONE_STATE};
        ActivityCompat.requestPermissions(this, permissions, REQUEST_READ_PHONE_STATE);
    }

    /**
     * Only REQUEST_READ_PHONE_STATE is handled; other request codes fall through to the default
     * branch with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                try {
                    // An empty grantResults array means the request was cancelled, which is
                    // treated the same as a denial.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(MainActivity.this, "The Permission has granted,you can get your mission now", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MainActivity.this, "Not get the permission,so you cannot get your mission", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;

            default:
                break;
        }
    }

    // main back pressed
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Registers this activity for AdXMi balance changes and earn events; destroyOfferWall in
     * onDestroy removes both registrations.
     */
    private void initOfferWall() {
        OffersManager.getInstance(this).onAppLaunch();
        PointsManager.getInstance(this).registerNotify(this);
        PointsManager.getInstance(this).registerPointsEarnNotify(this);
    }

    /**
     * Registers for AdXMi video rewards and requests a video ad; the result is only logged.
     */
    private void initVideoAd() {
        VideoAdManager.getInstance(this).registerRewards(this);

        VideoAdManager.getInstance(this).requestVideoAd(new VideoAdRequestListener() {
            @Override
            public void onRequestSucceed() {
                Log.e("adxmi", "video request succeed");
            }

            @Override
            public void onRequestFail(@SuppressWarnings("unused") int errorCode) {
                Log.e("adxmi", "video request fail");
            }
        });
    }

    @Override
    protected void onStop() {
        // Tapjoy is told the activity stopped before super.onStop, mirroring onActivityStart in
        // onStart.
        Tapjoy.onActivityStop(this);
        super.onStop();

        // App Indexing
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Main Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.appzmotion.cashwall/http/host/path")
        );
        // Ends the view action that onStart began, then disconnects the client that onStart
        // connected.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AdXMi registrations made in onCreate are removed here so the SDK holds no callbacks to a
        // destroyed activity.
        this.destroyOfferWall();
        this.destroyVideoAd();
    }

    private void destroyOfferWall(){
        PointsManager.getInstance(this).unRegisterNotify(this);
        PointsManager.getInstance(this).unRegisterPointsEarnNotify(this);
        OffersManager.getInstance(this).onAppExit();
    }

    private void destroyVideoAd(){
        VideoAdManager.getInstance(this).unRegisterRewards(this);
        VideoAdManager.getInstance(this).onDestroy();
    }

    /**
     * Fills the grid from three parallel arrays; the adapter reads image and description at the
     * same index as each title, so both arrays need at least as many entries as offers_titles.
     */
    private void initView() {

        listView = findViewById(R.id.listView);

        CustomAdapter adapter = new CustomAdapter(this, OfferWallsConfig.offers_titles,
                OfferWallsConfig.offers_images, OfferWallsConfig.offers_descriptions);
        listView.setAdapter(adapter);

    }

    @Override
    public void onStart() {
        super.onStart();

        // The "news" topic subscription is repeated in onCreate, onStart and onResume.
        FirebaseMessaging.getInstance().subscribeToTopic("news");

        // Tapjoy
        Tapjoy.onActivityStart(this);

        // App Indexing
        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Main Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.appzmotion.cashwall/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the balance on every return to the screen, e.g. after closing an offer wall.
        updatePointsView();

        FirebaseMessaging.getInstance().subscribeToTopic("news");

        // White Mobi Offerwall
        // 如果Activity有使用生命周期需要手动调用管理Mobi SDK
        WMManager.onResume(this);

        // Fyber is started on every resume, then an offer-wall request is sent; its answer arrives
        // in requestCallback, which sets or clears fyberOfferWallIntent.
        Fyber.with(OfferWallsConfig.FYBER_APP_ID, this)
                .withUserId("" + App.getInstance().getId())
                .withSecurityToken(OfferWallsConfig.FYBER_SECURITY_TOKEN)
                .start();

        OfferWallRequester.create(requestCallback).request(this);
    }

    /**
     * Static entry point used by the refresh button and onUpdatePointsView; it shows App's current
     * points as plain text.
     */
    public static void updatePointsView() {
        pointsTextView.setText("" + App.getInstance().getPoints());
    }

    @Override
    protected void onPause() {
        super.onPause();

        // White Mobi Offerwall
        // 如果Activity有使用生命周期需要手动调用管理Mobi SDK
        WMManager.onPause();
    }

    /**
     * The source argument is ignored; both the text view and the menu title are refreshed.
     */
    @Override
    public void onUpdatePointsView(@SuppressWarnings("unused") String source) {
        updatePointsView();
        updatePointsData();
    }

    //adxmi
    @Override
    public void onPointBalanceChange(int pointBalance) {
        // AdXMi reports its total balance, so only the part above App's points is credited: a
        // balance of 150 against 100 App points credits 50, while 100 or less credits nothing.
        int difference = pointBalance - App.getInstance().getPoints();
        if (difference > 0) {
            App.getInstance().updateRewardsPoints(difference, Config.TYPE_OFFERWALL_ADXMI);
        }
        updatePointsData();
    }

    @Override
    public void onPointEarn(@SuppressWarnings("unused") Context context, EarnPointsOrderList list) {
        // Each earned order's message is only logged; points themselves arrive through
        // onPointBalanceChange.
        for (int i = 0; i < list.size(); i++) {
            Log.i("Adxmi", list.get(i).getMessage());
        }
    }

    @Override
    public void onVideoRewards(int rewards) {
        Log.d("msg", "OnVIdeoRewards : " + rewards);
    }

    //ironsource
    private Supersonic mSupersonicInstance;

    @Override
    public void onRewardedVideoInitSuccess() {
        Log.d(TAG, "onRewardedVideoInitSuccess");
    }

    @Override
    public void onRewardedVideoInitFail(SupersonicError error) {
        Log.d(TAG, "onRewardedVideoInitFail " + error);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(TAG, "onRewardedVideoAdOpened");
        Toast.makeText(this, "Watch till the End to get Points", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed");
    }

    @Override
    public void onVideoAvailabilityChanged(boolean available) {
        Log.d(TAG, "onVideoAvailabilityChanged " + available);

    }

    @Override
    public void onVideoStart() {
        Log.d(TAG, "onVideoStart");
    }

    @Override
    public void onVideoEnd() {
        Log.d(TAG, "onVideoEnd");
    }

    /**
     * Supersonic rewarded-video rewards are shown in a toast and awarded through AdXMi's
     * PointsManager, using the placement's reward name and amount.
     */
    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.d(TAG, "onRewardedVideoAdRewarded " + placement);
        String rewardName = placement.getRewardName();
        int rewardAmount = placement.getRewardAmount();

        Toast.makeText(this, rewardAmount + " " + rewardName + " Received !", Toast.LENGTH_LONG).show();
        PointsManager.getInstance(this).awardPoints(rewardAmount);

    }

    @Override
    public void onRewardedVideoShowFail(SupersonicError error) {
        Log.d(TAG, "onRewardedVideoShowFail " + error);
    }

    @Override
    public void onOfferwallInitSuccess() {
        Log.d(TAG, "onOfferwallInitSuccess");
    }

    @Override
    public void onOfferwallInitFail(SupersonicError error) {
        Log.d(TAG, "onOfferwallInitFail " + error);
    }

    @Override
    public void onOfferwallOpened() {
        Log.d(TAG, "onOfferwallOpened");
    }

    @Override
    public void onOfferwallShowFail(SupersonicError error) {
        Log.d(TAG, "onOfferwallShowFail " + error);
    }

    /**
     * Supersonic gives a running total, and "tamount" holds the last total seen. With 300 stored
     * and 450 reported, 150 is awarded and 450 is stored; a total equal to or below the stored one
     * awards nothing.
     */
    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int currentPlayerPoints = prefs.getInt("tamount", 0);

        if (totalCredits == currentPlayerPoints || totalCredits < currentPlayerPoints) {
        } else {
            int creditsToOffer = totalCredits - currentPlayerPoints;

            SharedPreferences.Editor editor = prefs.edit();
            currentPlayerPoints += creditsToOffer;
            editor.putInt("tamount", currentPlayerPoints);


            // commit writes synchronously, so a callback that follows at once already reads the
            // new stored total and does not pay the same credits twice.
            editor.commit();

            Toast.makeText(this, creditsToOffer + "Points Received !", Toast.LENGTH_LONG).show();
            PointsManager.getInstance(this).awardPoints(creditsToOffer);
        }


        return false;
    }

    @Override
    public void onGetOfferwallCreditsFail(SupersonicError error) {
        Log.d(TAG, "onGetOfferwallCreditsFail " + error);
    }

    @Override
    public void onOfferwallClosed() {
        Log.d(TAG, "onOfferwallClosed");
        Toast.makeText(this, "OfferWall Closed !", Toast.LENGTH_SHORT).show();
    }

    /**
     * Grid adapter over the offer titles; each cell shows an image, a title and a description, and
     * a tap dispatches on the title text shown.
     */
    class CustomAdapter extends ArrayAdapter<String> {

        Context context;
        int[] image;
        String[] title;
        int[] description;


        public CustomAdapter(Context c, String[] title, int[] imgs, int[] descriptions) {
            super(c, R.layout.items_offers, title);
            this.context = c;
            this.image = imgs;
            this.title = title;
            this.description = descriptions;
        }

        @NonNull
        @Override
        public View getView(final int i, View convertview, ViewGroup viewGroup) {
            // Inflate the view of this activity
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.items_offers, viewGroup, false);

            ImageView img = view.findViewById(R.id.imageView);
            final TextView textView = view.findViewById(R.id.textView);
            TextView textView2 = view.findViewById(R.id.textView2);

            img.setImageResource(image[i]);
            textView.setText(title[i]);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Routing compares the displayed title with fixed names, so entries in
                    // offers_titles must match these strings exactly; a title that matches none
                    // does nothing when tapped.
                    if (textView.getText().equals("Fyber")) {

                        // The Fyber intent exists only after requestCallback reported an available
                        // offer wall; otherwise the tap is ignored.
                        if (fyberOfferWallIntent != null) {
                            startActivity(fyberOfferWallIntent);
                        }
                    } else if (textView.getText().equals("OfferToro")) {
                        OffersInit.getInstance().showOfferWall(MainActivity.this);
                    } else if (textView.getText().equals("Tapjoy")) {
                        tapjoyShowContent();
                    } else if (textView.getText().equals("Persona.ly")) {
                        PersonaSdk.showOffers();
                    } else if (textView.getText().equals("Wannads")) {
                        WannadsSdk.getInstance().showOffers();
                    } else if (textView.getText().equals("Kiwi Wall")) {
                        KiwiOWClient.showOfferWall(MainActivity.this, OfferWallsConfig.TORBETIA_API_KEY, "" + App.getInstance().getId());
                    } else if (textView.getText().equals("AdGem")) {
                        loadAdGemOfferWall();
                    } else if (textView.getText().equals("Adscend Media")) {

                        // Adscend's wall opens through an intent built from the publisher id, the
                        // wall id and the App user id.
                        Intent adscendOfferwall = OffersActivity.getIntentForOfferWall(MainActivity.this
                                , OfferWallsConfig.ADSCENDMEDIA_PUB_ID
                                , OfferWallsConfig.ADSCENDMEDIA_AD_WALL_ID, ""
                                        + App.getInstance().getId());
                        startActivity(adscendOfferwall);

                    } else if (textView.getText().equals("CPA Lead")) {
                        openCPALeadOfferWall();
                    } else if (textView.getText().equals("SuperRewards")) {
                        // A new SuperRewards object is built on each tap with the app resources,
                        // then asked to show offers for the App user id.
                        SuperRewards superRewards = new SuperRewards(getResources(), "com.appzmotion.cashwall");
                        superRewards.showOffers(MainActivity.this, OfferWallsConfig.SUPERREWARDS_APP_HASH, "" + App.getInstance().getId());
                    } else if (textView.getText().equals("IronSource")) {

                        // Supersonic's wall opens only once it reports availability; before that a
                        // loading toast is shown instead.
                        if (mSupersonicInstance.isOfferwallAvailable()) {

                            mSupersonicInstance.showOfferwall();

                        } else {
                            Toast.makeText(MainActivity.this, "Loading....Try after Sometime !", Toast.LENGTH_SHORT).show();
                        }
                    } else if (textView.getText().equals("WhiteMobi")) {
                        WMManager.showOfferWall(OfferWallsConfig.WHITEMOBI_APP_KEY, "" + App.getInstance().getId());
                    } else if (textView.getText().equals("Adxmi")) {

                        // The AdXMi wall opens only with READ_PHONE_STATE granted; otherwise the
                        // permission request starts and the user has to tap again after granting
                        // it.
                        if (hasGetReadPhoneStatePermission()) {
                            OffersManager.getInstance(MainActivity.this).showOffersWall();
                        } else {
                            requestReadPhoneStatePermission();
                        }

                    } else if (textView.getText().equals("Rubicko")) {

                        rubickoWall.launchRubickoWall(MainActivity.this);

                    } else if (textView.getText().equals("TrialPay")) {
                        // tpOfferWallEvent is set in onCreate, so this cell depends on onCreate
                        // having run through the Trialpay setup.
                        tpOfferWallEvent.fire();
                    }
                }
            });

            textView2.setText(description[i]);
            return view;
        }
    }

    /**
     * Set and cleared only by requestCallback; null means no Fyber wall can be opened yet.
     */
    Intent fyberOfferWallIntent = null;

    /**
     * An available wall stores its intent; "not available" and errors both reset it to null so a
     * stale intent from an earlier resume is not launched.
     */
    RequestCallback requestCallback = new RequestCallback() {
        @Override
        public void onAdAvailable(Intent intent) {
            fyberOfferWallIntent = intent;
            Log.d(TAG, "Offers are available");
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            fyberOfferWallIntent = null;
            Log.d(TAG, "No ad available");
        }

        @Override
        public void onRequestError(RequestError requestError) {
            fyberOfferWallIntent = null;
            Log.d(TAG, "Something went wrong with the request: " + requestError.getDescription());
        }
    };

    /**
     * Sets the AdXMi offer browser's title text, black title bar background and earned-points
     * display.
     */
    private void setOfferBrowserConfig() {
        // Set color and text for the Offer Browser title bar
        OffersBrowserConfig.setBrowserTitleText("Earn points");
        OffersBrowserConfig.setBrowserTitleBackgroundColor(Color.BLACK);
        // Show earned points
        OffersBrowserConfig.setPointsLayoutVisibility(true);
    }

    Properties properties;

    /**
     * Reads vc_name and total_amount from the app-private file points.properties. Any failure,
     * such as a missing file or "total_amount=abc" raising NumberFormatException, resets vc_name
     * to "credits" and returns 0.
     */
    int diyLoadVideoReward() {
        properties = new Properties();
        int total_amount = 0;
        try {
            properties.load(openFileInput("points.properties"));
            vc_name = properties.getProperty("vc_name", "credits");
            String amountStr = properties.getProperty("total_amount", "0");
            total_amount = Integer.parseInt(amountStr);
        } catch (Exception e) {
            vc_name = "credits";
            total_amount = 0;
        }

        return total_amount;
    }

    /**
     * Lets the layout extend behind the status bar while keeping it stable when system bars
     * change; the bars themselves stay visible.
     */
    private void fullScreen() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations entirely.
     */
    private void completeFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Opens the IronSource wall once without a placement name and once for "DefaultOfferWall",
     * then sets Supersonic client-side callbacks.
     */
    public void showOfferwall() {
        IronSource.showOfferwall();
        IronSource.showOfferwall("DefaultOfferWall");
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
    }

    /**
     * CPA Lead has no SDK here; its wall opens in whatever app handles a VIEW intent for the
     * configured link.
     */
    public void openCPALeadOfferWall() {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(OfferWallsConfig.CPALEAD_DIRECT_OFFERWALL_LINK));
        startActivity(browserIntent);

    }

    /**
     * Shows the AdGem wall with the application context and then registers a callback whose
     * handlers are all empty.
     */
    public void loadAdGemOfferWall() {

        AdGem adGem = AdGem.get();
        adGem.showOfferWall(getApplicationContext());
        adGem.registerOfferWallCallback(new OfferWallCallback() {
            @Override
            public void onOfferWallStateChanged(int i) {
            }

            @Override
            public void onOfferWallClosed() {
                // The OfferWall has been closed
            }

            @Override
            public void onOfferWallReward(int i) {
                //The method executes every time user collects a reward in the OfferWall
            }
        });


    }

    // Show Admob top Banner Ad
    private void showAdmobBannerTop() {
        // The banner is requested through BannerAds first and its container is hidden afterwards
        // when the top banner is turned off in AdsConfig.
        BannerAds.ShowBannerAds(this, admobBannerTop);
        if (!AdsConfig.ENABLE_ADMOB_BANNER_TOP_OFFERS) {
            admobBannerTop.setVisibility(View.GONE);
        }
    }

    // Admob Interstitial Ads
    private void showInterstitial() {
        // The listener shows the interstitial as soon as it loads, so it appears over this screen
        // shortly after opening.
        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(AdsConfig.ADMOB_INTERSTITIAL_ID);
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequestInterstitial);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    public void displayInterstitial() {
        // Both the AdsConfig switch and isLoaded must be true; a disabled flag lets the ad load
        // but never show.
        if (AdsConfig.ENABLE_ADMOB_INTERSTITIAL_OFFERS && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        }
    }

    // Show AppLovin Banner on Activities
    public void showAppLovinBanner() {
        // The AppLovin view is hidden when disabled and otherwise asked for its next ad.
        AppLovinAdView adView = findViewById(R.id.appLovinBannerTop);
        if (!AdsConfig.ENABLE_APPLOVIN_BANNER_TOP_OFFERS) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadNextAd();
        }
    }

    // AppLovin Interstitial Ads
    private void showAppLovinInterstitial() {
        // Creates and shows the AppLovin interstitial at once when enabled; nothing is created
        // otherwise.
        if (AdsConfig.ENABLE_APPLOVIN_INTERSTITIAL_OFFERS) {
            interstitialAppLovinAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
            interstitialAppLovinAd.show();
        }
    }

    // Check VpnService is Already Active Or Not
    @SuppressWarnings("unused")
    public boolean vpn() {
        // Runs only when SecurityConfig.VPN_DETECTION is on; otherwise it returns false without
        // looking at any interface.
        if (SecurityConfig.VPN_DETECTION) {
            try {
                List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

                String currentInterface = "";

                // currentInterface keeps the name of the last interface that was up, so a down
                // interface is checked against the previous up name, and the first match ends the
                // loop.
                for (NetworkInterface networkInterface : networkInterfaces) {

                    if (networkInterface.isUp()) {
                        currentInterface = networkInterface.getName();
                    }

                    // Substring matching means names like "tun0" or "ppp0" count; on a match the
                    // user gets an error toast and the task is sent back and finished, returning
                    // true.
                    if (currentInterface.contains("tun") || currentInterface.contains("ppp")
                            || currentInterface.contains("pptp")) {
                        Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_vpn_detected), Toast.LENGTH_SHORT, true).show();
                        MainActivity.this.moveTaskToBack(true);
                        MainActivity.this.finish();
                        return true;
                    }
                }
            } catch (SocketException e1) {
                // If the interface list cannot be read, the error is printed and the method
                // returns false, letting the activity stay open.
                e1.printStackTrace();
            }
        }
        return false;
    }
}
