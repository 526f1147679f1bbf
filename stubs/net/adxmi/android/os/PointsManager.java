// Stand-in for the Adxmi points account: a balance kept in this install's preferences; listeners hear changes (posted)
package net.adxmi.android.os;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PointsManager {
    private static PointsManager instance;
    private final Context app;
    private final List<PointsChangeNotify> notifies = new ArrayList<>();
    private final List<PointsEarnNotify> earnNotifies = new ArrayList<>();

    private PointsManager(Context app) {
        this.app = app;
    }

    public static synchronized PointsManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) instance = new PointsManager(app);
        return instance;
    }

    public void awardPoints(int points) {
        if (points > 0) change(points);
    }

    public void spendPoints(int points) {
        if (points > 0 && points <= balance()) change(-points);
    }

    public void registerNotify(PointsChangeNotify notify) {
        if (!notifies.contains(notify)) notifies.add(notify);
    }

    public void unRegisterNotify(PointsChangeNotify notify) {
        notifies.remove(notify);
    }

    public void registerPointsEarnNotify(PointsEarnNotify notify) {
        if (!earnNotifies.contains(notify)) earnNotifies.add(notify);
    }

    public void unRegisterPointsEarnNotify(PointsEarnNotify notify) {
        earnNotifies.remove(notify);
    }

    void earn(int points) {
        awardPoints(points);
        final EarnPointsOrderList list = new EarnPointsOrderList();
        list.add(new EarnPointsOrderList.Order(points + " points earned"));
        post(() -> {
            for (PointsEarnNotify n : new ArrayList<>(earnNotifies)) n.onPointEarn(app, list);
        });
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("adxmi_points", Context.MODE_PRIVATE);
    }

    private int balance() {
        return prefs().getInt("balance", 0);
    }

    private void change(int delta) {
        final int balance = balance() + delta;
        prefs().edit().putInt("balance", balance).apply();
        post(() -> {
            for (PointsChangeNotify n : new ArrayList<>(notifies)) n.onPointBalanceChange(balance);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
