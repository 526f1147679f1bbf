/*
 * Robolectric tests of the video rewards screen. A test goes from HomeActivity to VideosActivity,
 * clicks a row, watches BackendServer.balances for the credit, then refreshes and expects App's
 * local points to match. Mockito replaces AppLovinIncentivizedInterstitial, Vungle's static playAd
 * or RevMob with scripted listeners where a test needs an early close that must credit nothing, or
 * RevMob failures that must retry after a pause. drain runs before a balance is read whenever
 * credits may still be in flight.
 */
package com.evbevo.app;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.android.volley.Request;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.evbevo.app.activities.HomeActivity;
import com.evbevo.app.activities.VideosActivity;
import com.evbevo.app.adsnetworks.VungleAd;
import com.evbevo.app.app.App;
import com.evbevo.app.config.Config;
import com.evbevo.app.config.VideosConfig;
import com.evbevo.app.util.CustomRequest;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.interstitial.RevMobFullscreen;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.BackendServer;

import static com.evbevo.app.TestSupport.await;
import static com.evbevo.app.TestSupport.idle;
import static com.evbevo.app.TestSupport.idleFor;
import static com.evbevo.app.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

@RunWith(RobolectricTestRunner.class)
public class VideosJobsTest {

    private HomeActivity home;
    private VideosActivity videos;

