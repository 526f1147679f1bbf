// Stand-in for the Adxmi offer wall: opens it at adxmi.example, then one earned point is credited (posted)
package net.adxmi.android.os;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import net.adxmi.android.AdManager;

public class OffersManager {
    private final Context context;

    private OffersManager(Context context) {
        this.context = context;
    }

    public static OffersManager getInstance(Context context) {
        return new OffersManager(context);
    }

    public void onAppLaunch() {
    }

    public void onAppExit() {
    }

    public void showOffersWall() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://adxmi.example/wall?key=" + Uri.encode(AdManager.appId)));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        new Handler(Looper.getMainLooper()).post(() -> PointsManager.getInstance(context).earn(1));
    }
}
