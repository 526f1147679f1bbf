/*
 * Lists the payout options as a grid and lets the user turn a point balance into a redemption
 * request. Tapping a row opens a dialog that checks the balance and the entered address, then
 * posts the request to the backend; a successful response deducts the points and shows a
 * confirmation. The screen also loads banner and interstitial ads according to the AdsConfig
 * flags, and it closes itself when a VPN-like network interface is up. All balance display goes
 * through the static pointsTextView and updatePointsView, so onCreate must assign that view before
 * any lifecycle callback, refresh tap or server response calls updatePointsView.
 */
package com.evbevo.app.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinSdk;
import com.evbevo.app.R;
import com.evbevo.app.app.App;
import com.evbevo.app.config.AdsConfig;
import com.evbevo.app.config.Config;
import com.evbevo.app.config.RedeemConfig;
import com.evbevo.app.config.SecurityConfig;
import com.evbevo.app.interfaces.UpdatePointsView;
import com.evbevo.app.util.BannerAds;
import com.evbevo.app.util.CustomRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import es.dmoral.toasty.Toasty;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.adxmi.android.os.PointsManager;

import org.json.JSONObject;

/**
 * Implements UpdatePointsView so other components can ask this screen to redraw the balance
 * through onUpdatePointsView.
 */
public class RedeemActivity extends AppCompatActivity implements UpdatePointsView {

    ImageButton backButton;
    /**
     * Static so that the static updatePointsView can reach it; it is assigned in onCreate, and any
     * call to updatePointsView before that throws a NullPointerException.
     */
    public static TextView pointsTextView;
    RelativeLayout admobBannerTop;
    GridView listView;
    InterstitialAd admobInterstitial;
    /**
     * Set only when the AppLovin interstitial flag is on; otherwise it stays null.
     */
    private AppLovinInterstitialAdDialog interstitialAppLovinAd;
    // Email Pattern
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    EditText edtEmail;
    ImageView imageRefresh;
    /**
     * The endpoint for every redemption POST, built once when the class loads by appending the
     * script name to Config.BACKEND_URL.
     */
    public static String Redeem_URL = Config.BACKEND_URL+"rec_redeem.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_redeem);

        admobBannerTop = findViewById(R.id.admobBannerTop);
        // Assigning the shared points view here, before onStart runs, gives every later
        // updatePointsView call a view to write to.
        pointsTextView = findViewById(R.id.textView_points_activity_home);

        fullScreen();
        initview();

        // The ad helpers each read their own AdsConfig flag, so calling all four is harmless when
        // a network is switched off; each one only hides its view or skips showing.
        showAdmobBannerTop();
        showInterstitial();
        showAppLovinBanner();
        showAppLovinInterstitial();

