/*
 * Static helpers the Robolectric tests share. pointAtStandIns repoints three static server
 * addresses (Config.BACKEND_URL, KiwiOWClient.HOST and the rubicko Constants.SERVER_URL) at the
 * URLs StandIns gives, and it must run before an activity is built. idle, idleFor and await drive
 * the paused main looper, which runs posted work only when told to. next and findByText turn a
 * started intent or a view tree into an object a test can act on.
 */
package com.evbevo.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevo.app.config.Config;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandIns;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: the stand-in servers, the main looper, finding views by text. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void pointAtStandIns() {
        Config.BACKEND_URL = StandIns.backendUrl();
        // The regex strips one trailing slash from the URL used for KiwiOWClient.HOST; the other
        // two addresses take their URLs unchanged.
        com.torbetia.sdk.KiwiOWClient.HOST = StandIns.kiwiUrl().replaceAll("/$", "");
        com.lorvinia.rubicko.Constants.SERVER_URL = StandIns.rubickoUrl();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until cond holds, for at most ten seconds. */
    public static void await(BooleanSupplier cond) {
        // Polls in real time while idling. The 20 ms sleeps let other threads post their results,
        // and the last idle and check let a condition met on the final pass still pass; a timeout
        // fails with a message.
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it; polling goes on until the
                // deadline.
                Thread.currentThread().interrupt();
            }
        }
        idle();
        assertTrue("condition not met in time", cond.getAsBoolean());
    }

    /** The activity the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so a second next for the same
        // start finds nothing and fails the first assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null && intent.getComponent() != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        // The started intent is passed on, so its extras reach the new activity as they would in a
        // real start.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    public static String text(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /** The first view under root whose text is the given one. */
    public static View findByText(View root, String text) {
        // contentEquals compares with any CharSequence, styled text included. The search is depth
        // first and returns the earliest match in child order, or null.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
