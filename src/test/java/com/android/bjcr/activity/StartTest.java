/*
 * Robolectric tests of the splash screen with a logged-in user. One checks that the splash starts
 * MainActivity, which then sets up its three tab fragments. The other checks that tapping skip
 * during the logo fade starts the main screen only once.
 */
package com.android.bjcr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

    @Test
    public void splashLeadsToTheMainTabs() {
        login("13800000001");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Peeking waits for the start without consuming it, so `getNextStartedActivity` can take
        // the intent next.
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() == 3);
    }

    /** A user taps skip during the logo fade: the main screen opens once, not again when the fade ends. */
    @Test
    public void skipDuringTheFadeOpensTheMainScreenOnce() {
        login("13800000011");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        tap(splash.get().findViewById(R.id.rl_skip));
        // Waiting three seconds of real time outlasts the fade, so a second start, if the fade's
        // end also opened the main screen, would already be queued.
        long fadeOver = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > fadeOver);
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // After the single start is taken, the queue must be empty.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
