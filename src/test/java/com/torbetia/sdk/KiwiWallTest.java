/*
 * Drives the Kiwi offer wall under Robolectric the way a user reaches it: the home screen's offers
 * layout starts MainActivity, whose "Kiwi Wall" grid tile starts TorbeTiaActivity, and each step
 * builds the next activity from the intent the previous one started. Network tests point
 * KiwiOWClient.HOST at a local HttpServer, either a KiwiServer or one built by the test, and
 * tearDown stops whichever server useServer registered. Lists are checked by waiting until the
 * adapter holds an expected row count, then scrolling to a row and laying the list out so that row
 * gets bound.
 */
package com.torbetia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evbevo.app.TestSupport;
import com.evbevo.app.activities.HomeActivity;
import com.evbevo.app.activities.MainActivity;
import com.evbevo.app.app.App;
import com.evbevo.app.config.OfferWallsConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import standin.KiwiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KiwiWallTest {

    /**
     * Total row count the paging test expects once the last page has arrived.
     */
    private static final int OFFERS = 10; // in stubs/standin/kiwi_offers.json

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set only through useServer, which also repoints HOST; tearDown stops it after each test.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        TestSupport.pointAtStandIns();
    }

    @After
    public void tearDown() {
        if (null != server) {
            // A delay of 0 stops the server without waiting for exchanges still in progress.
            server.stop(0);
        }
    }

    @Test
    public void opensWithLoadingThenListsOffersWithReward() {
        // Stops after onCreate, so the first checks see the wall before start and resume.
        ActivityController<TorbeTiaActivity> wall = tapKiwiTile(offers()).create();
        TextView message = wall.get().findViewById(R.id.kiwi_wall_error_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(wall.get().getString(R.string.kiwi_message_loading), message.getText().toString());

        // Returns only once the adapter holds a full first page, and only then is the message
        // expected to be gone.
        RecyclerView list = list(wall.start().resume().visible().get(), KiwiServer.PAGE_SIZE);
        assertEquals(View.GONE, message.getVisibility());
        assertEquals("Kiwi Farm Saga", text(row(list, 0), R.id.kiwi_offer_title));
        // Rows 0 and 1 carry different rewards, so each row must bind its own amount.
        assertEquals("120 coins", text(row(list, 0), R.id.kiwi_offer_reward));
        assertEquals("250 coins", text(row(list, 1), R.id.kiwi_offer_reward));
    }

    @Test
    public void scrollingToLastRowLoadsNextPage() {
        ActivityController<TorbeTiaActivity> wall = tapKiwiTile(offers()).setup();
        RecyclerView list = list(wall.get(), KiwiServer.PAGE_SIZE);
        wall.pause().resume(); // behind a dialog: paused, not stopped
        // The fixed size leaves the page's last row unbound, so no next-page request has been
        // triggered yet.
        layout(list);
        settle();
        // Still one page after pause, resume and settling, so neither the lifecycle nor binding
        // the visible rows fetched more.
        assertEquals(KiwiServer.PAGE_SIZE, list.getAdapter().getItemCount());

        // Binding the page's last row is what should request the next page.
        row(list, KiwiServer.PAGE_SIZE - 1);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2 * KiwiServer.PAGE_SIZE);
        assertEquals("Word Orchard", text(row(list, KiwiServer.PAGE_SIZE), R.id.kiwi_offer_title));
    }

    @Test
    public void pagesEndWhereServerSays() {
        RecyclerView list = list(openWall(), KiwiServer.PAGE_SIZE);
        // rows grows by a page each pass but stops at OFFERS; if PAGE_SIZE were 4, rows would be 4
        // then 8, expecting 8 then 10 rows, and the loop ends at 10.
        for (int rows = KiwiServer.PAGE_SIZE; rows < OFFERS; rows = Math.min(rows + KiwiServer.PAGE_SIZE, OFFERS)) {
            // Lets the previous answer land before the next last row is bound.
            settle();
            row(list, rows - 1);
            final int expected = Math.min(rows + KiwiServer.PAGE_SIZE, OFFERS);
            TestSupport.await(() -> list.getAdapter().getItemCount() == expected);
        }
        assertEquals("Language Sprout", text(row(list, OFFERS - 1), R.id.kiwi_offer_title));
        // Gives a request past the server's last page time to arrive, so the unchanged count shows
        // none was appended.
        settle();
        assertEquals(OFFERS, list.getAdapter().getItemCount());
    }

    @Test
    public void noOffersShowsEmptyMessage() throws Exception {
        File data = tmp.newFile("offers.json");
        // An empty offers array, so the server has zero offers to page.
        Files.write(data.toPath(), "{\"currency\": \"coins\", \"offers\": []}".getBytes(StandardCharsets.UTF_8));
        useServer(KiwiServer.start(data));
        ActivityController<TorbeTiaActivity> wall = tapKiwiTile(offers()).setup();
        awaitMessage(wall.get(), R.string.kiwi_message_empty);
        awaitMessage(wall.recreate().get(), R.string.kiwi_message_empty); // turned: the held empty page again
    }

    @Test
    public void unreachableOrFailingServerShowsNetworkMessage() throws Exception {
        // Binds a free loopback port and closes it at the end of the try, leaving HOST at a port
        // with no listener.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            KiwiOWClient.HOST = "http://127.0.0.1:" + closed.getLocalPort();
        }
        awaitMessage(openWall(), R.string.kiwi_message_network);

        // The server reads a file never created in tmp, and the wall must show the same message as
        // when no connection is possible.
        useServer(KiwiServer.start(new File(tmp.getRoot(), "missing.json")));
        awaitMessage(openWall(), R.string.kiwi_message_network);
    }

    @Test
    public void bodyCutOffEndsTheRequest() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 takes any free port; backlog 0 uses the system default.
        HttpServer cutting = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cutting.createContext("/", ex -> {
            requests.incrementAndGet();
            // Drains the request body before answering.
            while (-1 != ex.getRequestBody().read()) {
            }
            // Announces a 100-byte body but writes only one byte.
            ex.sendResponseHeaders(200, 100);
            ex.getResponseBody().write('{');
            ex.close(); // 99 bytes short: the connection drops
        });
        cutting.start();
        useServer(cutting);
        ActivityController<TorbeTiaActivity> wall = tapKiwiTile(offers()).setup();
        TextView message = wall.get().findViewById(R.id.kiwi_wall_error_message);
        // Waits for the first request to end, seen as the message leaving the loading text.
        TestSupport.await(() -> !wall.get().getString(R.string.kiwi_message_loading).equals(message.getText().toString()));
        wall.recreate();
        // The recreated wall must send a new request, so the counter reaching 2 shows the cut-off
        // answer was not kept for it.
        TestSupport.await(() -> 2 == requests.get());
    }

    @Test
    public void tapOnOfferOpensItsLink() {
        TorbeTiaActivity wall = openWall();
        // The second row is expected to open the click link for offer 102, built from HOST, the
        // API key and the app's user id.
        row(list(wall, KiwiServer.PAGE_SIZE), 1).performClick();
        Intent intent = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(KiwiOWClient.HOST + "/wall-click/102/" + OfferWallsConfig.TORBETIA_API_KEY + "/"
                + App.getInstance().getId(), intent.getDataString());
    }

    @Test
    public void menuOpensTermsPrivacyAndSupport() {
        TorbeTiaActivity wall = openWall();
        RoboMenu menu = new RoboMenu(wall);
        // The menu must be created into RoboMenu before its items can be looked up by id.
        assertTrue(wall.onCreateOptionsMenu(menu));
        int[] items = {R.id.kiwi_wall_tc, R.id.kiwi_wall_privacy, R.id.kiwi_wall_support};
        // Paired with items by index: each item opens the page at the same index.
        String[] pages = {"terms-and-conditions", "privacy-policy", "support"};
        for (int i = 0; i < items.length; i++) {
            assertTrue(wall.onOptionsItemSelected(menu.findItem(items[i])));
            // getNextStartedActivity removes each intent it returns, so every pass sees the one
            // its own item started.
            assertEquals(KiwiOWClient.HOST + "/wall-" + pages[i] + "/" + OfferWallsConfig.TORBETIA_API_KEY + "/"
                    + App.getInstance().getId(), shadowOf(wall).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void blankApiKeyOrUserIdThrows() {
        MainActivity main = offers();
        String key = OfferWallsConfig.TORBETIA_API_KEY;
        // A key of one space must count as blank; the finally restores the static key so other
        // tests are unaffected.
        OfferWallsConfig.TORBETIA_API_KEY = " ";
        try {
            assertThrows(IllegalStateException.class, () -> tapKiwiTile(main));
        } finally {
            OfferWallsConfig.TORBETIA_API_KEY = key;
        }
        // With a valid key, an empty user id given directly to showOfferWall must throw too.
        assertThrows(IllegalStateException.class, () -> KiwiOWClient.showOfferWall(main, key, ""));
    }

    private MainActivity offers() {
        // setup runs the whole lifecycle to visible; the click only records an intent, which
        // started then picks up.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.offersLayout).performClick();
        return Robolectric.buildActivity(MainActivity.class, started(home, MainActivity.class)).setup().get();
    }

    /**
     * Returns a controller nothing has been run on, so each caller chooses create or setup; throws
     * AssertionError when no tile's text reads "Kiwi Wall".
     */
    private static ActivityController<TorbeTiaActivity> tapKiwiTile(MainActivity main) {
        GridView grid = main.findViewById(R.id.listView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh tile for each index.
            View tile = grid.getAdapter().getView(i, null, grid);
            if ("Kiwi Wall".equals(text(tile, R.id.textView))) {
                tile.performClick();
                return Robolectric.buildActivity(TorbeTiaActivity.class, started(main, TorbeTiaActivity.class));
            }
        }
        throw new AssertionError("no Kiwi Wall tile");
    }

    private TorbeTiaActivity openWall() {
        return tapKiwiTile(offers()).setup().get();
    }

    private static Intent started(Activity from, Class<?> activity) {
        // Takes started intents in order, skipping and consuming those with no component or for
        // another class, and returns the first match.
        for (Intent i; null != (i = shadowOf(from).getNextStartedActivity()); ) {
            if (null != i.getComponent() && activity.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(activity.getSimpleName() + " not started");
    }

    private void useServer(HttpServer started) {
        server = started;
        // Call before opening the wall so its requests go to this server.
        KiwiOWClient.HOST = "http://127.0.0.1:" + started.getAddress().getPort();
    }

    private static RecyclerView list(Activity wall, int rows) {
        RecyclerView list = wall.findViewById(R.id.container);
        // Waits for this exact count, so a list that overshoots never matches.
        TestSupport.await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    // Lays the list out at a fixed size: three rows fit, so the fourth is bound only when scrolled to.
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling alone only requests a layout; the explicit layout binds the row, so its view
        // holder is found instead of null.
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void awaitMessage(Activity wall, int message) {
        TextView view = wall.findViewById(R.id.kiwi_wall_error_message);
        // Both must hold, so the correct text on a hidden view does not pass.
        TestSupport.await(() -> View.VISIBLE == view.getVisibility()
                && wall.getString(message).equals(view.getText().toString()));
    }

    // Gives the client time to finish with an answer, and a request that should not happen time to be answered.
    private static void settle() {
        try {
            // Real time for the client's work off the main thread before TestSupport.idle runs.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interruption fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
        TestSupport.idle();
    }
}
