// Stand-in for the TrialPay SDK: keeps the app, user and rewards listener; rewards earned on the wall are delivered by showRewards (posted)
package com.trialpay.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Trialpay {
    public interface RewardsListener {
        void onReward(String name, int quantity);

        void onRewardAvailable();
    }

    static Context context;
    static String appId, userId;
    static final List<String> rewards = new ArrayList<>();
    private static RewardsListener listener;

    public static void initApp(Context c, String id, String user) {
        context = c;
        appId = id;
        userId = user;
    }

    public static TrialpayEvent createEvent(String name) {
        return new TrialpayEvent(name);
    }

    public static void setRewardsListener(RewardsListener l) {
        listener = l;
    }

    public static void showRewards() {
        for (final String name : rewards) {
            post(() -> {
                if (listener != null) listener.onReward(name, 1);
            });
        }
        rewards.clear();
    }

    static void rewardEarned(final String name) {
        post(() -> {
            rewards.add(name);
            if (listener != null) listener.onRewardAvailable();
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
