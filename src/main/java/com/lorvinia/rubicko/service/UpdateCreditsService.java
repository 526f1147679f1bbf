/*
 * Reports a completed offer to a server. Each start puts device details, the stored offer and
 * click ids, a timestamp and an encrypted source string into a shared params map. An AsyncTask
 * then adds country, state and city from up to three IP geolocation services, tried in turn. Three
 * seconds after that lookup ends, the params are posted as JSON to a URL read from preferences. A
 * success code of 0 clears the tracked offer, and the service stops itself after any response or
 * error.
 */
package com.lorvinia.rubicko.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvinia.kalpsutils.Encryption;
import com.lorvinia.kalpsutils.Logger;
import com.lorvinia.kalpsutils.MyPreferences;
import com.lorvinia.rubicko.Constants;
import com.lorvinia.rubicko.VolleyWrappers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateCreditsService extends Service {
    private Encryption encryption;
    MyPreferences preferences;
    VolleyWrappers volleyWrappers;

    private String country = "", city = "", state = "";
    /**
     * Filled by onStartCommand and by the lookup methods on the task's background thread, then
     * read by the request. The request is built only after onPostExecute, so the location keys are
     * present only when a lookup fully succeeded.
     */
    private Map<String, String> params = new HashMap<>();

    private String offerType;
    private String successCode;

    private String androidId, deviceId, brand, model, osVersion;
    private String encryptedSource;

    public UpdateCreditsService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This is a started-only service, and binding to it throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        encryption = new Encryption();
        volleyWrappers = new VolleyWrappers(getApplicationContext());
        preferences = MyPreferences.getInstance(getApplicationContext());
        // With a null intent or no "offer_type" extra, offerType keeps whatever value it already
        // had, which is null on a fresh instance.
        if (intent != null) {
            if (intent.getStringExtra("offer_type") != null) {
                offerType = intent.getStringExtra("offer_type");
            }
        }

        TelephonyManager tManager = (TelephonyManager) getSystemService(
                Context.TELEPHONY_SERVICE);

        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        brand = Build.BRAND;
        androidId = getDeviceUniqueID(getApplicationContext());
        deviceId = tManager.getDeviceId();

        // Joins the Android id and offer id with '#' before encryption and hex encoding, e.g.
        // "a1b2" and "77" give "a1b2#77".
        String data = androidId + "#" + preferences.getString(Constants.TRACKING_OFFER_ID, "");
        // If encryption throws, encryptData returns null, and that null is what goes into
        // "source".
        encryptedSource = encryptData(data);
        params.put("source", encryptedSource);
        params.put("id", preferences.getString(Constants.CLICK_ID, ""));
        params.put("offer_id", preferences.getString(Constants.TRACKING_OFFER_ID, ""));
        params.put("offer_name", preferences.getString(Constants.TRACKING_OFFER_NAME, ""));
        params.put("imei", deviceId);
        params.put("brand", brand);
        params.put("model", model);
        params.put("offer_type", offerType);
        params.put("os_version", osVersion);
        params.put("android_id", androidId);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The app name is read from the preference key "ak" and falls back to "rubicko" when
        // unset.
        params.put("app_name", preferences.getString("ak", "rubicko"));

        CountryLookupTask countryLookupTask = new CountryLookupTask();
        // onStartCommand returns at once. The network work and the final request all happen later
        // in the task's callbacks.
        countryLookupTask.execute();
        return super.onStartCommand(intent, flags, startId);
    }

    public String getDeviceUniqueID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    class CountryLookupTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Moves to the next service only when the previous one throws, whether from a failed
         * request or a missing JSON key. The returned country stays "" if all three services fail.
         */
        protected String detectCountry(String... params) {
            try {
                loadCountryFromIpApi();

            } catch (Exception e) {
                Logger.logVerbose("UpdateCreditsService", "Country Exception 1 : " + e.getLocalizedMessage());
                e.printStackTrace();
                try {
                    loadCountryFromIpInfo();
                } catch (Exception e1) {
                    Logger.logVerbose("UpdateCreditsService", "Country Exception 2 : " + e1.getLocalizedMessage());
                    e.printStackTrace();
                    try {
                        loadCountryFromFreeGeoIp();
                    } catch (Exception e2) {
                        Logger.logVerbose("UpdateCreditsService", "Country Exception 3 : " + e2.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
            }
            return country;
        }

        protected void onCountryResult(String result) {
            // onPostExecute runs on the main thread, so this Handler uses the main looper, and
            // sendStatsRequest runs there after 3000 ms.
            super.onPostExecute(result);
            Log.i("jordan", " country result  ::: " + country);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendStatsRequest();
                }
            }, 3000);

        }

        @Override
        protected String doInBackground(String... params) {
            return detectCountry(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onCountryResult(result);
        }
    }

    /**
     * synchronousRequest blocks the calling thread, so the loaders may only run from
     * doInBackground.
     */
    private void loadCountryFromIpApi() throws Exception {
        // 1 API : ip-api.com
        JSONObject jsonObject = volleyWrappers.synchronousRequest("http://ip-api.com/json", "c1");
        Logger.logVerbose("UpdateCreditsService", "jsonString : " + jsonObject.toString());

        // A missing key makes getString throw before params is updated, which hands control to the
        // next service.
        country = jsonObject.getString("countryCode");
        state = jsonObject.getString("regionName");
        city = jsonObject.getString("city");

        params.put("country", country);
        params.put("state", state);
        params.put("city", city);
    }

    private void loadCountryFromIpInfo() throws Exception {

        //2 API : ipinfo.io
        JSONObject jsonObject = volleyWrappers.synchronousRequest("http://ipinfo.io/json", "c2");
        Logger.logVerbose("UpdateCreditsService", "jsonString : " + jsonObject.toString());

        country = jsonObject.getString("country");
        state = jsonObject.getString("region");
        city = jsonObject.getString("city");

        params.put("country", country);
        params.put("state", state);
        params.put("city", city);
    }

    private void loadCountryFromFreeGeoIp() throws Exception {

        //3 API : freegeoip.net
        JSONObject jsonObject = volleyWrappers.synchronousRequest("http://freegeoip.net/json/", "c3");
        Logger.logVerbose("UpdateCreditsService", "jsonString : " + jsonObject.toString());

        country = jsonObject.getString("country_code");
        state = jsonObject.getString("region_name");
        city = jsonObject.getString("city");

        params.put("country", country);
        params.put("state", state);
        params.put("city", city);
    }

    private void sendStatsRequest() {
        // The endpoint URL is stored in preferences under "tag_ar_ob_key", and an unset key gives
        // "".
        String url = preferences.getString("tag_ar_ob_key", "");
        Logger.logDebug("jordan", "volley url : " + url);
        Logger.logDebug("jordan", "map source  : " + params.get("source"));
        String TAG_VOLLEY_UPDATE_CREDITS = "updatstats";
        if (url != null) {
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            handleStatsResponse(response);
                        }

                        public void handleStatsResponse(JSONObject response) {
                            if (response != null) {
                                try {
                                    successCode = response.getString("success");

                                    // Only a success value of 0 counts as credited. The
                                    // TRACKING_SUCCESS_RATE_DIALOG flag is set, and the offer id
                                    // is cleared so InstallReceiver stops matching installs. A
                                    // non-numeric value throws and is only logged.
                                    if (Integer.valueOf(successCode) == 0) {
                                        preferences.savePref(Constants.TRACKING_SUCCESS_RATE_DIALOG, true);
                                        preferences.savePref(Constants.TRACKING_OFFER_ID, "");
                                        Toast.makeText(getApplicationContext(), "Boom ! You got your credits", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Logger.logDebug("jordan", "stats response error : " + e.getLocalizedMessage());
                                }
                            }
                            // The service stops after every response, credited or not, and the
                            // error listener below stops it the same way.
                            stopSelf();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.logDebug("jordan", "volley error : " + error.getLocalizedMessage());
                    stopSelf();
                }
            });

            volleyWrappers.addToRequestQueue(jsObjRequest, TAG_VOLLEY_UPDATE_CREDITS);
        }
    }

    /**
     * Encrypts the text with Encryption and hex-encodes the bytes. Any exception is logged, and
     * null is returned.
     */
    private String encryptData(String data) {
        String cipherText = null;
        try {
            byte[] cipherData = encryption.encrypt(data);
            cipherText = Encryption.bytesToHex(cipherData);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("encryptData", "encryptData exception :" + e.getLocalizedMessage());
        }
        return cipherText;
    }
}
