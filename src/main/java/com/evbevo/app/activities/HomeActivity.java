/*
 * Runs the home screen of a points-reward app. onCreate binds the feature tiles, the bottom-sheet
 * menu, the floating menu, the auto-advancing slider, the ads and the guided-tour overlay, and
 * each part can be switched off by flags in the config classes. A single onClick routes taps from
 * the home tiles and from either bottom-sheet variant by view id to open* helpers, which start
 * other screens, send intents or leave the app. The balance comes from the App singleton and is
 * written by the static updatePointsView into the static pointsTextView. A main-thread handler
 * ticks the daily-reward countdown every second and raises the PrefManager check-in flag that the
 * daily tile consumes, while a Timer advances the slider every three seconds; onDestroy stops
 * both.
 */
package com.evbevo.app.activities;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinSdk;
import com.evbevo.app.PrefManager;
import com.evbevo.app.R;
import com.evbevo.app.app.App;
import com.evbevo.app.config.AdsConfig;
import com.evbevo.app.config.Config;
import com.evbevo.app.config.FirstLaunchConfig;
import com.evbevo.app.config.HomeConfig;
import com.evbevo.app.config.MenuConfig;
import com.evbevo.app.config.OfferWallsConfig;
import com.evbevo.app.config.SecurityConfig;
import com.evbevo.app.interfaces.UpdatePointsView;
import com.evbevo.app.intros.IntroDefault;
import com.evbevo.app.intros.IntroNormal;
import com.evbevo.app.slider.Adapter;
import com.evbevo.app.slider.Model;
import com.evbevo.app.util.BannerAds;
import com.evbevo.app.webviews.FaqActivity;
import com.evbevo.app.webviews.PrivacyPolicy;
import com.evbevo.app.webviews.TermsOfService;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import es.dmoral.toasty.Toasty;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import net.adxmi.android.os.PointsManager;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Implementing OnClickListener lets one onClick serve every registered view by id, and
 * implementing UpdatePointsView lets other code ask this screen to redraw the balance.
 */
@SuppressWarnings("WeakerAccess")
public class HomeActivity extends Activity implements View.OnClickListener, UpdatePointsView {

    /**
     * SharedPreferences file that stores the generated user id under "user_id" and, after a claim,
     * the day of month under "date".
     */
    public static final String PREFS_NAME = "MyApp_Settings";
    /**
     * Static so that updatePointsView can be static; findViews must assign it before any call to
     * updatePointsView, and it refers to the view of the most recently created instance.
     */
    public static TextView pointsTextView;
    private LinearLayout earnCoinsLinearLayout;
    private LinearLayout contactListLayout, shareListLayout, exitListLayout, faqListLayout;
    private LinearLayout quickListLayout, termsListLayout, privacyListLayout, tutorialListLayout;
    private RelativeLayout contactLayout, shareLayout, exitLayout;
    private RelativeLayout dailyReward1, dailyReward2, dailyReward3, dailyReward4;
    /**
     * Containers for the list and grid bottom menus; bottomMenu hides whichever one its MenuConfig
     * flag disables.
     */
    private RelativeLayout BottomListMenuLayout, BottomGridMenuLayout;
    RelativeLayout admobBanner;
    private PrefManager prefManager;
    /**
     * Holds at most one sheet, list or grid. Both creators return early once it is set, and the
     * list creator runs first, so with both flags on the grid sheet is never built and its grid
     * fields stay unset.
     */
    BottomSheetDialog bottomSheetDialog;
    RelativeLayout contactGridLayout, shareGridLayout, exitGridLayout, faqGridLayout;
    RelativeLayout quickGridLayout, termsGridLayout, privacyGridLayout, tutorialGridLayout;
    /**
     * Alias of this, set in onCreate and used as the Context for intents and PrefManager.
     */
    Activity activity;
    private TextView timerTextView;
    /**
     * Posts runnableTimer on the main thread; onDestroy clears its queue and nulls it.
     */
    private Handler handlerTimer;
    private ImageView refreshImageView;
    private AppLovinInterstitialAdDialog interstitialAppLovinAd;
    List<Model> models;
    Adapter adapter;
    /**
     * Background Timer that drives the slider; cancelled in onDestroy.
     */
    Timer timer;
    ViewPager viewPager;
    /**
     * One background colour per slider page, blended between neighbours in onPageScrolled.
     */
    Integer[] colors = null;
    ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private RelativeLayout offersLayout, videosLayout, wheelLayout, referLayout, redeemLayout;
    /**
     * Armed by the first back press and cleared 1500 ms later; while it is true, a back press
     * exits.
     */
    public boolean doubleBackToExitPressedOnce = false;
    InterstitialAd admobInterstitial;
    FloatingActionsMenu fab;
    /**
     * Layer whose touches collapse the floating menu when it is expanded.
     */
    FrameLayout clickafuera;
    /**
     * Key the showcase library uses to record that this sequence was shown; openQuickView resets
     * that record to replay it.
     */
    private static final String SHOWCASE_ID = "1";

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_PHONE_STATE = 1;

