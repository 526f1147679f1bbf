/*
 * Robolectric tests of trading points for a payout. Each test builds HomeActivity against
 * BackendServer, sets the user's balance there and pulls it into the app with the refresh button.
 * It then opens a row of RedeemActivity's grid, types into the dialog and presses OK. Results are
 * checked on both sides: the record in BackendServer.redeems, the balance in
 * BackendServer.balances, App's local points, and the dialogs and toasts shown. When a test needs
 * enough points, serverBalance must run before openRow, and submit only takes a dialog that
 * openRow returned.
 */
package com.evbevo.app;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evbevo.app.activities.HomeActivity;
import com.evbevo.app.activities.RedeemActivity;
import com.evbevo.app.app.App;
import com.evbevo.app.config.Config;
import com.evbevo.app.config.HomeConfig;
import com.evbevo.app.config.RedeemConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.BackendServer;

import static com.evbevo.app.TestSupport.await;
import static com.evbevo.app.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedeemJobsTest {

    private HomeActivity home;
    private RedeemActivity redeem;

    @Before
    public void startAtHome() throws Exception {
        TestSupport.pointAtStandIns();
        // Redeem_URL is static and badInputAndFailuresSpendNothing points it at failing URLs, so
        // it is reset before every test to keep one test's URL out of the next.
        RedeemActivity.Redeem_URL = Config.BACKEND_URL + "rec_redeem.php";
        // setup() runs create, start and resume, so the home screen's views exist before any
        // click.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    /**
     * Sets the balance on the server and waits until App's local points equal it; only the refresh
     * click fetches it, so without the click the await fails after ten seconds.
     */
    private void serverBalance(int points) {
        BackendServer.balances.put(App.getInstance().getUsername(), points);
        home.findViewById(R.id.imageRefresh).performClick();
        await(() -> App.getInstance().getPoints() == points);
    }

    /**
     * Clicks the grid cell whose index is title's position in RedeemConfig.payout_titles, so
     * titles and grid cells must share one order. Returns the last dialog shown, which is either
     * the input dialog or the can't-cash-out one.
     */
    private Dialog openRow(String title) throws Exception {
        home.findViewById(R.id.redeemLayout).performClick();
        redeem = TestSupport.next(home, RedeemActivity.class);
        GridView grid = redeem.findViewById(R.id.listView);
        int row = java.util.Arrays.asList(RedeemConfig.payout_titles).indexOf(title);
        // getView builds a fresh cell for that position, and performClick runs whatever click
        // listener the adapter set on it.
        grid.getAdapter().getView(row, null, grid).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The email rows and the address rows share the edtEmail field; idle() lets the OK handler's
     * main-thread work, such as its toasts, run before the caller asserts.
     */
    private void submit(Dialog dialog, String input) {
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText(input);
        dialog.findViewById(R.id.btnOK).performClick();
        idle();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void redeemWithEnoughPointsIsRecordedAndSpent() throws Exception {
        // With 6000 points and a 5000-point row, the spend leaves 6000 − 5000 = 1000, which is
        // awaited in App here and checked on the server below.
        serverBalance(6000);
        submit(openRow("PayPal $5"), "Ann.Lee@mail.example-2.co.uk");
        await(() -> App.getInstance().getPoints() == 1000);
        Map<String, String> record = BackendServer.redeems.get(BackendServer.redeems.size() - 1);
        assertEquals("Ann.Lee@mail.example-2.co.uk", record.get("user_input"));
        assertEquals("PayPal", record.get("gift_name"));
        assertEquals("$5 USD", record.get("amount"));
        assertEquals("5000", record.get("points"));
        // Current_Date must match two digits, two digits and four digits joined by dashes.
        assertTrue(record.get("deviceName") != null && record.get("Current_Date").matches("\\d\\d-\\d\\d-\\d{4}"));
        assertEquals(1000, (int) BackendServer.balances.get(App.getInstance().getUsername()));
        Dialog success = ShadowDialog.getLatestDialog();
        // Only the ends of the success message are fixed: it must start with the points spent and
        // end with the amount.
        assertTrue(text(success, R.id.tvMessage).startsWith("5000 ") && text(success, R.id.tvMessage).endsWith(" $5 USD"));
        // pointsTextView is static on RedeemActivity, so it is read without holding the activity;
        // the visible count must settle on 1000 as well.
        await(() -> "1000".equals(RedeemActivity.pointsTextView.getText().toString()));
    }

    @Test
    public void catalogueRowsChargeWhatTheyShow() throws Exception {
        // The three RedeemConfig arrays are indexed by the same row number, so they must be
        // equally long.
        assertEquals(RedeemConfig.payout_titles.length, RedeemConfig.payout_images.length);
        assertEquals(RedeemConfig.payout_titles.length, RedeemConfig.payout_descriptions.length);
        // The $20 row must charge 30000 − 10000 = 20000 points, leaving the 10000 awaited below.
        serverBalance(30000);
        submit(openRow("Steam $20"), "user@example.com");
        await(() -> App.getInstance().getPoints() == 10000);
        // The row's description must equal the charged points plus " points", so a catalogue edit
        // that changes one without the other fails here.
        assertEquals(RedeemConfig.payout_descriptions[java.util.Arrays.asList(RedeemConfig.payout_titles).indexOf("Steam $20")],
                BackendServer.redeems.get(BackendServer.redeems.size() - 1).get("points") + " points");
    }

    @Test
    public void bitcoinRowsAskForAnAddress() throws Exception {
        serverBalance(6000);
        Dialog dialog = openRow("Bitcoin $5");
        // Address rows swap the dialog title and the field hint. The same dialog is submitted
        // twice, first empty for the address toast and then with an address, which must spend 5000
        // of the 6000 points.
        assertEquals("Enter your BTC adress:", text(dialog, R.id.tvTitle));
        assertEquals(home.getString(R.string.placeholder_btc), ((EditText) dialog.findViewById(R.id.edtEmail)).getHint().toString());
        submit(dialog, "");
        assertEquals(home.getString(R.string.msg_enter_valid_btc), ShadowToast.getTextOfLatestToast());
        submit(dialog, "1BoatSLRHtKNngkdXEeobR76b53LETtpyT");
        await(() -> App.getInstance().getPoints() == 1000);
    }

    @Test
    public void notEnoughPointsShowsCantCashOut() throws Exception {
        // No serverBalance here, so the app holds whatever HomeActivity loaded, fewer than the
        // row's 5000, and the row opens the can't-cash-out dialog instead of the input one.
        Dialog dialog = openRow("PayPal $5");
        assertEquals(home.getString(R.string.desc_cant_cash_out), text(dialog, R.id.tvTitle));
        assertEquals(home.getString(R.string.desc_you_need_more_point), text(dialog, R.id.tvMessage));
    }

    @Test
    public void badInputAndFailuresSpendNothing() throws Exception {
        serverBalance(6000);
        Dialog dialog = openRow("PayPal $5");
        // Empty input and input without an email's shape give two different toasts.
        submit(dialog, "");
        assertEquals(home.getString(R.string.msg_enter_valid_email), ShadowToast.getTextOfLatestToast());
        submit(dialog, "not-an-email");
        assertEquals(home.getString(R.string.msg_invalid_email_adress), ShadowToast.getTextOfLatestToast());

        // With no active network the app refuses before sending; the original NetworkInfo is kept
        // and restored so that the later submits go out.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(dialog, "user@example.com");
        assertEquals(home.getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);

        // From here each failure is seen only as one more toast than counted. Two URLs whose
        // requests fail are tried, each through a freshly opened row.
        int toasts = ShadowToast.shownToastCount();
        RedeemActivity.Redeem_URL = Config.BACKEND_URL + "missing.php";
        submit(openRow("PayPal $5"), "user@example.com");
        await(() -> ShadowToast.shownToastCount() > toasts);
        RedeemActivity.Redeem_URL = "http://127.0.0.1:1/rec_redeem.php";
        submit(openRow("PayPal $5"), "user@example.com");
        await(() -> ShadowToast.shownToastCount() > toasts + 1);
        // The server still holds the 6000 set first, so none of the five submits spent points.
        assertEquals(6000, (int) BackendServer.balances.get(App.getInstance().getUsername()));
    }

    @Test
    public void pointsEarnedReachTheServer() {
        // The daily reward credits the server, which starts at 0 for this user. Adding 7 there and
        // refreshing must give DAILY_REWARD_AMOUNT + 7 in App, so the refresh reads the server's
        // value.
        home.findViewById(R.id.layout_daily).performClick();
        String user = App.getInstance().getUsername();
        await(() -> BackendServer.balances.getOrDefault(user, 0) == HomeConfig.DAILY_REWARD_AMOUNT);
        BackendServer.balances.merge(user, 7, Integer::sum);
        home.findViewById(R.id.imageRefresh).performClick();
        await(() -> App.getInstance().getPoints() == HomeConfig.DAILY_REWARD_AMOUNT + 7);
    }
}
