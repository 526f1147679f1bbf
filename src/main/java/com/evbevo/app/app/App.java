/*
 * Holds the application-wide request queue, the install's ids, the local points balance, and the
 * daily reward and spin state, all kept in one preferences file. A credit is added to the local
 * balance at once and then posted to the backend. The backend's answer to a credit or a sync can
 * overwrite the local balance, and the screen in front is told when it does. A lifecycle callback
 * tracks which screen is resumed. getInstance returns null until onCreate has run.
 */
package com.evbevo.app.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.evbevo.app.config.Config;
import com.evbevo.app.interfaces.UpdatePointsView;
import com.evbevo.app.util.CustomRequest;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The application: the request queue, the install's ids, the points balance and its sync with
 * the backend, the daily reward countdown and the daily spin.
 */
public class App extends Application {

    private static final String PREFS_NAME = "MyApp_Settings";
    private static final String KEY_POINTS = "points";
    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_SPIN_DAY = "spin_day";

    /**
     * Set in onCreate. Callers of getInstance rely on the application having been created first.
     */
    private static App instance;
    private RequestQueue requestQueue;
    // The screen in front: it hears of a balance that a backend answer changed
    private Activity resumed;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The field is cleared only when the paused screen is the tracked one. A late
                // pause of an older screen then leaves the newer screen in place.
                if (resumed == activity) {
                    resumed = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void onTerminate() {
        // The queue is created lazily, so it exists only if a request was ever queued.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onTerminate();
    }

    // One network thread: the backend calls are answered in the order they are made
    public <T> void addToRequestQueue(Request<T> request) {
        // The queue is built on the first request and has no disk cache.
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1);
            requestQueue.start();
        }
        requestQueue.add(request);
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as being offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    }

    public String getUsername() {
        // Falls back to Config.UserId when no "user_id" is stored. Nothing in this class writes
        // that key.
        return prefs().getString("user_id", Config.UserId);
    }

    public long getId() {
        // A stored 0 means the id is not made yet. The first call draws a nine-digit id and stores
        // it, so later calls return the same number.
        long id = prefs().getLong(KEY_APP_ID, 0);
        if (id == 0) {
            // nextInt(900000000) gives 0 to 899999999, and adding 100000000 makes it nine digits.
            // For example, 42 becomes 100000042.
            id = 100000000L + new SecureRandom().nextInt(900000000);
            prefs().edit().putLong(KEY_APP_ID, id).apply();
        }
        return id;
    }

    public int getPoints() {
        return prefs().getInt(KEY_POINTS, 0);
    }

    /**
     * apply() writes to disk in the background, but the in-memory value changes at once, so a
     * following getPoints sees it.
     */
    private void setPoints(int points) {
        prefs().edit().putInt(KEY_POINTS, points).apply();
    }

    public void updateRewardsPoints(int points, String type) {
        // The local balance is raised before the post, so the screen can show the credit at once.
        // No error listener is passed, so a failed post leaves the local credit in place.
        setPoints(getPoints() + points);
        Map<String, String> params = new HashMap<>();
        params.put("username", getUsername());
        params.put("points", String.valueOf(points));
        params.put("type", type);
        postForPoints("rec_points.php", params);
    }

    public void syncPoints() {
        Map<String, String> params = new HashMap<>();
        params.put("username", getUsername());
        postForPoints("get_points.php", params);
    }

    // Keeps the balance the backend answers and shows a changed one on the screen in front;
    // without an answer the balance stays as it is
    private void postForPoints(final String script, Map<String, String> params) {
        addToRequestQueue(new CustomRequest(Request.Method.POST, Config.BACKEND_URL + script, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A missing "points" defaults to the local balance, so no change is seen.
                        // A missing "error" counts as an error. For example,
                        // {"error":false,"points":150} with a local balance of 120 stores 150 and
                        // notifies the screen.
                        int points = response.optInt("points", getPoints());
                        if (!response.optBoolean("error", true) && points != getPoints()) {
                            setPoints(points);
                            // Only a resumed screen that implements UpdatePointsView is told, and
                            // it gets the script name as the source.
                            if (resumed instanceof UpdatePointsView) {
                                ((UpdatePointsView) resumed).onUpdatePointsView(script);
                            }
                        }
                    }
                }, null));
    }

    /**
     * Returns a prompt when the stored "date" differs from today's two-digit day of month.
     * Otherwise it returns the time left until local midnight as hh:mm:ss. Nothing in this class
     * writes "date".
     */
    public String updateTimer() {
        Calendar now = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") String today = new SimpleDateFormat("dd").format(now.getTime());
        // The default "0" never equals a formatted two-digit day, so with no stored date the
        // reward shows as available.
        if (!today.equals(prefs().getString("date", "0"))) {
            return "Collect Daily Reward Now!";
        }
        // Builds the next midnight: tomorrow's date with the time set to zero. For example, at
        // 22:30:15 left is 5385 s, shown as 01:29:45.
        Calendar midnight = (Calendar) now.clone();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long left = (midnight.getTimeInMillis() - now.getTimeInMillis()) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
    }

    private static String day() {
        // Uses the full date in ASCII digits, so a spin blocks only that calendar day.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().getTime());
    }

    public boolean isSpinAvailable() {
        // The empty default never matches a date, so on a first run a spin is available.
        return !day().equals(prefs().getString(KEY_SPIN_DAY, ""));
    }

    /**
     * Storing today's date blocks further spins until the date changes.
     */
    public void spinCompleted() {
        prefs().edit().putString(KEY_SPIN_DAY, day()).apply();
    }
}