    /**
     * Countdown loop: each run takes the display text from App, writes it to the label and reposts
     * itself 1000 ms later, so it keeps running until onDestroy removes the callbacks.
     */
    Runnable runnableTimer = new Runnable() {
        @Override
        public void run() {
            String displayTimeTemp = App.getInstance().updateTimer();
            // Only this exact text raises the check-in flag, so the comparison depends on the
            // wording App returns; the daily tile reads the flag to decide between awarding and
            // refusing.
            if (displayTimeTemp.equals("Collect Daily Reward Now!")) {
                prefManager.setCheckin(true);
            }
            timerTextView.setText(displayTimeTemp);
            handlerTimer.postDelayed(runnableTimer, 1000);
        }
    };


    /**
     * The order matters: findViews assigns the tiles that transparentSequence targets, admobBanner
     * is found before showAdmobBanner uses it, the bottom containers are found before bottomMenu,
     * and the list sheet is created before the grid sheet, so the list wins when both are enabled.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);

        this.activity = this;

        admobBanner = findViewById(R.id.admobBannerTop);
        BottomListMenuLayout = findViewById(R.id.BottomListMenuLayout);
        BottomGridMenuLayout = findViewById(R.id.BottomGridMenuLayout);

        SharedPreferences video_button_show = getSharedPreferences("video_button_show", MODE_PRIVATE);
        fullScreen();
        findViews();
        transparentSequence();
        showAdmobBanner();
        showAdmobInterstitial();
        showAppLovinBanner();
        showAppLovinInterstitial();

        createBottomListSheetDialog();
        createBottomGridSheetDialog();
        homeSlider();
        bottomMenu();
        floatingMenu();
        vpn();
    }

    /**
     * Besides binding and wiring the home tiles, this starts the countdown, creates the user id on
     * first run and hides disabled tiles.
     */
    private void findViews() {

        handlerTimer = new Handler();
        // Posting before prefManager and timerTextView are assigned further down is fine: the
        // first run comes 1000 ms later on the main thread, after onCreate has returned.
        handlerTimer.postDelayed(runnableTimer, 1000);

        Calendar calendar = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        String formattedDate = simpleDateFormat.format(calendar.getTime());

        prefManager = new PrefManager(this);
        // isUserId() true marks a first run. A random UUID string is saved as "user_id", then the
        // flag is cleared so later launches keep the same id.
        if (prefManager.isUserId()) {
            UUID uuid = UUID.fromString(Config.UserId);
            String uuidString = UUID.randomUUID().toString();

            SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("user_id", uuidString);
            editor.apply();
            prefManager.setUserId(false);
        }
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Falls back to Config.UserId when no id has been stored in this file.
        String gotUserId = settings.getString("user_id", Config.UserId);
        String resetDays = settings.getString("date", "0");

        String appKey = OfferWallsConfig.IRONSOURCE_APP_KEY;

        pointsTextView = findViewById(R.id.textView_points_activity_home);
        timerTextView = findViewById(R.id.tvTimer);
        refreshImageView = findViewById(R.id.imageRefresh);

        earnCoinsLinearLayout = findViewById(R.id.layout_daily);
        offersLayout = findViewById(R.id.offersLayout);
        videosLayout = findViewById(R.id.videosLayout);
        wheelLayout = findViewById(R.id.wheelLayout);
        referLayout = findViewById(R.id.referLayout);
        redeemLayout = findViewById(R.id.redeemLayout);
        contactLayout = findViewById(R.id.contactLayout);
        shareLayout = findViewById(R.id.shareLayout);
        exitLayout = findViewById(R.id.exitLayout);


        // All tiles share this activity as listener; onClick tells them apart by view id.
        refreshImageView.setOnClickListener(this);
        earnCoinsLinearLayout.setOnClickListener(this);
        offersLayout.setOnClickListener(this);
        videosLayout.setOnClickListener(this);
        wheelLayout.setOnClickListener(this);
        referLayout.setOnClickListener(this);
        redeemLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        exitLayout.setOnClickListener(this);


        // GONE removes a tile from the layout. transparentSequence checks the same HomeConfig
        // flags, so hidden tiles get no tour step.
        if (!HomeConfig.ENABLE_DAILY_REWARD_BUTTON) {
            earnCoinsLinearLayout.setVisibility(View.GONE);
        }

        if (!HomeConfig.ENABLE_OFFERS_BUTTON) {
            offersLayout.setVisibility(View.GONE);
        }

        if (!HomeConfig.ENABLE_VIDEOS_BUTTON) {
            videosLayout.setVisibility(View.GONE);
        }

        if (!HomeConfig.ENABLE_WHEEL_BUTTON) {
            wheelLayout.setVisibility(View.GONE);
        }

        if (!HomeConfig.ENABLE_REFER_BUTTON) {
            referLayout.setVisibility(View.GONE);
        }

        if (!HomeConfig.ENABLE_REDEEM_BUTTON) {
            redeemLayout.setVisibility(View.GONE);
        }

        if (!HomeConfig.ENABLE_CONTACT_BUTTON) {
            contactLayout.setVisibility(View.GONE);
        }

        if (!HomeConfig.ENABLE_SHARE_BUTTON) {
            shareLayout.setVisibility(View.GONE);
        }

        if (!HomeConfig.ENABLE_EXIT_BUTTON) {
            exitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only layout flags are set, so the content draws under the status bar while the bars stay
     * visible; LAYOUT_STABLE keeps the insets constant when bar visibility changes.
     */
    private void fullScreen() {
        View decorView = getWindow().getDecorView();
        // Lay the content out behind the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Builds the list-style bottom sheet. It returns if that menu is disabled or if a sheet
     * already exists, so one activity holds at most one sheet.
     */
    private void createBottomListSheetDialog() {

        if (!MenuConfig.ENABLE_BOTTOM_LIST_MENU) {
            return;
        }

        if (bottomSheetDialog != null) {
            return;
        }

        // Inflated with no parent because the dialog supplies the container in setContentView
        // below.
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_list, null);
        contactListLayout = view.findViewById(R.id.contactListLayout);
        shareListLayout = view.findViewById(R.id.shareListLayout);
        exitListLayout = view.findViewById(R.id.exitListLayout);
        faqListLayout = view.findViewById(R.id.faqListLayout);
        termsListLayout = view.findViewById(R.id.termsListLayout);
        privacyListLayout = view.findViewById(R.id.privacyListLayout);
        quickListLayout = view.findViewById(R.id.quickListLayout);
        tutorialListLayout = view.findViewById(R.id.tutorialListLayout);

        // Sheet items share the home tiles' listener; their own ids map to the same actions in
        // onClick.
        contactListLayout.setOnClickListener(this);
        shareListLayout.setOnClickListener(this);
        exitListLayout.setOnClickListener(this);
        faqListLayout.setOnClickListener(this);
        termsListLayout.setOnClickListener(this);
        privacyListLayout.setOnClickListener(this);
        quickListLayout.setOnClickListener(this);
        tutorialListLayout.setOnClickListener(this);

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);

        // Items are hidden after the sheet is built; they stay in the view tree and keep their
        // listeners.
        if (!MenuConfig.ENABLE_BOTTOM_MENU_PRIVACY) {
            privacyListLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_MENU_TERMS) {
            termsListLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_MENU_FAQ) {
            faqListLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_MENU_QUICK_VIEW) {
            quickListLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_MENU_TUTORIAL) {
            tutorialListLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_MENU_CONTACT) {
            contactListLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_MENU_SHARE) {
            shareListLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_MENU_EXIT) {
            exitListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Grid variant of the sheet, with the same item set and flags as the list. Because onCreate
     * builds the list first, this only builds a sheet when the list menu is disabled.
     */
    private void createBottomGridSheetDialog() {

        if (!MenuConfig.ENABLE_BOTTOM_GRID_MENU) {
            return;
        }

        if (bottomSheetDialog != null) {
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_grid, null);
        contactGridLayout = view.findViewById(R.id.contactGridLayout);
        shareGridLayout = view.findViewById(R.id.shareGridLayout);
        exitGridLayout = view.findViewById(R.id.exitGridLayout);
        faqGridLayout = view.findViewById(R.id.faqGridLayout);
        termsGridLayout = view.findViewById(R.id.termsGridLayout);
        privacyGridLayout = view.findViewById(R.id.privacyGridLayout);
        quickGridLayout = view.findViewById(R.id.quickGridLayout);
        tutorialGridLayout = view.findViewById(R.id.tutorialGridLayout);

        contactGridLayout.setOnClickListener(this);
        shareGridLayout.setOnClickListener(this);
        exitGridLayout.setOnClickListener(this);
        faqGridLayout.setOnClickListener(this);
        termsGridLayout.setOnClickListener(this);
        privacyGridLayout.setOnClickListener(this);
        quickGridLayout.setOnClickListener(this);
        tutorialGridLayout.setOnClickListener(this);

        // Assigning here blocks any later creator call, mirroring the list path.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);

        if (!MenuConfig.ENABLE_BOTTOM_MENU_PRIVACY) {
            privacyGridLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_MENU_TERMS) {
            termsGridLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_MENU_FAQ) {
            faqGridLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_MENU_QUICK_VIEW) {
            quickGridLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_MENU_TUTORIAL) {
            tutorialGridLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_MENU_CONTACT) {
            contactGridLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_MENU_SHARE) {
            shareGridLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_MENU_EXIT) {
            exitGridLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The View parameter fits a layout onClick attribute. A sheet must exist, which needs
     * ENABLE_BOTTOM_LIST_MENU or ENABLE_BOTTOM_GRID_MENU.
     */
    public void showDialog(View view) {
        bottomSheetDialog.show();
    }

    /**
     * Each lifecycle callback below redraws the balance so it reflects points earned on other
     * screens.
     */
    @Override
    protected void onStart() {
        super.onStart();
        updatePointsView();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        updatePointsView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatePointsView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        updatePointsView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        updatePointsView();
    }

    /**
     * Stops both repeating jobs: removing all callbacks ends the countdown loop, and cancelling
     * the Timer stops the slider task from posting page changes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        updatePointsView();

        handlerTimer.removeCallbacksAndMessages(null);
        handlerTimer = null;
        timer.cancel();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // syncPoints runs first; the label then shows whatever getPoints returns at that
            // moment, and the icon plays the rotate animation as feedback.
            case R.id.imageRefresh:

                App.getInstance().syncPoints();
                updatePointsView();

                findViewById(R.id.imageRefresh).startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));

                break;

            // Claims the daily reward. A fresh PrefManager re-reads the check-in flag, so the tap
            // sees what runnableTimer last stored.
            case R.id.layout_daily:

                prefManager = new PrefManager(activity);
                if (prefManager.isCheckin()) {
                    Calendar calendar = Calendar.getInstance();
                    // Two-digit day of month, for example the 7th gives "07", saved under "date".
                    @SuppressLint("SimpleDateFormat") final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
                    String formattedDate = simpleDateFormat.format(calendar.getTime());

                    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("date", formattedDate);
                    editor.apply();
                    // Cleared at once, so every tap goes to the refusal branch until runnableTimer
                    // raises the flag again.
                    prefManager.setCheckin(false);

                    // The same amount goes to App's record, tagged with the daily reward type, and
                    // to PointsManager, then the label is redrawn.
                    int amount = HomeConfig.DAILY_REWARD_AMOUNT;
                    App.getInstance().updateRewardsPoints(amount, Config.TYPE_DAILY_REWARD);
                    PointsManager.getInstance(activity).awardPoints(amount);
                    updatePointsView();

                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_daily_bonus);
                    // A transparent window background lets the layout's own shape show without the
                    // default frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // Success and refusal share one layout; swapping which title or icon is
                    // visible selects the variant.
                    dialog.findViewById(R.id.tvTitle).setVisibility(View.GONE);
                    dialog.findViewById(R.id.tvTitle_2).setVisibility(View.VISIBLE);
                    TextView tvMessage = dialog.findViewById(R.id.tvMessage);
                    // With an amount of 10 the message reads "10 " followed by the received-points
                    // string.
                    tvMessage.setText(amount + " " + getResources().getString(R.string.desc_points_received));
                    dialog.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updatePointsView();
                            dialog.dismiss();
                        }
                    });

                    // Taps outside do nothing; only OK closes the dialog, and in the success case
                    // it redraws the balance first.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    // SHOW RESTRICTED DIALOG
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_daily_bonus);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // Refusal variant: alternate icon, already-rewarded title and a
                    // come-back-later message.
                    dialog.findViewById(R.id.imgIcon).setVisibility(View.GONE);
                    dialog.findViewById(R.id.imgIcon_2).setVisibility(View.VISIBLE);
                    TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                    tvTitle.setText(getResources().getString(R.string.desc_already_rewarded));
                    TextView tvMessage = dialog.findViewById(R.id.tvMessage);
                    tvMessage.setText(getResources().getString(R.string.desc_come_back_later));
                    dialog.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                break;

            case R.id.offersLayout:
                openOffers();
                break;

            case R.id.videosLayout:
                openVideos();
                break;

            case R.id.wheelLayout:
                openWheel();
                break;

            case R.id.referLayout:
                openRefer();
                break;

            case R.id.redeemLayout:
                openRedeem();
                break;

            case R.id.contactLayout:
                openContact();
                break;

            // Contact, FAQ, terms, privacy, quick view, tutorial, share and exit each have a
            // home-tile, list and/or grid id, and all ids of one item lead to the same helper.
            case R.id.contactListLayout:
                openContact();
                break;

            case R.id.contactGridLayout:
                openContact();
                break;


            case R.id.faqListLayout:
                openFaq();
                break;

            case R.id.faqGridLayout:
                openFaq();
                break;


            case R.id.termsListLayout:
                openTerms();
                break;

            case R.id.termsGridLayout:
                openTerms();
                break;


            case R.id.privacyListLayout:
                openPrivacy();
                break;

            case R.id.privacyGridLayout:
                openPrivacy();
                break;


            case R.id.quickListLayout:
                openQuickView();
                break;

            case R.id.quickGridLayout:
                openQuickView();
                break;


            // The two intro flags are checked separately, so when both are true both intro screens
            // start, the second on top of the first.
            case R.id.tutorialListLayout:

                if (FirstLaunchConfig.ENABLE_FIRST_LAUNCH_INTRO_NORMAL) {
                    openIntroNormal();
                }

                if (FirstLaunchConfig.ENABLE_FIRST_LAUNCH_INTRO_DEFAULT) {
                    openIntroDefaultFinish();
                }
                break;

            case R.id.tutorialGridLayout:

                if (FirstLaunchConfig.ENABLE_FIRST_LAUNCH_INTRO_NORMAL) {
                    openIntroNormal();
                }

                if (FirstLaunchConfig.ENABLE_FIRST_LAUNCH_INTRO_DEFAULT) {
                    openIntroDefaultFinish();
                }
                break;


            case R.id.shareLayout:
                openShare();
                break;

            case R.id.shareListLayout:
                openShare();
                break;

            case R.id.shareGridLayout:
                openShare();
                break;


            case R.id.exitLayout:
                openExit();
                break;

            case R.id.exitListLayout:
                openExit();
                break;

            case R.id.exitGridLayout:
                openExit();
                break;
        }

    }

    /**
     * Concatenating with "" turns whatever getPoints returns into text. Requires pointsTextView to
     * be set.
     */
    public static void updatePointsView() {
        pointsTextView.setText("" + App.getInstance().getPoints());
    }

    /**
     * The source argument is ignored; any update notice redraws the whole balance.
     */
    @Override
    public void onUpdatePointsView(String source) {
        updatePointsView();
    }

    /**
     * Runtime permission requests exist only from API 23 on; on older releases permissions are
     * granted at install time, so nothing is asked there.
     */
    private void checkReadPhoneStatePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasGetReadPhoneStatePermission()) {
                requestReadPhoneStatePermission();
            }
        }

    }

    private boolean hasGetReadPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission
                .READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A toast explains the request, then the system prompt opens; the answer arrives in
     * onRequestPermissionsResult with REQUEST_READ_PHONE_STATE.
     */
    private void requestReadPhoneStatePermission() {
        Toast.makeText(this, "Only grant the permission, can you start the mission!", Toast.LENGTH_SHORT).show();
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == REQUEST_READ_PHONE_STATE) {
                // An empty grantResults means the request was interrupted, so that case counts as
                // denied along with an explicit refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "The Permission has granted,you can get your mission now", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Not get the permission,so you cannot get your mission", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Double-press exit: the first press arms the flag and warns, and a second press within 1500
     * ms calls openExit. Pressing at 0 s and again at 1.0 s exits; pressing at 0 s and 2.0 s just
     * warns twice.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            openExit();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toasty.warning(this, getResources().getString(R.string.msg_double_back_pressed), Toast.LENGTH_SHORT, true).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 1500);
    }

    /**
     * Builds a guided tour over each enabled home tile in a fixed order, ending with the daily
     * reward tile in a rectangle. Because the sequence is stored under SHOWCASE_ID, openQuickView
     * must reset it before this can play again.
     */
    private void transparentSequence() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(400); // delay between each showcase view

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, SHOWCASE_ID);

        sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
            @Override
            public void onShow(MaterialShowcaseView itemView, int position) {
            }
        });

        sequence.setConfig(config);

        if (HomeConfig.ENABLE_OFFERS_BUTTON) {
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(offersLayout)
                    .setDismissText(getResources().getString(R.string.showcase_button_dismiss))
                    .setSkipText(getResources().getString(R.string.showcase_button_skip))
                    .setContentText(getResources().getString(R.string.desc_quick_view_001))
                    .setMaskColour(Color.argb(150, 000, 000, 000))
                    .build()
            );
        }

        if (HomeConfig.ENABLE_VIDEOS_BUTTON) {
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(videosLayout)
                    .setDismissText(getResources().getString(R.string.showcase_button_dismiss))
                    .setSkipText(getResources().getString(R.string.showcase_button_skip))
                    .setContentText(getResources().getString(R.string.desc_quick_view_002))
                    .setMaskColour(Color.argb(150, 000, 000, 000))
                    .build()
            );
        }

        if (HomeConfig.ENABLE_WHEEL_BUTTON) {
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(wheelLayout)
                    .setDismissText(getResources().getString(R.string.showcase_button_dismiss))
                    .setSkipText(getResources().getString(R.string.showcase_button_skip))
                    .setContentText(getResources().getString(R.string.desc_quick_view_003))
                    .setMaskColour(Color.argb(150, 000, 000, 000))
                    .build()
            );
        }

        if (HomeConfig.ENABLE_REFER_BUTTON) {
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(referLayout)
                    .setDismissText(getResources().getString(R.string.showcase_button_dismiss))
                    .setSkipText(getResources().getString(R.string.showcase_button_skip))
                    .setContentText(getResources().getString(R.string.desc_quick_view_004))
                    .setMaskColour(Color.argb(150, 000, 000, 000))
                    .build()
            );
        }

        if (HomeConfig.ENABLE_REDEEM_BUTTON) {
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(redeemLayout)
                    .setDismissText(getResources().getString(R.string.showcase_button_dismiss))
                    .setSkipText(getResources().getString(R.string.showcase_button_skip))
                    .setContentText(getResources().getString(R.string.desc_quick_view_005))
                    .setMaskColour(Color.argb(150, 000, 000, 000))
                    .build()
            );
        }

        if (HomeConfig.ENABLE_CONTACT_BUTTON) {
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(contactLayout)
                    .setDismissText(getResources().getString(R.string.showcase_button_dismiss))
                    .setSkipText(getResources().getString(R.string.showcase_button_skip))
                    .setContentText(getResources().getString(R.string.desc_quick_view_006))
                    .setMaskColour(Color.argb(150, 000, 000, 000))
                    .build()
            );
        }

        if (HomeConfig.ENABLE_SHARE_BUTTON) {
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(shareLayout)
                    .setDismissText(getResources().getString(R.string.showcase_button_dismiss))
                    .setSkipText(getResources().getString(R.string.showcase_button_skip))
                    .setContentText(getResources().getString(R.string.desc_quick_view_007))
                    .setMaskColour(Color.argb(150, 000, 000, 000))
                    .build()
            );
        }

        if (HomeConfig.ENABLE_EXIT_BUTTON) {
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(exitLayout)
                    .setDismissText(getResources().getString(R.string.showcase_button_dismiss))
                    .setSkipText(getResources().getString(R.string.showcase_button_skip))
                    .setContentText(getResources().getString(R.string.desc_quick_view_008))
                    .setMaskColour(Color.argb(150, 000, 000, 000))
                    .build()
            );
        }

        if (HomeConfig.ENABLE_DAILY_REWARD_BUTTON) {
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(earnCoinsLinearLayout)
                    .setDismissText(getResources().getString(R.string.showcase_button_dismiss))
                    .setSkipText(getResources().getString(R.string.showcase_button_skip))
                    .setContentText(getResources().getString(R.string.desc_quick_view_009))
                    .withRectangleShape(true)
                    .setMaskColour(Color.argb(150, 000, 000, 000))
                    .build()
            );
        }

        sequence.start();
    }

    /**
     * Fills the slider with four fixed pages, attaches the adapter, starts the auto-advance timer
     * and sets up the background colour blending.
     */
    public void homeSlider() {

        models = new ArrayList<>();
        models.add(new Model(R.drawable.image_offers, getString(R.string.title_slider_001), getString(R.string.desc_slider_001)));
        models.add(new Model(R.drawable.image_videos, getString(R.string.title_slider_002), getString(R.string.desc_slider_002)));
        models.add(new Model(R.drawable.image_invite, getString(R.string.title_slider_003), getString(R.string.desc_slider_003)));
        models.add(new Model(R.drawable.image_gift, getString(R.string.title_slider_004), getString(R.string.desc_slider_004)));

        adapter = new Adapter(models, this);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        // Pixel padding of 50 on the left and right insets the pages inside the pager.
        viewPager.setPadding(50, 0, 50, 0);

        // TimerTask runs on the Timer's own thread, so the page change is posted to the pager to
        // run on the UI thread.
        final TimerTask sliderTask = new TimerTask() {

            @Override
            public void run() {

                viewPager.post(new Runnable() {
                    public void run() {

                        if (viewPager.getCurrentItem() == 0)
                            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

                        // Index 3 is the last of the four models added above; it wraps to the
                        // first page, and any other index moves forward by one. Adding or removing
                        // pages means changing this index too.
                        if (viewPager.getCurrentItem() == 3)
                            viewPager.setCurrentItem(0);

                        else {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                    }
                });
            }
        };

        timer = new Timer();
        // First advance after 3000 ms, then one every 3000 ms until onDestroy cancels the timer.
        timer.schedule(sliderTask, 3000, 3000);

        // One colour per page, in page order. They are all equal now, so the blend gives a
        // constant background; different entries would cross-fade during swipes.
        colors = new Integer[]{

                getResources().getColor(R.color.white_light),
                getResources().getColor(R.color.white_light),
                getResources().getColor(R.color.white_light),
                getResources().getColor(R.color.white_light)
        };

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // While moving from page p to p+1 the background is blended by positionOffset; at
                // position 1 and offset 0.25 it is 25% of the way from colors[1] to colors[2].
                // Checking both lengths keeps colors[position + 1] in range when the array is
                // shorter than the page count, and the last page uses the last colour.
                if (position < (adapter.getCount() - 1) && position < (colors.length - 1)) {
                    viewPager.setBackgroundColor((Integer) argbEvaluator.evaluate(positionOffset, colors[position],
                            colors[position + 1]));
                } else {
                    viewPager.setBackgroundColor(colors[colors.length - 1]);
                }

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Wires the floating action menu: contact, share and exit buttons, plus an outside layer that
     * collapses it, each hidden by its MenuConfig flag.
     */
    public void floatingMenu() {

        fab = findViewById(R.id.fab);
        clickafuera = findViewById(R.id.clickafuera);

        clickafuera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch that collapses the menu; returning false when
                // it is closed lets the touch reach the views beneath.
                if (fab.isExpanded()) {
                    fab.collapse();
                    return true;
                } else return false;
            }
        });

        findViewById(R.id.button_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openContact();
            }
        });

        findViewById(R.id.button_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShare();
            }
        });

        findViewById(R.id.button_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExit();
            }
        });

        // Hiding fab hides the whole menu; the per-button flags below hide single entries.
        if (!MenuConfig.ENABLE_FLOATING_MENU) {
            fab.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_FLOATING_MENU_CONTACT) {
            findViewById(R.id.button_contact).setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_FLOATING_MENU_SHARE) {
            findViewById(R.id.button_share).setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_FLOATING_MENU_EXIT) {
            findViewById(R.id.button_exit).setVisibility(View.GONE);
        }

    }

    /**
     * The feature helpers below each start a screen from the activity alias; the offers tile opens
     * MainActivity.
     */
    public void openOffers() {
        startActivity(new Intent(activity, MainActivity.class));
    }

    public void openVideos() {
        startActivity(new Intent(activity, VideosActivity.class));
    }

    public void openWheel() {
        startActivity(new Intent(activity, WheelActivity.class));
    }

    public void openRefer() {
        startActivity(new Intent(activity, ReferActivity.class));
    }

    public void openRedeem() {
        startActivity(new Intent(activity, RedeemActivity.class));
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to email apps, addressed to
     * Config.CONTACT_EMAIL.
     */
    public void openContact() {
        Intent intentContact = new Intent(Intent.ACTION_SENDTO);
        intentContact.setData(Uri.parse("mailto:" + Config.CONTACT_EMAIL));
        startActivity(Intent.createChooser(intentContact, getString(R.string.button_contact)));
    }

    /**
     * Builds a plain-text share: newline, recommendation text, blank line, link, blank line. The
     * link is the fixed store listing for this package unless ENABLE_CUSTOM_SHARE_URL selects
     * Config.CUSTOM_SHARE_URL.
     */
    public void openShare() {
        Intent intentShare = new Intent(Intent.ACTION_SEND);
        intentShare.setType("text/plain");
        intentShare.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        String shareMessage = "\n" + getResources().getString(R.string.msg_let_me_recommend_you_this_application) + "\n\n";
        if (!Config.ENABLE_CUSTOM_SHARE_URL) {
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.evbevo.app" + "\n\n";
        } else {
            shareMessage = shareMessage + Config.CUSTOM_SHARE_URL + "\n\n";
        }
        intentShare.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(intentShare, getResources().getString(R.string.msg_choose_one)));
    }

    /**
     * Sends the task to the background and finishes this activity; the process is not killed.
     */
    public void openExit() {
        moveTaskToBack(true);
        finish();
    }

    public void openFaq() {
        startActivity(new Intent(activity, FaqActivity.class));
    }

    public void openTerms() {
        startActivity(new Intent(activity, TermsOfService.class));
    }

    public void openPrivacy() {
        startActivity(new Intent(activity, PrivacyPolicy.class));
    }

    /**
     * Clears the record that the tour was shown and rebuilds it, so the same sequence plays again.
     */
    public void openQuickView() {
        MaterialShowcaseView.resetSingleUse(this, SHOWCASE_ID);
        transparentSequence();
    }

    public void openIntroNormal() {
        Intent introduction = new Intent(activity, IntroNormal.class);
        startActivity(introduction);
    }

    public void openIntroDefaultFinish() {
        Intent introduction = new Intent(activity, IntroDefault.class);
        startActivity(introduction);
    }

    /**
     * The banner load runs whatever the flag says; the flag only controls whether the container
     * stays visible.
     */
    private void showAdmobBanner() {
        BannerAds.ShowBannerAds(this, admobBanner);

        if (!AdsConfig.ENABLE_ADMOB_BANNER_MIDDEL_HOME) {
            admobBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Loaded at start-up; the listener shows the ad as soon as it arrives through
     * displayInterstitial, which applies the home flag.
     */
    private void showAdmobInterstitial() {
        admobInterstitial = new InterstitialAd(this); //ADMOB INTERSTITIAL*
        admobInterstitial.setAdUnitId(AdsConfig.ADMOB_INTERSTITIAL_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    /**
     * Shows the ad only when the home flag allows it and an ad has finished loading, so early
     * calls do nothing.
     */
    public void displayInterstitial() {
        if (AdsConfig.ENABLE_ADMOB_INTERSTITIAL_HOME) {
            if (admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            }
        }
    }

    /**
     * Unlike the AdMob banner, this one is loaded only when its flag is on; otherwise its view is
     * hidden without a request.
     */
    public void showAppLovinBanner() {
        final AppLovinAdView adView = findViewById(R.id.appLovinBannerTop); //APPLOVIN BANNER*

        if (!AdsConfig.ENABLE_APPLOVIN_BANNER_MIDDEL_HOME) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadNextAd();
        }
    }

    /**
     * Created and shown right away when enabled; no load listener is attached before show.
     */
    private void showAppLovinInterstitial() {
        if (AdsConfig.ENABLE_APPLOVIN_INTERSTITIAL_HOME) {
            interstitialAppLovinAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this); //APPLOVIN INTERSTITIAL*
            interstitialAppLovinAd.show();
        }
    }

    /**
     * Hides the containers of the disabled bottom menus; building the sheets is done separately by
     * the create methods.
     */
    public void bottomMenu() {
        if (!MenuConfig.ENABLE_BOTTOM_LIST_MENU) {
            BottomListMenuLayout.setVisibility(View.GONE);
        }

        if (!MenuConfig.ENABLE_BOTTOM_GRID_MENU) {
            BottomGridMenuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Scans network interfaces that are up. A name containing "tun", "ppp" or "pptp", such as
     * "tun0", shows an error toast, backgrounds the task, finishes the activity and returns true.
     */
    public boolean vpn() {
        if (SecurityConfig.VPN_DETECTION) {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface networkInterface : interfaces) {
                    // Interfaces that are down keep the empty name, which matches none of the
                    // patterns.
                    String ifname = "";
                    if (networkInterface.isUp()) ifname = networkInterface.getName();
                    if (ifname.contains("tun") || ifname.contains("ppp") || ifname.contains("pptp")) {
                        Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_vpn_detected), Toast.LENGTH_SHORT, true).show();
                        moveTaskToBack(true);
                        finish();
                        return true;
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
