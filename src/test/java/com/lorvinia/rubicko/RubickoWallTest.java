/*
 * Robolectric tests of the Rubicko offer wall from end to end. tileIntent walks Home → Offers →
 * the Rubicko tile and captures the OfferWallActivity intent, and openWall builds that activity
 * and waits for the offers to be laid out. Tapping an offer stores tracking values in
 * MyPreferences and opens a market link. install replays a package-added broadcast through the
 * manifest's receivers, and runService runs the started UpdateCreditsService, whose report lands
 * in RubickoServer.reports. The tap must come before install, because the install is matched
 * against the tracked package.
 */
package com.lorvinia.rubicko;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evbevo.app.TestSupport;
import com.evbevo.app.activities.HomeActivity;
import com.evbevo.app.activities.MainActivity;
import com.evbevo.app.app.App;
import com.evbevo.app.config.OfferWallsConfig;
import com.lorvinia.kalpsutils.MyPreferences;
import com.lorvinia.rubicko.receiver.InstallReceiver;
import com.lorvinia.rubicko.service.UpdateCreditsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.RubickoServer;

import static com.evbevo.app.TestSupport.await;
import static com.evbevo.app.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RubickoWallTest {
    // The first offer of the app key in stubs/standin/rubicko_offers.json.
    private static final String PKG = "com.example.tilematch";
    /**
     * The toast that marks a credited install; a refused report must not show it.
     */
    private static final String BOOM = "Boom ! You got your credits";

    private Application app;

    @Before
    public void pointAtServer() {
        TestSupport.pointAtStandIns();
        // Used for preferences, receiver lookup and started-service checks.
        app = RuntimeEnvironment.getApplication();
    }

    /** Home → Offers → the "Rubicko" tile: the intent MainActivity starts. */
    private Intent tileIntent() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.offersLayout).performClick();
        idle();
        MainActivity main = TestSupport.next(home, MainActivity.class);
        // Empties MainActivity's started-activity queue one intent per call, so the intent read
        // after the tile click is the tile's own and not one MainActivity started on opening.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        GridView grid = main.findViewById(R.id.listView);
        // The tile's position comes from OfferWallsConfig.offers_titles; the label check guards
        // that the adapter keeps the same order.
        View tile = grid.getAdapter().getView(Arrays.asList(OfferWallsConfig.offers_titles).indexOf("Rubicko"), null, grid);
        assertEquals("Rubicko", ((TextView) tile.findViewById(R.id.textView)).getText().toString());
        tile.performClick();
        idle();
        Intent wall = shadowOf(main).getNextStartedActivity();
        assertEquals(OfferWallActivity.class.getName(), wall.getComponent().getClassName());
        return wall;
    }

    private OfferWallActivity openWall(Intent intent) {
        OfferWallActivity wall = Robolectric.buildActivity(OfferWallActivity.class, intent).setup().get();
        // Offers arrive from the server, so waiting for one title to appear means the list has
        // been laid out before any offer is looked up.
        await(() -> find(wall, "Pocket Budget") != null);
        return wall;
    }

    private static TextView find(OfferWallActivity wall, String text) {
        return (TextView) TestSupport.findByText(wall.findViewById(R.id.linearLayoutRoot), text);
    }

    private Intent tapFirstOffer(OfferWallActivity wall) {
        ((View) find(wall, "Tile Match Quest").getParent()).performClick();
        idle();
        return shadowOf(wall).getNextStartedActivity();
    }

    private String pref(String key) {
        return MyPreferences.getInstance(app).getString(key, "");
    }

    /**
     * The package-added broadcast for pkg, delivered to the receivers the manifest declares for it
     * (Robolectric registers manifest receivers without their data filter); returns the started service.
     */
    private Intent install(String pkg) throws Exception {
        // Drops earlier started services, so the one returned belongs to this broadcast and null
        // means no receiver started one.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(added, 0);
        // InstallReceiver must be the first receiver resolved; each receiver is made by reflection
        // and handed the intent directly.
        assertEquals(InstallReceiver.class.getName(), receivers.get(0).activityInfo.name);
        for (ResolveInfo receiver : receivers) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, added);
        }
        idle();
        return shadowOf(app).getNextStartedService();
    }

    private static void runService(Intent intent) {
        // No flags and start id 1, as for a first start.
        Robolectric.buildService(UpdateCreditsService.class, intent).create().startCommand(0, 1);
    }

    /** Idles the main looper, moving its clock on (the service waits 3 s), until cond holds. */
    private static void awaitClock(BooleanSupplier cond) throws InterruptedException {
        // Twenty seconds of real time; each pass moves the clock 250 ms, so a 3000 ms wait is
        // crossed after 3000 / 250 = 12 passes.
        for (long end = System.currentTimeMillis() + 20_000; !cond.getAsBoolean() && System.currentTimeMillis() < end; ) {
            TestSupport.idleFor(250);
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", cond.getAsBoolean());
    }

    @Test
    public void rubickoTileOpensWallListingOffers() throws Exception {
        Intent intent = tileIntent();
        assertEquals(OfferWallsConfig.RUBICKO_APP_KEY, intent.getStringExtra("appkey"));
        // App's numeric id is compared as text, the form the extra carries.
        assertEquals("" + App.getInstance().getId(), intent.getStringExtra("userid"));
        OfferWallActivity wall = openWall(intent);
        assertNotNull(find(wall, "Tile Match Quest"));
        assertNotNull(find(wall, "Install and open: 150 credits"));
    }

    @Test
    public void offerDescriptionTakesGivenColour() throws Exception {
        OfferWallActivity wall = openWall(tileIntent().putExtra("hexcolorcode", "#FF5722"));
        // The colour extra is added before the wall is built, and the 300-credit offer's
        // description must be drawn in it.
        assertEquals(Color.parseColor("#FF5722"), find(wall, "Install and open: 300 credits").getCurrentTextColor());
    }

    @Test
    public void tapKeepsTrackingAndOpensLink() throws Exception {
        Intent opened = tapFirstOffer(openWall(tileIntent()));
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=" + PKG, opened.getDataString());
        // A tap stores the offer's id, name and package, and a click id that starts with the
        // user's id and a dash.
        assertEquals("101", pref(Constants.TRACKING_OFFER_ID));
        assertEquals("Tile Match Quest", pref(Constants.TRACKING_OFFER_NAME));
        assertEquals(PKG, pref(Constants.TRACKING_OFFER_PACKAGE_NAME));
        assertTrue(pref(Constants.CLICK_ID).startsWith(App.getInstance().getId() + "-"));
    }

    @Test
    public void trackedInstallReportsAndCredits() throws Exception {
        tapFirstOffer(openWall(tileIntent()));
        Intent service = install(PKG);
        assertEquals(UpdateCreditsService.class.getName(), service.getComponent().getClassName());
        // The receiver tags the service intent with offer_type cpi.
        assertEquals("cpi", service.getStringExtra("offer_type"));
        int before = RubickoServer.reports.size();
        runService(service);
        awaitClock(() -> ShadowToast.showedToast(BOOM));
        // The report line must carry the app key, 101 and 0 after the baseline, and the tracked
        // offer id is then cleared to empty.
        assertTrue(RubickoServer.reports.lastIndexOf(OfferWallsConfig.RUBICKO_APP_KEY + " 101 0") >= before);
        assertEquals("", pref(Constants.TRACKING_OFFER_ID));
    }

    @Test
    public void untrackedPackageStartsNothing() throws Exception {
        tapFirstOffer(openWall(tileIntent()));
        assertNull(install("com.example.other"));
    }

    @Test
    public void refusedReportKeepsTrackedOffer() throws Exception {
        tapFirstOffer(openWall(tileIntent()));
        // Only the id changes, so the tracked package still matches PKG and the receiver still
        // starts the service.
        MyPreferences.getInstance(app).savePref(Constants.TRACKING_OFFER_ID, "201"); // another app's offer
        String refused = OfferWallsConfig.RUBICKO_APP_KEY + " 201 3";
        int before = RubickoServer.reports.size();
        Intent service = install(PKG);
        assertNotNull(service);
        runService(service);
        awaitClock(() -> RubickoServer.reports.lastIndexOf(refused) >= before);
        // About half a second of idling after the report lets any late toast or preference write
        // happen; the tracked id must stay 201 and no success toast may show.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(25);
        }
        assertEquals("201", pref(Constants.TRACKING_OFFER_ID));
        assertFalse(ShadowToast.showedToast(BOOM));
    }
}
