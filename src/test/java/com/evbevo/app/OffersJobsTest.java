/*
 * Robolectric tests for the offers grid reached from Home. They check that it lists the fifteen
 * walls, and that each wall launches the right screen or a view intent to the expected host with
 * the user id. They also check that Adxmi asks for phone state first and that wall visits credit
 * points. The first-start showcase and its replay from quick view are covered too. Launches are
 * read from the application's queue, which drain empties before each wall click so the returned
 * intent is the one that click caused.
 */
package com.evbevo.app;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.evbevo.app.activities.HomeActivity;
import com.evbevo.app.activities.MainActivity;
import com.evbevo.app.app.App;
import com.evbevo.app.config.HomeConfig;
import com.evbevo.app.config.OfferWallsConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import standin.BackendServer;

import static com.evbevo.app.TestSupport.await;
import static com.evbevo.app.TestSupport.findByText;
import static com.evbevo.app.TestSupport.idle;
import static com.evbevo.app.TestSupport.idleFor;
import static com.evbevo.app.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OffersJobsTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    /**
     * Compared to OfferWallsConfig.offers_titles as sets, so the grid order may change freely.
     */
    private static final String[] WALLS = {"Fyber", "OfferToro", "Tapjoy", "Persona.ly", "Wannads", "Kiwi Wall", "AdGem",
            "Adscend Media", "CPA Lead", "SuperRewards", "IronSource", "WhiteMobi", "Adxmi", "Rubicko", "TrialPay"};
    // wall title -> host its stand-in opens (IronSource: any *.example wall of the other stand-ins)
    private static final String[][] HOSTS = {{"Fyber", "fyber"}, {"OfferToro", "offertoro"}, {"Tapjoy", "tapjoy"},
            {"Persona.ly", "persona"}, {"Wannads", "wannads"}, {"AdGem", "adgem"}, {"Adscend Media", "adscendmedia"},
            {"SuperRewards", "superrewards"}, {"WhiteMobi", "whitemobi"}, {"Adxmi", "adxmi"}, {"TrialPay", "trialpay"}};

    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.pointAtStandIns();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Toasts are reset after drain, so later toast checks see only toasts the test itself causes.
     */
    private MainActivity openOffers() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.offersLayout).performClick();
        MainActivity main = TestSupport.next(home, MainActivity.class);
        drain();
        ShadowToast.reset();
        return main;
    }

    /**
     * Each call removes one launch, so the empty loop runs until the queue is empty.
     */
    private void drain() {
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    private Intent clickWall(MainActivity main, String title) {
        drain();
        GridView grid = main.findViewById(R.id.listView);
        // A wall's grid position is its index in offers_titles; a missing title fails here rather
        // than clicking a wrong row.
        int i = Arrays.asList(OfferWallsConfig.offers_titles).indexOf(title);
        assertTrue(title, i >= 0);
        // getView builds a detached row for that position, so performClick triggers only a
        // listener on the row itself, not the GridView's item click handling.
        grid.getAdapter().getView(i, null, grid).performClick();
        idle();
        // Null when the click started nothing, as with Adxmi before the permission is granted.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void gridHoldsTheFifteenWalls() throws Exception {
        MainActivity main = openOffers();
        GridView grid = main.findViewById(R.id.listView);
        assertEquals(15, grid.getAdapter().getCount());
        BackendServer.balances.put(App.getInstance().getUsername(), 42);
        main.findViewById(R.id.imageRefresh).performClick();
        await(() -> App.getInstance().getPoints() == 42);
        main.findViewById(R.id.backButton).performClick();
        assertTrue(main.isFinishing());
        assertEquals(new HashSet<>(Arrays.asList(WALLS)), new HashSet<>(Arrays.asList(OfferWallsConfig.offers_titles)));
    }

    @Test
    public void eachWallOpens() throws Exception {
        // Phone state is granted first so that Adxmi opens like the others.
        shadowOf(app).grantPermissions(PHONE);
        MainActivity main = openOffers();
        String user = "" + App.getInstance().getId();
        for (String title : WALLS) {
            Intent started = clickWall(main, title);
            assertNotNull(title, started);
            if (title.equals("Kiwi Wall")) {
                assertEquals("com.torbetia.sdk.TorbeTiaActivity", started.getComponent().getClassName());
            } else if (title.equals("Rubicko")) {
                assertEquals("com.lorvinia.rubicko.OfferWallActivity", started.getComponent().getClassName());
            } else if (title.equals("CPA Lead")) {
                assertEquals(Uri.parse(OfferWallsConfig.CPALEAD_DIRECT_OFFERWALL_LINK), started.getData());
            } else {
                Uri uri = started.getData();
                assertEquals(title, Intent.ACTION_VIEW, started.getAction());
                // Every other wall must open a view intent on a .example host with path /wall,
                // e.g. fyber.example/wall for Fyber. All but AdGem, Adxmi and IronSource must pass
                // App's id as the user query parameter.
                assertTrue(title + " " + uri, uri.getHost().endsWith(".example") && uri.getPath().equals("/wall"));
                for (String[] h : HOSTS) {
                    if (h[0].equals(title)) assertEquals(title, h[1] + ".example", uri.getHost());
                }
                if (!title.matches("AdGem|Adxmi|IronSource")) assertEquals(title, user, uri.getQueryParameter("user"));
            }
        }
    }

    @Test
    public void adxmiAsksForPhoneStateThenOpensAndCredits() throws Exception {
        MainActivity main = openOffers();
        // Without the permission the click starts nothing, shows a toast and requests exactly
        // READ_PHONE_STATE.
        assertNull(clickWall(main, "Adxmi"));
        assertTrue(ShadowToast.showedToast("Only grant the permission, can you start the mission!"));
        assertArrayEquals(new String[]{PHONE}, shadowOf(main).getLastRequestedPermission().requestedPermissions);

        // The result is fed straight to MainActivity: a denial gives one toast. Granting the
        // permission on the shadow before a granted result gives another.
        main.onRequestPermissionsResult(1, new String[]{PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Not get the permission,so you cannot get your mission", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(PHONE);
        main.onRequestPermissionsResult(1, new String[]{PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("The Permission has granted,you can get your mission now", ShadowToast.getTextOfLatestToast());

        int before = App.getInstance().getPoints();
        // Once granted, Adxmi opens, and its visit credits one point, which await waits for.
        assertEquals("adxmi.example", clickWall(main, "Adxmi").getData().getHost());
        await(() -> App.getInstance().getPoints() == before + 1);
    }

    @Test
    public void trialPayAndIronSourceCreditsReachTheBalance() throws Exception {
        MainActivity main = openOffers();
        int before = App.getInstance().getPoints();
        // Each wall visit credits one point, so the balance climbs to before + 1, then to before +
        // 2.
        assertNotNull(clickWall(main, "TrialPay"));
        await(() -> App.getInstance().getPoints() == before + 1);
        assertNotNull(clickWall(main, "IronSource"));
        await(() -> App.getInstance().getPoints() == before + 2);
    }

    @Test
    public void showcaseOnFirstStartOnlyAndQuickViewReplaysIt() {
        // The first Home shows the showcase after a second, and skip removes it. A second Home
        // shows none. Quick view from the sheet, using whichever of its two layouts exists,
        // replays it.
        String dismiss = text(R.string.showcase_button_dismiss);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleFor(1000);
        assertNotNull(findByText(home.getWindow().getDecorView(), dismiss));
        findByText(home.getWindow().getDecorView(), text(R.string.showcase_button_skip)).performClick();
        idleFor(1000);
        assertNull(findByText(home.getWindow().getDecorView(), dismiss));

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View decor = again.getWindow().getDecorView();
        idleFor(1000);
        assertNull(findByText(decor, dismiss));

        again.showDialog(null);
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View quick = sheet.findViewById(R.id.quickListLayout);
        (quick != null ? quick : sheet.findViewById(R.id.quickGridLayout)).performClick();
        idleFor(1000);
        assertNotNull(findByText(decor, dismiss));
        // With both the offers and videos buttons enabled, the showcase starts at the first quick
        // view text, and dismiss moves it on to the second.
        if (HomeConfig.ENABLE_OFFERS_BUTTON && HomeConfig.ENABLE_VIDEOS_BUTTON) {
            assertNotNull(findByText(decor, text(R.string.desc_quick_view_001)));
            findByText(decor, dismiss).performClick();
            idleFor(1000);
            assertNull(findByText(decor, text(R.string.desc_quick_view_001)));
            assertNotNull(findByText(decor, text(R.string.desc_quick_view_002)));
        }
    }
}