        // If a VPN-like interface is found this calls finish(), but onCreate still continues and
        // wires up the buttons below, because finish only schedules the activity to close.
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
            public void onClick(View view) {
                // The label shows whatever getPoints returns right after syncPoints is called; the
                // rotate animation is only visual feedback for the tap.
                App.getInstance().syncPoints();
                RedeemActivity.updatePointsView();
                findViewById(R.id.imageRefresh).startAnimation(AnimationUtils.loadAnimation(RedeemActivity.this,R.anim.rotate));
            }
        });
    }

    private void initview() {

        listView = findViewById(R.id.listView);
        // The three RedeemConfig arrays are parallel: the entry at index i of each describes the
        // same payout row, and the titles array sets how many rows there are.
        CustomAdapter adapter = new CustomAdapter(this, RedeemConfig.payout_titles, RedeemConfig.payout_images, RedeemConfig.payout_descriptions);
        listView.setAdapter(adapter);

    }

        /**
         * Binds each payout row from the parallel arrays and sends a tap to Redeem with the
         * matching provider's title, cost, amount label and prompt.
         */
        class CustomAdapter extends ArrayAdapter<String> {

        Context context;
        int[] image;
        String[] title;
        String[] description;
        public CustomAdapter(Context context, String[] titleArray, int[] imageArray, String[] descriptionArray) {
            // Passing titleArray to the super constructor makes getCount equal titleArray.length,
            // so the image and description arrays need at least that many entries or getView
            // throws ArrayIndexOutOfBoundsException.
            super(context, R.layout.items_offers,titleArray);
            this.context = context;
            this.image = imageArray;
            this.title = titleArray;
            this.description = descriptionArray;

        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call; convertView is ignored, so each row gets its
            // own views and its own click listener.
            View row = layoutInflater.inflate(R.layout.items_offers, parent, false);
            ImageView myImage = row.findViewById(R.id.imageView);
            final TextView mytitle = row.findViewById(R.id.textView);
            TextView mydescription = row.findViewById(R.id.textView2);

            // Position indexes all three arrays, so for position 2 the row shows image[2],
            // title[2] and description[2].
            myImage.setImageResource(image[position]);
            mytitle.setText(title[position]);

            // The listener captures mytitle, so a tap is routed by the text currently shown in the
            // row, not by its position.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Routing is done by exact string equality with the shown title, including
                    // case, spaces and the dollar sign. A row whose title matches none of these
                    // literals does nothing when tapped. Because the literals are distinct, each
                    // tap triggers at most one Redeem call.
                    if (mytitle.getText().equals("PayPal $5")){
                        Redeem(RedeemConfig.PAYPAL_DIALOG_TITLE, RedeemConfig.PAYPAL_DIALOG_5_POINTS, RedeemConfig.PAYPAL_DIALOG_5_AMOUNT,getResources().getString(R.string.desc_enter_your_paypal_email_adress));
                    }
                    if (mytitle.getText().equals("PayPal $10")){
                        Redeem(RedeemConfig.PAYPAL_DIALOG_TITLE, RedeemConfig.PAYPAL_DIALOG_10_POINTS, RedeemConfig.PAYPAL_DIALOG_10_AMOUNT,getResources().getString(R.string.desc_enter_your_paypal_email_adress));
                    }
                    if (mytitle.getText().equals("PayPal $25")){
                        Redeem(RedeemConfig.PAYPAL_DIALOG_TITLE, RedeemConfig.PAYPAL_DIALOG_25_POINTS, RedeemConfig.PAYPAL_DIALOG_25_AMOUNT,getResources().getString(R.string.desc_enter_your_paypal_email_adress));
                    }
                    if (mytitle.getText().equals("PayPal $50")){
                        Redeem(RedeemConfig.PAYPAL_DIALOG_TITLE, RedeemConfig.PAYPAL_DIALOG_50_POINTS, RedeemConfig.PAYPAL_DIALOG_50_AMOUNT,getResources().getString(R.string.desc_enter_your_paypal_email_adress));
                    }
                    if (mytitle.getText().equals("PayPal $100")){
                        Redeem(RedeemConfig.PAYPAL_DIALOG_TITLE, RedeemConfig.PAYPAL_DIALOG_100_POINTS, RedeemConfig.PAYPAL_DIALOG_100_AMOUNT,getResources().getString(R.string.desc_enter_your_paypal_email_adress));
                    }

                    // The Bitcoin rows pass the literal "Enter your BTC adress:" as the prompt,
                    // and Redeem compares against that same literal to choose its BTC branch, so
                    // the two texts must stay identical.
                    if (mytitle.getText().equals("Bitcoin $5")){
                        Redeem(RedeemConfig.BTC_DIALOG_TITLE, RedeemConfig.BTC_DIALOG_5_POINTS, RedeemConfig.BTC_DIALOG_5_AMOUNT,"Enter your BTC adress:");
                    }
                    if (mytitle.getText().equals("Bitcoin $10")){
                        Redeem(RedeemConfig.BTC_DIALOG_TITLE, RedeemConfig.BTC_DIALOG_10_POINTS, RedeemConfig.BTC_DIALOG_10_AMOUNT, "Enter your BTC adress:");
                    }
                    if (mytitle.getText().equals("Bitcoin $25")){
                        Redeem(RedeemConfig.BTC_DIALOG_TITLE, RedeemConfig.BTC_DIALOG_25_POINTS, RedeemConfig.BTC_DIALOG_25_AMOUNT, "Enter your BTC adress:");
                    }
                    if (mytitle.getText().equals("Bitcoin $50")){
                        Redeem(RedeemConfig.BTC_DIALOG_TITLE, RedeemConfig.BTC_DIALOG_50_POINTS, RedeemConfig.BTC_DIALOG_50_AMOUNT, "Enter your BTC adress:");
                    }
                    if (mytitle.getText().equals("Bitcoin $100")){
                        Redeem(RedeemConfig.BTC_DIALOG_TITLE, RedeemConfig.BTC_DIALOG_100_POINTS, RedeemConfig.BTC_DIALOG_100_AMOUNT, "Enter your BTC adress:");
                    }

                    // Every non-Bitcoin provider follows one pattern: the provider's dialog title,
                    // the points cost and amount label for that tier, and an email prompt from
                    // string resources. Redeem then sends all of these through its
                    // email-validating branch.
                    if (mytitle.getText().equals("Amazon $10")){
                        Redeem(RedeemConfig.AMAZON_DIALOG_TITLE, RedeemConfig.AMAZON_DIALOG_10_POINTS, RedeemConfig.AMAZON_DIALOG_10_AMOUNT,getResources().getString(R.string.desc_enter_your_amazon_email_adress));
                    }
                    if (mytitle.getText().equals("Amazon $25")){
                        Redeem(RedeemConfig.AMAZON_DIALOG_TITLE, RedeemConfig.AMAZON_DIALOG_25_POINTS, RedeemConfig.AMAZON_DIALOG_25_AMOUNT,getResources().getString(R.string.desc_enter_your_amazon_email_adress));
                    }
                    if (mytitle.getText().equals("Amazon $50")){
                        Redeem(RedeemConfig.AMAZON_DIALOG_TITLE, RedeemConfig.AMAZON_DIALOG_50_POINTS, RedeemConfig.AMAZON_DIALOG_50_AMOUNT,getResources().getString(R.string.desc_enter_your_amazon_email_adress));
                    }
                    if (mytitle.getText().equals("Amazon $100")){
                        Redeem(RedeemConfig.AMAZON_DIALOG_TITLE, RedeemConfig.AMAZON_DIALOG_100_POINTS, RedeemConfig.AMAZON_DIALOG_100_AMOUNT,getResources().getString(R.string.desc_enter_your_amazon_email_adress));
                    }

                    if (mytitle.getText().equals("Google Play $25")){
                        Redeem(RedeemConfig.GOOGLE_PLAY_DIALOG_TITLE, RedeemConfig.GOOGLE_PLAY_DIALOG_25_POINTS, RedeemConfig.GOOGLE_PLAY_DIALOG_25_AMOUNT,getResources().getString(R.string.desc_enter_your_google_play_email_adress));
                    }
                    if (mytitle.getText().equals("Google Play $50")){
                        Redeem(RedeemConfig.GOOGLE_PLAY_DIALOG_TITLE, RedeemConfig.GOOGLE_PLAY_DIALOG_50_POINTS, RedeemConfig.GOOGLE_PLAY_DIALOG_50_AMOUNT,getResources().getString(R.string.desc_enter_your_google_play_email_adress));
                    }
                    if (mytitle.getText().equals("Google Play $100")){
                        Redeem(RedeemConfig.GOOGLE_PLAY_DIALOG_TITLE, RedeemConfig.GOOGLE_PLAY_DIALOG_100_POINTS, RedeemConfig.GOOGLE_PLAY_DIALOG_100_AMOUNT,getResources().getString(R.string.desc_enter_your_google_play_email_adress));
                    }

                    if (mytitle.getText().equals("Steam $5")){
                        Redeem(RedeemConfig.STEAM_DIALOG_TITLE, RedeemConfig.STEAM_DIALOG_5_POINTS, RedeemConfig.STEAM_DIALOG_5_AMOUNT,getResources().getString(R.string.desc_enter_your_steam_email_adress));
                    }
                    if (mytitle.getText().equals("Steam $10")){
                        Redeem(RedeemConfig.STEAM_DIALOG_TITLE, RedeemConfig.STEAM_DIALOG_10_POINTS, RedeemConfig.STEAM_DIALOG_10_AMOUNT,getResources().getString(R.string.desc_enter_your_steam_email_adress));
                    }
                    if (mytitle.getText().equals("Steam $20")){
                        Redeem(RedeemConfig.STEAM_DIALOG_TITLE, RedeemConfig.STEAM_DIALOG_20_POINTS, RedeemConfig.STEAM_DIALOG_20_AMOUNT,getResources().getString(R.string.desc_enter_your_steam_email_adress));
                    }
                    if (mytitle.getText().equals("Steam $50")){
                        Redeem(RedeemConfig.STEAM_DIALOG_TITLE, RedeemConfig.STEAM_DIALOG_50_POINTS, RedeemConfig.STEAM_DIALOG_50_AMOUNT,getResources().getString(R.string.desc_enter_your_steam_email_adress));
                    }
                    if (mytitle.getText().equals("Steam $100")){
                        Redeem(RedeemConfig.STEAM_DIALOG_TITLE, RedeemConfig.STEAM_DIALOG_100_POINTS, RedeemConfig.STEAM_DIALOG_100_AMOUNT,getResources().getString(R.string.desc_enter_your_steam_email_adress));
                    }

                    if (mytitle.getText().equals("Playstation $20")){
                        Redeem(RedeemConfig.PLAYSTATION_DIALOG_TITLE, RedeemConfig.PLAYSTATION_DIALOG_20_POINTS, RedeemConfig.PLAYSTATION_DIALOG_20_AMOUNT,getResources().getString(R.string.desc_enter_your_playstation_email_adress));
                    }
                    if (mytitle.getText().equals("Playstation $25")){
                        Redeem(RedeemConfig.PLAYSTATION_DIALOG_TITLE, RedeemConfig.PLAYSTATION_DIALOG_25_POINTS, RedeemConfig.PLAYSTATION_DIALOG_25_AMOUNT,getResources().getString(R.string.desc_enter_your_playstation_email_adress));
                    }
                    if (mytitle.getText().equals("Playstation $50")){
                        Redeem(RedeemConfig.PLAYSTATION_DIALOG_TITLE, RedeemConfig.PLAYSTATION_DIALOG_50_POINTS, RedeemConfig.PLAYSTATION_DIALOG_50_AMOUNT,getResources().getString(R.string.desc_enter_your_playstation_email_adress));
                    }
                    if (mytitle.getText().equals("Playstation $100")){
                        Redeem(RedeemConfig.PLAYSTATION_DIALOG_TITLE, RedeemConfig.PLAYSTATION_DIALOG_100_POINTS, RedeemConfig.PLAYSTATION_DIALOG_100_AMOUNT,getResources().getString(R.string.desc_enter_your_playstation_email_adress));
                    }

                    if (mytitle.getText().equals("Xbox $15")){
                        Redeem(RedeemConfig.XBOX_DIALOG_TITLE, RedeemConfig.XBOX_DIALOG_15_POINTS, RedeemConfig.XBOX_DIALOG_15_AMOUNT,getResources().getString(R.string.desc_enter_your_xbox_email_adress));
                    }
                    if (mytitle.getText().equals("Xbox $25")){
                        Redeem(RedeemConfig.XBOX_DIALOG_TITLE, RedeemConfig.XBOX_DIALOG_25_POINTS, RedeemConfig.XBOX_DIALOG_25_AMOUNT,getResources().getString(R.string.desc_enter_your_xbox_email_adress));
                    }
                    if (mytitle.getText().equals("Xbox $50")){
                        Redeem(RedeemConfig.XBOX_DIALOG_TITLE, RedeemConfig.XBOX_DIALOG_50_POINTS, RedeemConfig.XBOX_DIALOG_50_AMOUNT,getResources().getString(R.string.desc_enter_your_xbox_email_adress));
                    }
                    if (mytitle.getText().equals("Xbox $100")){
                        Redeem(RedeemConfig.XBOX_DIALOG_TITLE, RedeemConfig.XBOX_DIALOG_100_POINTS, RedeemConfig.XBOX_DIALOG_100_AMOUNT,getResources().getString(R.string.desc_enter_your_xbox_email_adress));
                    }

                    // Tiers differ by provider (for example $35 appears only here), so adding a
                    // tier needs a matching title literal here, constants in RedeemConfig and a
                    // new entry in each payout array.
                    if (mytitle.getText().equals("Nintendo $10")){
                        Redeem(RedeemConfig.NINTENDO_DIALOG_TITLE, RedeemConfig.NINTENDO_DIALOG_10_POINTS, RedeemConfig.NINTENDO_DIALOG_10_AMOUNT,getResources().getString(R.string.desc_enter_your_nintendo_email_adress));
                    }
                    if (mytitle.getText().equals("Nintendo $20")){
                        Redeem(RedeemConfig.NINTENDO_DIALOG_TITLE, RedeemConfig.NINTENDO_DIALOG_20_POINTS, RedeemConfig.NINTENDO_DIALOG_20_AMOUNT,getResources().getString(R.string.desc_enter_your_nintendo_email_adress));
                    }
                    if (mytitle.getText().equals("Nintendo $35")){
                        Redeem(RedeemConfig.NINTENDO_DIALOG_TITLE, RedeemConfig.NINTENDO_DIALOG_35_POINTS, RedeemConfig.NINTENDO_DIALOG_35_AMOUNT,getResources().getString(R.string.desc_enter_your_nintendo_email_adress));
                    }
                    if (mytitle.getText().equals("Nintendo $50")){
                        Redeem(RedeemConfig.NINTENDO_DIALOG_TITLE, RedeemConfig.NINTENDO_DIALOG_50_POINTS, RedeemConfig.NINTENDO_DIALOG_50_AMOUNT,getResources().getString(R.string.desc_enter_your_nintendo_email_adress));
                    }

                    if (mytitle.getText().equals("Skrill $5")){
                        Redeem(RedeemConfig.SKRILL_DIALOG_TITLE, RedeemConfig.SKRILL_DIALOG_5_POINTS, RedeemConfig.SKRILL_DIALOG_5_AMOUNT,getResources().getString(R.string.desc_enter_your_skrill_email_adress));
                    }
                    if (mytitle.getText().equals("Skrill $10")){
                        Redeem(RedeemConfig.SKRILL_DIALOG_TITLE, RedeemConfig.SKRILL_DIALOG_10_POINTS, RedeemConfig.SKRILL_DIALOG_10_AMOUNT,getResources().getString(R.string.desc_enter_your_skrill_email_adress));
                    }
                    if (mytitle.getText().equals("Skrill $25")){
                        Redeem(RedeemConfig.SKRILL_DIALOG_TITLE, RedeemConfig.SKRILL_DIALOG_25_POINTS, RedeemConfig.SKRILL_DIALOG_25_AMOUNT,getResources().getString(R.string.desc_enter_your_skrill_email_adress));
                    }
                    if (mytitle.getText().equals("Skrill $50")){
                        Redeem(RedeemConfig.SKRILL_DIALOG_TITLE, RedeemConfig.SKRILL_DIALOG_50_POINTS, RedeemConfig.SKRILL_DIALOG_50_AMOUNT,getResources().getString(R.string.desc_enter_your_skrill_email_adress));
                    }
                    if (mytitle.getText().equals("Skrill $100")){
                        Redeem(RedeemConfig.SKRILL_DIALOG_TITLE, RedeemConfig.SKRILL_DIALOG_100_POINTS, RedeemConfig.SKRILL_DIALOG_100_AMOUNT,getResources().getString(R.string.desc_enter_your_skrill_email_adress));
                    }

                    if (mytitle.getText().equals("Neteller $5")){
                        Redeem(RedeemConfig.NETELLER_DIALOG_TITLE, RedeemConfig.NETELLER_DIALOG_5_POINTS, RedeemConfig.NETELLER_DIALOG_5_AMOUNT,getResources().getString(R.string.desc_enter_your_neteller_email_adress));
                    }
                    if (mytitle.getText().equals("Neteller $10")){
                        Redeem(RedeemConfig.NETELLER_DIALOG_TITLE, RedeemConfig.NETELLER_DIALOG_10_POINTS, RedeemConfig.NETELLER_DIALOG_10_AMOUNT,getResources().getString(R.string.desc_enter_your_neteller_email_adress));
                    }
                    if (mytitle.getText().equals("Neteller $25")){
                        Redeem(RedeemConfig.NETELLER_DIALOG_TITLE, RedeemConfig.NETELLER_DIALOG_25_POINTS, RedeemConfig.NETELLER_DIALOG_25_AMOUNT,getResources().getString(R.string.desc_enter_your_neteller_email_adress));
                    }
                    if (mytitle.getText().equals("Neteller $50")){
                        Redeem(RedeemConfig.NETELLER_DIALOG_TITLE, RedeemConfig.NETELLER_DIALOG_50_POINTS, RedeemConfig.NETELLER_DIALOG_50_AMOUNT,getResources().getString(R.string.desc_enter_your_neteller_email_adress));
                    }
                    if (mytitle.getText().equals("Neteller $100")){
                        Redeem(RedeemConfig.NETELLER_DIALOG_TITLE, RedeemConfig.NETELLER_DIALOG_100_POINTS, RedeemConfig.NETELLER_DIALOG_100_AMOUNT,getResources().getString(R.string.desc_enter_your_neteller_email_adress));
                    }

                    if (mytitle.getText().equals("Payoneer $5")){
                        Redeem(RedeemConfig.PAYONEER_DIALOG_TITLE, RedeemConfig.PAYONEER_DIALOG_5_POINTS, RedeemConfig.PAYONEER_DIALOG_5_AMOUNT,getResources().getString(R.string.desc_enter_your_payoneer_email_adress));
                    }
                    if (mytitle.getText().equals("Payoneer $10")){
                        Redeem(RedeemConfig.PAYONEER_DIALOG_TITLE, RedeemConfig.PAYONEER_DIALOG_10_POINTS, RedeemConfig.PAYONEER_DIALOG_10_AMOUNT,getResources().getString(R.string.desc_enter_your_payoneer_email_adress));
                    }
                    if (mytitle.getText().equals("Payoneer $25")){
                        Redeem(RedeemConfig.PAYONEER_DIALOG_TITLE, RedeemConfig.PAYONEER_DIALOG_25_POINTS, RedeemConfig.PAYONEER_DIALOG_25_AMOUNT,getResources().getString(R.string.desc_enter_your_payoneer_email_adress));
                    }
                    if (mytitle.getText().equals("Payoneer $50")){
                        Redeem(RedeemConfig.PAYONEER_DIALOG_TITLE, RedeemConfig.PAYONEER_DIALOG_50_POINTS, RedeemConfig.PAYONEER_DIALOG_50_AMOUNT,getResources().getString(R.string.desc_enter_your_payoneer_email_adress));
                    }
                    if (mytitle.getText().equals("Payoneer $100")){
                        Redeem(RedeemConfig.PAYONEER_DIALOG_TITLE, RedeemConfig.PAYONEER_DIALOG_100_POINTS, RedeemConfig.PAYONEER_DIALOG_100_AMOUNT,getResources().getString(R.string.desc_enter_your_payoneer_email_adress));
                    }

                    if (mytitle.getText().equals("Paxum $5")){
                        Redeem(RedeemConfig.PAXUM_DIALOG_TITLE, RedeemConfig.PAXUM_DIALOG_5_POINTS, RedeemConfig.PAXUM_DIALOG_5_AMOUNT,getResources().getString(R.string.desc_enter_your_paxum_email_adress));
                    }
                    if (mytitle.getText().equals("Paxum $10")){
                        Redeem(RedeemConfig.PAXUM_DIALOG_TITLE, RedeemConfig.PAXUM_DIALOG_10_POINTS, RedeemConfig.PAXUM_DIALOG_10_AMOUNT,getResources().getString(R.string.desc_enter_your_paxum_email_adress));
                    }
                    if (mytitle.getText().equals("Paxum $25")){
                        Redeem(RedeemConfig.PAXUM_DIALOG_TITLE, RedeemConfig.PAXUM_DIALOG_25_POINTS, RedeemConfig.PAXUM_DIALOG_25_AMOUNT,getResources().getString(R.string.desc_enter_your_paxum_email_adress));
                    }
                    if (mytitle.getText().equals("Paxum $50")){
                        Redeem(RedeemConfig.PAXUM_DIALOG_TITLE, RedeemConfig.PAXUM_DIALOG_50_POINTS, RedeemConfig.PAXUM_DIALOG_50_AMOUNT,getResources().getString(R.string.desc_enter_your_paxum_email_adress));
                    }
                    if (mytitle.getText().equals("Paxum $100")){
                        Redeem(RedeemConfig.PAXUM_DIALOG_TITLE, RedeemConfig.PAXUM_DIALOG_100_POINTS, RedeemConfig.PAXUM_DIALOG_100_AMOUNT,getResources().getString(R.string.desc_enter_your_paxum_email_adress));
                    }

                    if (mytitle.getText().equals("Payeer $5")){
                        Redeem(RedeemConfig.PAYEER_DIALOG_TITLE, RedeemConfig.PAYEER_DIALOG_5_POINTS, RedeemConfig.PAYEER_DIALOG_5_AMOUNT,getResources().getString(R.string.desc_enter_your_payeer_email_adress));
                    }
                    if (mytitle.getText().equals("Payeer $10")){
                        Redeem(RedeemConfig.PAYEER_DIALOG_TITLE, RedeemConfig.PAYEER_DIALOG_10_POINTS, RedeemConfig.PAYEER_DIALOG_10_AMOUNT,getResources().getString(R.string.desc_enter_your_payeer_email_adress));
                    }
                    if (mytitle.getText().equals("Payeer $25")){
                        Redeem(RedeemConfig.PAYEER_DIALOG_TITLE, RedeemConfig.PAYEER_DIALOG_25_POINTS, RedeemConfig.PAYEER_DIALOG_25_AMOUNT,getResources().getString(R.string.desc_enter_your_payeer_email_adress));
                    }
                    if (mytitle.getText().equals("Payeer $50")){
                        Redeem(RedeemConfig.PAYEER_DIALOG_TITLE, RedeemConfig.PAYEER_DIALOG_50_POINTS, RedeemConfig.PAYEER_DIALOG_50_AMOUNT,getResources().getString(R.string.desc_enter_your_payeer_email_adress));
                    }
                    if (mytitle.getText().equals("Payeer $100")){
                        Redeem(RedeemConfig.PAYEER_DIALOG_TITLE, RedeemConfig.PAYEER_DIALOG_100_POINTS, RedeemConfig.PAYEER_DIALOG_100_AMOUNT,getResources().getString(R.string.desc_enter_your_payeer_email_adress));
                    }

                    if (mytitle.getText().equals("AdvCash $5")){
                        Redeem(RedeemConfig.ADVCASH_DIALOG_TITLE, RedeemConfig.ADVCASH_DIALOG_5_POINTS, RedeemConfig.ADVCASH_DIALOG_5_AMOUNT,getResources().getString(R.string.desc_enter_your_advcash_email_adress));
                    }
                    if (mytitle.getText().equals("AdvCash $10")){
                        Redeem(RedeemConfig.ADVCASH_DIALOG_TITLE, RedeemConfig.ADVCASH_DIALOG_10_POINTS, RedeemConfig.ADVCASH_DIALOG_10_AMOUNT,getResources().getString(R.string.desc_enter_your_advcash_email_adress));
                    }
                    if (mytitle.getText().equals("AdvCash $25")){
                        Redeem(RedeemConfig.ADVCASH_DIALOG_TITLE, RedeemConfig.ADVCASH_DIALOG_25_POINTS, RedeemConfig.ADVCASH_DIALOG_25_AMOUNT,getResources().getString(R.string.desc_enter_your_advcash_email_adress));
                    }
                    if (mytitle.getText().equals("AdvCash $50")){
                        Redeem(RedeemConfig.ADVCASH_DIALOG_TITLE, RedeemConfig.ADVCASH_DIALOG_50_POINTS, RedeemConfig.ADVCASH_DIALOG_50_AMOUNT,getResources().getString(R.string.desc_enter_your_advcash_email_adress));
                    }
                    if (mytitle.getText().equals("AdvCash $100")){
                        Redeem(RedeemConfig.ADVCASH_DIALOG_TITLE, RedeemConfig.ADVCASH_DIALOG_100_POINTS, RedeemConfig.ADVCASH_DIALOG_100_AMOUNT,getResources().getString(R.string.desc_enter_your_advcash_email_adress));
                    }

                    if (mytitle.getText().equals("Paytm $5")){
                        Redeem(RedeemConfig.PAYTM_DIALOG_TITLE, RedeemConfig.PAYTM_DIALOG_5_POINTS, RedeemConfig.PAYTM_DIALOG_5_AMOUNT,getResources().getString(R.string.desc_enter_your_paytm_email_adress));
                    }
                    if (mytitle.getText().equals("Paytm $10")){
                        Redeem(RedeemConfig.PAYTM_DIALOG_TITLE, RedeemConfig.PAYTM_DIALOG_10_POINTS, RedeemConfig.PAYTM_DIALOG_10_AMOUNT,getResources().getString(R.string.desc_enter_your_paytm_email_adress));
                    }
                    if (mytitle.getText().equals("Paytm $25")){
                        Redeem(RedeemConfig.PAYTM_DIALOG_TITLE, RedeemConfig.PAYTM_DIALOG_25_POINTS, RedeemConfig.PAYTM_DIALOG_25_AMOUNT,getResources().getString(R.string.desc_enter_your_paytm_email_adress));
                    }
                    if (mytitle.getText().equals("Paytm $50")){
                        Redeem(RedeemConfig.PAYTM_DIALOG_TITLE, RedeemConfig.PAYTM_DIALOG_50_POINTS, RedeemConfig.PAYTM_DIALOG_50_AMOUNT,getResources().getString(R.string.desc_enter_your_paytm_email_adress));
                    }
                    if (mytitle.getText().equals("Paytm $100")){
                        Redeem(RedeemConfig.PAYTM_DIALOG_TITLE, RedeemConfig.PAYTM_DIALOG_100_POINTS, RedeemConfig.PAYTM_DIALOG_100_AMOUNT,getResources().getString(R.string.desc_enter_your_paytm_email_adress));
                    }

                }
            });

            // The description is filled in after the listener is attached; it has no effect on how
            // the row is routed.
            mydescription.setText(description[position]);

            return row;
        }
    }


    /**
     * Opens either an input dialog, when the balance covers the cost, or an "insufficient points"
     * dialog. Confirming the input dialog hands the entry to insert, which posts it. The subtitle
     * both labels the dialog and selects the Bitcoin or email branch; gift_name and amount are
     * passed through unchanged to the request.
     */
    public void Redeem(String gift_name, final int points, final String amount, String subtitle){
        // This compares references, not contents. It matches only when the caller passes that
        // exact literal, as the Bitcoin rows do. A prompt with the same text read from resources
        // would take the email branch instead.
        if (subtitle == "Enter your BTC adress:"){
            //BTC_Redeem
            if (App.getInstance().getPoints() >= points){
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_redeem);
                // The transparent window background leaves only the layout's own drawn background
                // visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                tvTitle.setText(subtitle);
                // The Bitcoin dialog reuses the email field and only swaps its hint, so both
                // branches read input from R.id.edtEmail.
                EditText edtUsername = dialog.findViewById(R.id.edtEmail);
                edtUsername.setHint(getResources().getString(R.string.placeholder_btc));

                dialog.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String input = ((EditText) dialog.findViewById(R.id.edtEmail)).getText().toString();
                        // The only rule for a Bitcoin address is that it is not empty; any
                        // non-empty text, even plain spaces, is sent as it is.
                        if (input.isEmpty()) {
                            Toasty.info(getApplicationContext(), getResources().getString(R.string.msg_enter_valid_btc) , Toast.LENGTH_SHORT,true).show();
                        } else{
                            // The balance is read again at confirm time, so a balance that dropped
                            // while the dialog was open is refused here.
                            if (App.getInstance().getPoints() >= points){
                                insert(input,gift_name,amount,points);
                                // The dialog closes as soon as the request is queued; the outcome
                                // arrives later as a separate success dialog or an error toast.
                                dialog.dismiss();
                            }else {
                                Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_no_enough_points_to_cash_out), Toast.LENGTH_SHORT,true).show();}
                        }
                    }
                });
                dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Outside taps do not close the dialog; only OK, Cancel or the back key do.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            }
            else {
                // The insufficient-points notice reuses the success layout, hiding the first icon
                // and showing the second so that the same layout serves both outcomes.
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_redeem_success);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                ImageView imgIcon = dialog.findViewById(R.id.imgIcon);
                imgIcon.setVisibility(View.GONE);
                ImageView imgIcon2 = dialog.findViewById(R.id.imgIcon_2);
                imgIcon2.setVisibility(View.VISIBLE);
                TextView title = dialog.findViewById(R.id.title);
                title.setText(getResources().getString(R.string.title_redeem_2));
                TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                tvTitle.setText(getResources().getString(R.string.desc_cant_cash_out));
                TextView msg = dialog.findViewById(R.id.tvMessage);
                msg.setText(getResources().getString(R.string.desc_you_need_more_point));

                dialog.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else {
            // The email branch serves every non-Bitcoin provider and adds a format check before
            // the balance check.
            if (App.getInstance().getPoints() >= points){
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_redeem);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                tvTitle.setText(subtitle);

                dialog.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String input = ((EditText) dialog.findViewById(R.id.edtEmail)).getText().toString();
                        if (input.isEmpty()) {
                            Toasty.info(getApplicationContext(), getResources().getString(R.string.msg_enter_valid_email) , Toast.LENGTH_SHORT,true).show();
                        } else if (input.trim().matches(emailPattern)) {
                            if (App.getInstance().getPoints() >= points){
                                // The untrimmed input is what gets sent, so surrounding spaces
                                // that passed the trimmed match reach the backend.
                                insert(input,gift_name,amount,points);
                                dialog.dismiss();
                            }else {
                                Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_no_enough_points_to_cash_out), Toast.LENGTH_SHORT,true).show();}
                        }else {
                            Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_invalid_email_adress), Toast.LENGTH_SHORT,true).show();
                        }
                    }
                });
                dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            }
        else {
            // This is the same insufficient-points dialog as in the Bitcoin branch.
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_redeem_success);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView imgIcon = dialog.findViewById(R.id.imgIcon);
            imgIcon.setVisibility(View.GONE);
            ImageView imgIcon2 = dialog.findViewById(R.id.imgIcon_2);
            imgIcon2.setVisibility(View.VISIBLE);
            TextView title = dialog.findViewById(R.id.title);
            title.setText(getResources().getString(R.string.title_redeem_2));
            TextView tvTitle = dialog.findViewById(R.id.tvTitle);
            tvTitle.setText(getResources().getString(R.string.desc_cant_cash_out));
            TextView msg = dialog.findViewById(R.id.tvMessage);
            msg.setText(getResources().getString(R.string.desc_you_need_more_point));

            dialog.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }}
    }

    /**
     * Stamps the request with today's date and the device's model and maker, then forwards
     * everything to insertToDatabase.
     */
    public void insert(String input, String gift_name, String amount, int points) {

        Calendar c = Calendar.getInstance();
        // The pattern gives a two-digit day and month followed by the four-digit year, so the 7th
        // day of month 3 becomes "07-03-" plus the year, formatted in the device's default time
        // zone.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        final String currentDate = df.format(c.getTime());

        // The points value is passed twice: as an int used to deduct the balance after success,
        // and as its decimal string used as a POST parameter.
        insertToDatabase(input, Build.MODEL, Build.MANUFACTURER, gift_name, amount, points, String.valueOf(points), currentDate);
    }

    /**
     * Sends one redemption POST through the app's shared request queue. Every parameter is final
     * so that the anonymous callbacks and getParams can capture it.
     */
    private void insertToDatabase(final String input, final String deviceName, final String deviceManufacturer, final String gift_name, final String amount, final int points, final String pointsText, final String currentDate) {

        // When there is no connection, only a toast is shown; nothing is queued and no points are
        // deducted.
        if (App.getInstance().isConnected()){

        // The third argument is null, and the form fields come from the getParams override below.
        CustomRequest jsonReq = new CustomRequest(Request.Method.POST,
                Redeem_URL, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Any response that reaches this listener deducts the points; the JSON
                        // body is not inspected. This is the only place in this screen where the
                        // balance is lowered.
                        PointsManager.getInstance(RedeemActivity.this).spendPoints(points);

                        Dialog dialog = new Dialog(RedeemActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_redeem_success);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        dialog.findViewById(R.id.imgIcon).setVisibility(View.VISIBLE);
                        dialog.findViewById(R.id.imgIcon_2).setVisibility(View.GONE);
                        TextView title = dialog.findViewById(R.id.title);
                        title.setText(getResources().getString(R.string.title_redeem_2));
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        tvTitle.setText(getResources().getString(R.string.desc_great));
                        TextView msg = dialog.findViewById(R.id.tvMessage);
                        // For example, 5000 points and amount "$5" give "5000 " followed by the
                        // success text, then " $5".
                        msg.setText(points+" "+getResources().getString(R.string.desc_points_succesfully_cashed_out_for)+" "+amount);
                        // The label is redrawn right after the local deduction, and a sync with
                        // the backend is then started.
                        updatePointsView();
                        App.getInstance().syncPoints();
                        dialog.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing the success dialog syncs and redraws once more, so the
                                // label reflects whatever the sync has returned by then.
                                App.getInstance().syncPoints();
                                RedeemActivity.updatePointsView();
                                dialog.dismiss();
                            }
                        });

                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request only shows the error message and logs it; no points are
                        // spent and no dialog is shown.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG)
                                .show();
                        Log.e("Profile", "Malformed JSON: \"" + error.getMessage() + "\"");

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", App.getInstance().getUsername());
                params.put("user_input", input);
                params.put("deviceName", deviceName);
                params.put("deviceMan", deviceManufacturer);
                params.put("gift_name", gift_name);
                params.put("amount", amount);
                // This is the decimal string form of points, for example "5000" for 5000.
                params.put("points", pointsText);
                params.put("Current_Date", currentDate);

                return params;
            }

        };

        // Volley delivers the listener callbacks on the main thread, which is why they can build
        // dialogs and update views directly.
        App.getInstance().addToRequestQueue(jsonReq);

        } else {
            Toast.makeText(getApplicationContext(), R.string.msg_network_error, Toast.LENGTH_SHORT)
                    .show();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The balance is redrawn on every visibility change (start, resume, pause and stop), so it
        // stays current after returning from another screen.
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
     * Static so that callers without an instance can refresh the label; it depends on
     * pointsTextView having been set by onCreate.
     */
    public static void updatePointsView() {
        // Concatenating with an empty string turns the int balance into its decimal text, for
        // example 1250 becomes "1250".
        pointsTextView.setText("" + App.getInstance().getPoints());
    }

    @Override
    public void onUpdatePointsView(String source) {
        // The source argument is ignored; every notification simply redraws the current balance.
        updatePointsView();
    }

    private void fullScreen() {
        // Lay out behind the status bar without hiding it
        View decorView = getWindow().getDecorView();
        // Both flags together let the content extend under the status bar while keeping the layout
        // stable as system bars change.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void showAdmobBannerTop() {
        // The banner is requested first and the container is hidden afterwards when the flag is
        // off, so the ad is still loaded but not shown.
        BannerAds.ShowBannerAds(RedeemActivity.this,admobBannerTop);
        if (!AdsConfig.ENABLE_ADMOB_BANNER_TOP_REDEEM) {
            admobBannerTop.setVisibility(View.GONE);

        }
    }

    private void showInterstitial() {
        // The AdMob interstitial is always loaded, whatever the flag says; the flag only matters
        // in displayInterstitial, which runs once loading finishes.
        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(AdsConfig.ADMOB_INTERSTITIAL_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    public void displayInterstitial() {
        // The ad is shown only when the flag is on and the ad has finished loading; otherwise the
        // call does nothing.
        if (AdsConfig.ENABLE_ADMOB_INTERSTITIAL_REDEEM) {
            if (admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            }
        }
    }

    public void showAppLovinBanner() {
        // The banner view comes from the layout. With the flag off it is hidden and never loaded;
        // with it on, loadNextAd fetches an ad into it.
        AppLovinAdView appLovinAdView = findViewById(R.id.appLovinBannerTop);
        if (!AdsConfig.ENABLE_APPLOVIN_BANNER_TOP_REDEEM) {
            appLovinAdView.setVisibility(View.GONE);
        } else
        {appLovinAdView.loadNextAd();}
    }

    private void showAppLovinInterstitial(){
        if (AdsConfig.ENABLE_APPLOVIN_INTERSTITIAL_REDEEM) {
            // The interstitial is created and shown immediately, without waiting for a load
            // callback; with the flag off, the field stays null.
            interstitialAppLovinAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );
            interstitialAppLovinAd.show();
        }
    }

    // vpn detection
    public boolean vpn() {
        // Holds the name of the most recently seen interface that is up; it starts empty, so
        // nothing matches until some interface is up.
        String iface = "";

        // With detection off, the method returns false without looking at any interface.
        if (SecurityConfig.VPN_DETECTION==true) {

            try {
                // Collections.list turns the enumeration into a list so that the for-each loop can
                // walk every interface the system reports.
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (networkInterface.isUp())
                        iface = networkInterface.getName();
                    // Matching is done by substring, so names such as "tun0", "ppp0" or "pptp1"
                    // all match.
                    if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                        Toasty.error(getApplicationContext(), getResources().getString(R.string.msg_vpn_detected), Toast.LENGTH_SHORT, true).show();

                        // The task moves to the background and this activity finishes; the loop
                        // stops at the first match.
                        moveTaskToBack(true);
                        finish();
                        return true;
                    }
                }
            } catch (SocketException e1) {
                // When interfaces cannot be enumerated, the stack trace is printed and the method
                // falls through to return false.
                e1.printStackTrace();
            }
        }
        return false;
    }
    }
