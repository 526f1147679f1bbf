/*
 * Robolectric tests that drive the home screen and the screens it opens, checking started
 * activities, dialogs, toasts, texts and the points kept in App. Each test begins from a freshly
 * built HomeActivity whose startup launches have been drained, so each check sees only what its
 * own actions started. BackendServer.balances sets what a refresh should return. Actions go
 * through click, or through tap, which sends real touch events through the layout. idleFor gives
 * timed behavior its delay. Helpers unwrap chooser intents and check the contact mail and the
 * share text.
 */
package com.evbevo.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.evbevo.app.activities.HomeActivity;
import com.evbevo.app.activities.MainActivity;
import com.evbevo.app.activities.RedeemActivity;
import com.evbevo.app.activities.ReferActivity;
import com.evbevo.app.activities.VideosActivity;
import com.evbevo.app.activities.WheelActivity;
import com.evbevo.app.app.App;
import com.evbevo.app.config.Config;
import com.evbevo.app.config.HomeConfig;
import com.evbevo.app.intros.IntroDefault;
import com.evbevo.app.intros.IntroNormal;
import com.evbevo.app.webviews.FaqActivity;
import com.evbevo.app.webviews.PrivacyPolicy;
import com.evbevo.app.webviews.TermsOfService;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import standin.BackendServer;

