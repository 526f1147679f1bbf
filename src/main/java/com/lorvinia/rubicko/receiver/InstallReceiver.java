/*
 * Listens to package broadcasts to detect that a tracked install offer has been completed. When a
 * package is added and preferences hold a non-empty tracking offer id, the new package's name is
 * compared with the stored expected package. On a match, UpdateCreditsService is started with
 * offer type "cpi" to report the install. When no offer is tracked, the new app's label is only
 * looked up and logged.
 */
package com.lorvinia.rubicko.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorvinia.kalpsutils.Logger;
import com.lorvinia.kalpsutils.MyPreferences;
import com.lorvinia.rubicko.Constants;
import com.lorvinia.rubicko.service.UpdateCreditsService;

public class InstallReceiver extends BroadcastReceiver {
    MyPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        preferences = MyPreferences.getInstance(context);
        Logger.logVerbose("jordan", "InstallReceiver onReceive  : " + intent.getAction());
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_INSTALL)) {
            Logger.logVerbose("jordan", "application install ");
            String packageName = intent.getData().toString();

        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            Logger.logVerbose("jordan", "Expected package name  : " + preferences.getString(Constants.TRACKING_OFFER_PACKAGE_NAME, ""));
            Logger.logVerbose("jordan", "InstallReceiver package name  : " + intent.getData().getSchemeSpecificPart());

            // An empty stored offer id means no offer is in progress. UpdateCreditsService clears
            // this id after a credited report, so later installs take the logging branch below.
            if (!preferences.getString(Constants.TRACKING_OFFER_ID, "").isEmpty()) {
                // getSchemeSpecificPart drops the scheme from the data URI and keeps only the
                // package name, e.g. "package:com.example.app" gives "com.example.app".
                if (isTrackedPackage(context, intent.getData().getSchemeSpecificPart())) {
                    Logger.logVerbose("jordan", "Offer Completed : Start tracking ");

                    Intent updateCreditsService = new Intent(context, UpdateCreditsService.class);
                    updateCreditsService.putExtra("offer_type", "cpi");
                    context.startService(updateCreditsService);
                }
            } else {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai;
                String applicationName = null;
                Logger.logVerbose("jordan", "InstallReceiver package name  : " + intent.getData().getSchemeSpecificPart());
                try {
                    // If the package cannot be found, the exception is caught and applicationName
                    // stays null, so the log below prints "null".
                    ai = pm.getApplicationInfo(intent.getData().getSchemeSpecificPart(), PackageManager.GET_META_DATA);
                    applicationName = (String) pm.getApplicationLabel(ai);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Logger.logVerbose("jordan", "InstallReceiver appname  : " + applicationName);
            }
        }
    }

    /**
     * Relies on the preferences field that onReceive sets first. The match ignores case, and an
     * unset expected package reads as "", which no real package name equals.
     */
    private boolean isTrackedPackage(Context context, String changedPackageName) {
        String expectedPackage = preferences.getString(Constants.TRACKING_OFFER_PACKAGE_NAME, "");
        return changedPackageName.equalsIgnoreCase(expectedPackage);
    }
}