    @Before
    public void startAtHome() {
        TestSupport.pointAtStandIns();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    /**
     * The server balance for the current user, or 0 if there is none yet, so it can be taken
     * before any credit.
     */
    private int server() {
        return BackendServer.balances.getOrDefault(App.getInstance().getUsername(), 0);
    }

    /** Waits until every backend call the app has made is answered: its queue answers in order. */
    private void drain() {
        // The error listener is null, so if this request fails answered stays false and the await
        // fails after ten seconds.
        AtomicBoolean answered = new AtomicBoolean();
        App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST, Config.BACKEND_URL + "get_points.php",
                Collections.singletonMap("username", App.getInstance().getUsername()), response -> answered.set(true), null));
        await(answered::get);
    }

    private View row(String title) {
        GridView grid = videos.findViewById(R.id.listView);
        // Finds the row by its index in VideosConfig.videos_titles, so the grid must list titles
        // in that order.
        return grid.getAdapter().getView(Arrays.asList(VideosConfig.videos_titles).indexOf(title), null, grid);
    }

    /** From Home to Videos, the network's row plays its video: the loading dialog shows and hides, points are credited. */
    private void playsAndCredits(String title, boolean loadingDialog) throws Exception {
        home.findViewById(R.id.videosLayout).performClick();
        videos = TestSupport.next(home, VideosActivity.class);
        int before = server();
        row(title).performClick();
        // Read straight after the click and before any idling, so it catches the loading dialog
        // while it shows; rows passed false are not checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (loadingDialog) assertTrue(dialog != null && dialog.isShowing());
        await(() -> server() > before);
        // Gives delayed main-thread work 300 ms of looper time, so the loading dialog is gone
        // before it is checked.
        TestSupport.idleFor(300);
        if (loadingDialog) assertFalse(dialog.isShowing());
        // The refresh must bring App to exactly the server's count: if the server reads 5 after
        // one credit, the app must show 5.
        int credited = server();
        videos.findViewById(R.id.imageRefresh).performClick();
        await(() -> App.getInstance().getPoints() == credited);
    }

    @Test
    public void chartboost() throws Exception {
        playsAndCredits("Chartboost", false);
    }

    @Test
    public void adColony() throws Exception {
        // Taken before playsAndCredits, and drain waits out any late request, so two credits for
        // one video would show as before + 2 instead of before + 1.
        int before = server();
        playsAndCredits("AdColony", true);
        drain();
        assertEquals("one credit a video", before + 1, server());
    }

    @Test
    public void vungle() throws Exception {
        playsAndCredits("Vungle", true);
        // A second click on the same row must credit one more point after the first video has
        // ended.
        int before = server();
        row("Vungle").performClick();
        await(() -> server() == before + 1);
    }

    @Test
    public void ironSource() throws Exception {
        playsAndCredits("IronSource", true);
    }

    @Test
    public void appLovin() throws Exception {
        playsAndCredits("AppLovin", true);
    }

    @Test
    public void startApp() throws Exception {
        playsAndCredits("StartApp", true);
    }

    @Test
    public void admob() throws Exception {
        playsAndCredits("Admob", true);
    }

    @Test
    public void ironSourceBeforeItsVideoHasLoadedSaysNoMoreVideos() {
        // Built only through create() and clicked at once, so the first click comes before the
        // video is ready: it must toast and credit nothing, and a later click must credit one
        // point.
        videos = Robolectric.buildActivity(VideosActivity.class).create().get();
        int before = server();
        row("IronSource").performClick();
        assertEquals(text(R.string.msg_no_more_videos), ShadowToast.getTextOfLatestToast());
        // Lets any queued credit request go out before the balance is compared.
        idle();
        assertEquals(before, server());
        row("IronSource").performClick();
        await(() -> server() == before + 1);
    }

    @Test
    public void appLovinAndVungleClosedBeforeTheEndCreditNothing() throws Exception {
        AppLovinIncentivizedInterstitial appLovin = mock(AppLovinIncentivizedInterstitial.class);
        // The mocked interstitial loads at once and reports ready. Its show reports playback ended
        // at 40 percent viewed and not fully watched, then hides, as a user closing early would.
        doAnswer(load -> {
            load.<AppLovinAdLoadListener>getArgument(0).adReceived(null);
            return null;
        }).when(appLovin).preload(any());
        when(appLovin.isAdReadyToDisplay()).thenReturn(true);
        doAnswer(show -> {
            AppLovinAdVideoPlaybackListener playback = show.getArgument(2);
            // The playback listener may be null, so it is checked first; the display listener is
            // always called.
            if (null != playback) playback.videoPlaybackEnded(null, 40, false);
            show.<AppLovinAdDisplayListener>getArgument(3).adHidden(null);
            return null;
        }).when(appLovin).show(any(), any(), any(), any());
        try (MockedStatic<AppLovinIncentivizedInterstitial> created = mockStatic(AppLovinIncentivizedInterstitial.class);
             MockedStatic<Vungle> vungle = mockStatic(Vungle.class, call -> {
                 if (!"playAd".equals(call.getMethod().getName())) return call.callRealMethod();
                 call.<PlayAdCallback>getArgument(2).onAdEnd(call.getArgument(0), false, false);
                 return null;
             })) {
            // Stubbed before VideosActivity is built, so the activity receives the scripted
            // interstitial.
            created.when(() -> AppLovinIncentivizedInterstitial.create(any())).thenReturn(appLovin);
            home.findViewById(R.id.videosLayout).performClick();
            videos = TestSupport.next(home, VideosActivity.class);
            // Credits from opening the screen land before the baseline is taken; the second drain
            // lets any wrong credit from the two clicks arrive before the equality check.
            drain();
            int before = server();
            row("AppLovin").performClick();
            row("Vungle").performClick();
            idleFor(300);
            drain();
            // Proves playAd was reached, so the unchanged balance comes from the early close and
            // not from an ad that never played.
            vungle.verify(() -> Vungle.playAd(any(), any(), any()));
            assertEquals(before, server());
        }
    }

    @Test
    public void revMobOfflineOrUnfilledTriesAgainAfterAPause() {
        // Listeners in the order RevMob receives them: [0] the first session's, [1] the retried
        // session's, [2] the rewarded video's.
        List<RevMobAdsListener> heard = new ArrayList<>();
        RevMob session = mock(RevMob.class);
        RevMobFullscreen video = mock(RevMobFullscreen.class);
        when(session.createRewardedVideo(any(), any())).then(create -> {
            heard.add(create.getArgument(1));
            return video;
        });
        try (MockedStatic<RevMob> revMob = mockStatic(RevMob.class)) {
            revMob.when(() -> RevMob.startWithListener(any(), any(), any())).then(start -> {
                heard.add(start.getArgument(1));
                return session;
            });
            videos = Robolectric.buildActivity(VideosActivity.class).create().get();
            heard.get(0).onRevMobSessionNotStarted("offline");
            revMob.verify(() -> RevMob.startWithListener(any(), any(), any()), times(1));
            // Nothing retries at once; 60 s of looper time must bring exactly one more
            // startWithListener.
            idleFor(60_000);
            revMob.verify(() -> RevMob.startWithListener(any(), any(), any()), times(2));

            heard.get(1).onRevMobSessionStarted();
            heard.get(2).onRevMobAdNotReceived("no fill");
            // A missing fill does not reload straight away; the reload with
            // VideosConfig.REVMOB_APP_ID comes only after another 60 s.
            verify(video, never()).loadRewardedVideo(any());
            idleFor(60_000);
            verify(video).loadRewardedVideo(VideosConfig.REVMOB_APP_ID);
        }
    }

    @Test
    public void vungleScreenPlaysCreditsAndFinishes() throws Exception {
        // VungleAd's handler refreshes the Videos screen's points view: opened from there
        home.findViewById(R.id.videosLayout).performClick();
        videos = TestSupport.next(home, VideosActivity.class);
        int before = server();
        int local = App.getInstance().getPoints();
        // Built on its own, VungleAd must finish by itself, add one point to App's local count and
        // one on the server.
        VungleAd vungle = Robolectric.buildActivity(VungleAd.class).setup().get();
        await(vungle::isFinishing);
        assertEquals(local + 1, App.getInstance().getPoints());
        await(() -> server() == before + 1);
    }
}
