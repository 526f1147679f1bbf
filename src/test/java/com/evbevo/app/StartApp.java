/*
 * Launches the activity the manifest marks as launcher and prints its name, the points and
 * daily-reward texts, and every visible non-empty text on the screen for a person to read; the
 * only assertion is that a launcher exists.
 */
package com.evbevo.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

/**
 * The app's start here: Robolectric (the host) creates App and launches the manifest's launcher
 * activity, with the stand-in servers on 127.0.0.1; prints what the home screen shows.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        TestSupport.pointAtStandIns();
        // The launch intent is resolved from the manifest, so this runs whichever activity is the
        // launcher without naming it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", launcher);
        // The class is loaded from the intent's component so that buildActivity gets the concrete
        // type; the cast is unchecked, hence the suppression.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(type, launcher).setup().get();
        // Moves the main looper's clock 1.5 s ahead, so work posted with delays up to then has run
        // before the texts are read.
        TestSupport.idleFor(1500);
        System.out.println("== " + home.getString(R.string.app_name) + " (" + type.getSimpleName() + ")");
        System.out.println("points: " + ((TextView) home.findViewById(R.id.textView_points_activity_home)).getText());
        System.out.println("daily reward: " + ((TextView) home.findViewById(R.id.tvTimer)).getText());
        StringBuilder texts = new StringBuilder();
        collect(home.getWindow().getDecorView(), texts);
        System.out.println("shown: " + texts);
    }

    /**
     * Depth-first walk in child order. An invisible or gone view is skipped with its whole
     * subtree, and texts are joined with " | ".
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