import static com.evbevo.app.TestSupport.await;
import static com.evbevo.app.TestSupport.idle;
import static com.evbevo.app.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private HomeActivity home;

    /**
     * pointAtStandIns runs before the activity is built, so setup already sees what it configures.
     */
    @Before
    public void startAtHome() {
        TestSupport.pointAtStandIns();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // getNextStartedActivity removes the intent it returns, so this loop empties the launch
        // queue, idling after each in case startup launches more.
        while (shadowOf(home).getNextStartedActivity() != null) {
            idle();
        }
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A finger's tap on the middle of target, dispatched from the root of Home's layout. */
    private void tap(View target) {
        // The first child of the content frame is the inflated layout. Events sent to it pass
        // through every parent of target, so an open floating menu can intercept them as it would
        // a real finger.
        View root = ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        int[] r = new int[2];
        int[] t = new int[2];
        root.getLocationInWindow(r);
        // Both positions are window coordinates; their difference is target's offset inside root.
        // With root at (0, 100) and a 200x80 target at (40, 300), the tap lands at (140, 240).
        target.getLocationInWindow(t);
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same point and time form a single tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, t[0] - r[0] + target.getWidth() / 2f, t[1] - r[1] + target.getHeight() / 2f, 0));
        }
        idle();
    }

    /**
     * Pops the next launch, fails if there is none, and returns the started class name for
     * comparison with getName().
     */
    private String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent.getComponent().getClassName();
    }

    /** The intent inside the chooser that the activity started last. */
    private Intent chosen(Activity from) {
        // Share and contact actions wrap their intent in a chooser; this asserts the wrapper and
        // returns the inner intent from EXTRA_INTENT.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void assertContact(Activity from) {
        Intent mail = chosen(from);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + Config.CONTACT_EMAIL, mail.getDataString());
    }

    private String assertShare(Activity from) {
        Intent send = chosen(from);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The share text doubles as the failure message. It is returned so callers can check more,
        // such as a link.
        assertTrue(text, text.contains(home.getString(R.string.msg_let_me_recommend_you_this_application)));
        return text;
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsPointsTimerAndSlider() throws Exception {
        // The label must show App's points as plain decimal text.
        assertEquals("" + App.getInstance().getPoints(), ((TextView) home.findViewById(R.id.textView_points_activity_home)).getText().toString());
        idleFor(1100);
        assertEquals("Collect Daily Reward Now!", ((TextView) home.findViewById(R.id.tvTimer)).getText().toString());
        ViewPager slider = home.findViewById(R.id.viewPager);
        assertEquals(4, slider.getAdapter().getCount());
        assertNotNull(TestSupport.findByText(slider, home.getString(R.string.title_slider_001)));

        // A second Home goes through pause, stop and destroy, and its private timer is read by
        // reflection. Timer.schedule throws IllegalStateException on a cancelled timer, so the
        // throw shows the timer takes no tasks after destroy.
        HomeActivity left = Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy().get();
        Timer sliderTimer = (Timer) field(HomeActivity.class, "timer").get(left);
        assertThrows("the slider timer ends with the screen", IllegalStateException.class, () -> sliderTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    /**
     * Opens a private field for reading and writing. It is used to reach the slider timer and to
     * swap the wheel's ad.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void oneRefreshShowsTheBackendBalance() {
        // The balance is keyed by App's user name. The refresh is asynchronous, so await polls
        // until the label shows 4321.
        BackendServer.balances.put(App.getInstance().getUsername(), 4321);
        click(home, R.id.imageRefresh);
        await(() -> "4321".equals(((TextView) home.findViewById(R.id.textView_points_activity_home)).getText().toString()));
    }

    @Test
    public void dailyRewardOnceThenAlreadyRewarded() {
        int before = App.getInstance().getPoints();
        click(home, R.id.layout_daily);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Collecting shows a dialog whose message is the reward amount followed by the received
        // text. App's points rise at once, before OK is pressed.
        assertEquals(HomeConfig.DAILY_REWARD_AMOUNT + " " + home.getString(R.string.desc_points_received), text(dialog, R.id.tvMessage));
        assertEquals(before + HomeConfig.DAILY_REWARD_AMOUNT, App.getInstance().getPoints());
        dialog.findViewById(R.id.btnOK).performClick();
        idle();
        // Only after OK does the home label show the new sum.
        assertEquals("" + (before + HomeConfig.DAILY_REWARD_AMOUNT), ((TextView) home.findViewById(R.id.textView_points_activity_home)).getText().toString());
        // A refresh must keep the credited sum, so the credit survives fetching the balance again.
        click(home, R.id.imageRefresh);
        await(() -> App.getInstance().getPoints() == before + HomeConfig.DAILY_REWARD_AMOUNT);

        idleFor(1100);
        // Once the reward is collected, the timer shows a countdown in HH:MM:SS form. A second
        // collect opens the already-rewarded dialog without adding points.
        assertTrue(((TextView) home.findViewById(R.id.tvTimer)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        click(home, R.id.layout_daily);
        assertEquals(home.getString(R.string.desc_already_rewarded), text(ShadowDialog.getLatestDialog(), R.id.tvTitle));
        assertEquals(before + HomeConfig.DAILY_REWARD_AMOUNT, App.getInstance().getPoints());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        // ids and screens pair by index. started pops each launch, so every iteration checks only
        // the screen its own click opened.
        int[] ids = {R.id.offersLayout, R.id.videosLayout, R.id.wheelLayout, R.id.referLayout, R.id.redeemLayout};
        Class<?>[] screens = {MainActivity.class, VideosActivity.class, WheelActivity.class, ReferActivity.class, RedeemActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(home, ids[i]);
            assertEquals(screens[i].getName(), started(home));
        }
    }

    @Test
    public void contactShareAndExitButtons() {
        click(home, R.id.contactLayout);
        assertContact(home);
        click(home, R.id.shareLayout);
        // The share text must carry the store link for this package.
        assertTrue(assertShare(home).contains("https://play.google.com/store/apps/details?id=com.evbevo.app"));
        click(home, R.id.exitLayout);
        assertTrue(home.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bottomSheetMenuOpensEachItem() throws Exception {
        home.showDialog(home.findViewById(R.id.BottomListMenuLayout));
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        int[] ids = {R.id.faqListLayout, R.id.termsListLayout, R.id.privacyListLayout};
        Class<?>[] screens = {FaqActivity.class, TermsOfService.class, PrivacyPolicy.class};
        String[] pages = {"faq.html", "terms.html", "privacy.html"};
        // For FAQ, terms and privacy, each item must open its web screen, which loads the matching
        // page from assets. AssetManager.open throws IOException for a missing file, so the page
        // must also exist.
        for (int i = 0; i < ids.length; i++) {
            sheet.findViewById(ids[i]).performClick();
            idle();
            Activity page = TestSupport.next(home, (Class<? extends Activity>) screens[i]);
            WebView web = page.findViewById(R.id.webView);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(web).getLastLoadedUrl());
            assertNotNull(page.getAssets().open(pages[i]));
        }
        // Tutorial opens IntroNormal, and contact and share start the same choosers as the home
        // buttons. Quick view leaves Home open; exit finishes it.
        sheet.findViewById(R.id.tutorialListLayout).performClick();
        idle();
        assertEquals(IntroNormal.class.getName(), started(home));
        sheet.findViewById(R.id.contactListLayout).performClick();
        idle();
        assertContact(home);
        sheet.findViewById(R.id.shareListLayout).performClick();
        idle();
        assertShare(home);
        sheet.findViewById(R.id.quickListLayout).performClick();
        idle();
        assertFalse(home.isFinishing());
        sheet.findViewById(R.id.exitListLayout).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void floatingMenuClosesOnATapOutsideThenContactShareExit() {
        FloatingActionsMenu fab = home.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // With the menu open, the first tap only collapses it and starts nothing; the same tap
        // again reaches offersLayout and opens MainActivity. tap is used rather than performClick
        // so the touch passes through the menu's handling.
        fab.expand();
        tap(home.findViewById(R.id.offersLayout));
        assertFalse(fab.isExpanded());
        assertNull("a tap outside the open menu opens nothing", shadowOf(home).getNextStartedActivity());
        tap(home.findViewById(R.id.offersLayout));
        assertEquals(MainActivity.class.getName(), started(home));
        click(home, R.id.button_contact);
        assertContact(home);
        click(home, R.id.button_share);
        assertShare(home);
        click(home, R.id.button_exit);
        assertTrue(home.isFinishing());
    }

    @Test
    public void doubleBackExits() {
        // The first back press only warns with a toast. After 1600 ms the next press warns again,
        // so the window for a second press is shorter than that. An immediate third press then
        // finishes Home.
        home.onBackPressed();
        assertEquals(home.getString(R.string.msg_double_back_pressed), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        idleFor(1600);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void referShowsCodeAndSharesIt() throws Exception {
        click(home, R.id.referLayout);
        ReferActivity refer = TestSupport.next(home, ReferActivity.class);
        // The referral code is App's numeric id as text, and the shared message must contain it.
        String code = "" + App.getInstance().getId();
        assertEquals(code, ((TextView) refer.findViewById(R.id.referCode)).getText().toString());
        click(refer, R.id.referShare);
        Intent send = chosen(refer);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        click(refer, R.id.backButton);
        assertTrue(refer.isFinishing());
    }

    @Test
    public void introShowsFourPagesAndDoneCloses() throws Exception {
        // showDialog with null also opens the sheet, and its tutorial item leads to the intro.
        home.showDialog(null);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tutorialListLayout).performClick();
        idle();
        IntroNormal intro = TestSupport.next(home, IntroNormal.class);
        ViewPager pager = intro.findViewById(R.id.introPager);
        // The intro pager holds four pages, the first with the same title as the home slider; Done
        // finishes it.
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(TestSupport.findByText(pager, intro.getString(R.string.title_slider_001)));
        click(intro, R.id.introDone);
        assertTrue(intro.isFinishing());

        // IntroDefault, built directly, must also hold four pages.
        IntroDefault other = Robolectric.buildActivity(IntroDefault.class).setup().get();
        assertEquals(4, ((ViewPager) other.findViewById(R.id.introPager)).getAdapter().getCount());
    }

    @Test
    public void wheelSpinsOnceCreditsPrizeThenLocks() throws Exception {
        click(home, R.id.wheelLayout);
        WheelActivity wheel = TestSupport.next(home, WheelActivity.class);
        SpinWheel spinWheel = wheel.findViewById(R.id.wheel);
        assertTrue(App.getInstance().isSpinAvailable());
        assertTrue(spinWheel.isEnabled());
        int before = App.getInstance().getPoints();

        // A back press right after the spin starts must not close the screen while the wheel
        // turns; idleFor(5000) lets the spin end.
        spinWheel.performClick();
        wheel.onBackPressed();
        assertFalse("back is ignored while it turns", wheel.isFinishing());
        idleFor(5000);
        assertFalse(spinWheel.isRotating());
        String message = text(ShadowDialog.getLatestDialog(), R.id.tvMessage);
        // The prize is the number before the first space of the message, so a message starting "25
        // " gives 25. It must be one of the four listed values.
        int prize = Integer.parseInt(message.substring(0, message.indexOf(' ')));
        assertTrue(message, java.util.Arrays.asList(5, 15, 25, 100).contains(prize));
        // The prize is credited, the spin is used up, the wheel is disabled and the video button
        // appears.
        assertEquals(before + prize, App.getInstance().getPoints());
        assertFalse(App.getInstance().isSpinAvailable());
        assertFalse(spinWheel.isEnabled());
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.videoButton).getVisibility());

        // A click on the disabled wheel credits nothing. A new WheelActivity also starts disabled,
        // so the lock outlives the screen.
        spinWheel.performClick();
        idle();
        assertEquals(before + prize, App.getInstance().getPoints());
        assertFalse(((SpinWheel) Robolectric.buildActivity(WheelActivity.class).setup().get().findViewById(R.id.wheel)).isEnabled());

        // The ad object is swapped for a mock whose show at once calls adHidden on its fourth
        // argument (index 3), as if the video closed before any reward. The wheel must stay
        // locked, and the saved object is then put back.
        Field ad = field(WheelActivity.class, "appLovinRewarded");
        Object played = ad.get(wheel);
        AppLovinIncentivizedInterstitial closedEarly = mock(AppLovinIncentivizedInterstitial.class);
        doAnswer(show -> {
            show.<AppLovinAdDisplayListener>getArgument(3).adHidden(null);
            return null;
        }).when(closedEarly).show(any(), any(), any(), any(), any());
        ad.set(wheel, closedEarly);
        click(wheel, R.id.videoButton);
        assertFalse("a video closed before its reward unlocks nothing", spinWheel.isEnabled());
        ad.set(wheel, played);

        // With the saved ad object back, the wheel stays locked right after the click. It unlocks
        // only after idle, and the video button hides then.
        wheel.findViewById(R.id.videoButton).performClick();
        assertFalse("unlocked only when the video is over", spinWheel.isEnabled());
        idle();
        assertTrue(spinWheel.isEnabled());
        assertEquals(View.GONE, wheel.findViewById(R.id.videoButton).getVisibility());
    }
}
