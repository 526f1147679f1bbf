/*
 * Requests an offer list from the server and turns it into rows in a vertical layout the instance
 * owns, which getOfferwallView wraps in a ScrollView. getInstance keeps one instance per Context.
 * init saves the app key and the stats address, then queues the GET. Volley delivers the answer on
 * the main thread, where each offer becomes a row with its name and description. Tapping a row
 * saves the offer's id, name, package and click id under the tracking keys and opens its link.
 * onDestroy cancels the request and forgets the instance.
 */
package com.lorvinia.rubicko;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvinia.kalpsutils.Logger;
import com.lorvinia.kalpsutils.MyPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfferWallApi {
    private static final String TAG_VOLLEY_OFFERS = "offers";
    private static OfferWallApi instance;

    private final Context context;
    private final MyPreferences preferences;
    private final VolleyWrappers volleyWrappers;
    private final LinearLayout offersLayout;
    private Integer offerDescColor;

    private OfferWallApi(Context context) {
        this.context = context;
        preferences = MyPreferences.getInstance(context);
        volleyWrappers = new VolleyWrappers(context);
        offersLayout = new LinearLayout(context);
        offersLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public static OfferWallApi getInstance(Context context) {
        // The Context is compared by identity, so a different Context, such as a new activity,
        // gets a fresh instance with an empty list and no description color.
        if (instance == null || instance.context != context) {
            instance = new OfferWallApi(context);
        }
        return instance;
    }

    public void init(String userId, String appKey, String pubKey) {
        preferences.savePref("ak", appKey);
        preferences.savePref("tag_ar_ob_key", Constants.SERVER_URL + "stats");
        // Uri.encode escapes both values, so a user id like "a b&c" is sent as a%20b%26c and
        // cannot split the query.
        String url = Constants.SERVER_URL + "offers?ak=" + Uri.encode(appKey) + "&uid=" + Uri.encode(userId);
        volleyWrappers.addToRequestQueue(new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // optJSONArray returns null when offers is missing or is not an array;
                        // showOffers then adds no rows.
                        showOffers(response.optJSONArray("offers"));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.logDebug("OfferWallApi", "offers error : " + error);
            }
        }), TAG_VOLLEY_OFFERS);
    }

    public void setOfferDescThemeColor(String hexColorCode) {
        // Takes effect only on rows built after this call, so it must come before the offers
        // arrive. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        offerDescColor = Color.parseColor(hexColorCode);
    }

    /**
     * offersLayout can have only one parent, so an instance's layout can sit in only one
     * ScrollView at a time.
     */
    public View getOfferwallView() {
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(offersLayout);
        return scrollView;
    }

    public void onDestroy() {
        // The queue is shared and the tag is fixed, so this cancels every pending offers request
        // on it, not only this instance's.
        volleyWrappers.cancelPendingRequests(TAG_VOLLEY_OFFERS);
        // A stale instance being destroyed leaves any newer instance in place.
        if (instance == this) {
            instance = null;
        }
    }

    private void showOffers(JSONArray offers) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; offers != null && i < offers.length(); i++) {
            final JSONObject offer = offers.optJSONObject(i);
            // Inflating with the parent but without attaching gives the row offersLayout's layout
            // params; the row is added below once it is filled.
            View row = inflater.inflate(R.layout.rubicko_offer_row, offersLayout, false);
            ((TextView) row.findViewById(R.id.rubicko_offer_name)).setText(offer.optString("offer_name"));
            TextView desc = row.findViewById(R.id.rubicko_offer_desc);
            desc.setText(offer.optString("offer_desc"));
            if (offerDescColor != null) {
                desc.setTextColor(offerDescColor);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openOffer(offer);
                }
            });
            offersLayout.addView(row);
        }
    }

    private void openOffer(JSONObject offer) {
        // optString yields an empty string for a missing field, so each click overwrites all four
        // tracking values, even with empty ones.
        preferences.savePref(Constants.TRACKING_OFFER_ID, offer.optString("offer_id"));
        preferences.savePref(Constants.TRACKING_OFFER_NAME, offer.optString("offer_name"));
        preferences.savePref(Constants.TRACKING_OFFER_PACKAGE_NAME, offer.optString("package_name"));
        preferences.savePref(Constants.CLICK_ID, offer.optString("click_id"));
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offer.optString("link"))));
    }
}
