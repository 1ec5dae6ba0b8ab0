package com.android.bjcr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bjcr.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way a user does: the launcher entry of the manifest, against the backend
 * stand-in, and prints each screen that opens with the texts it shows.
 * {@code mvn test -Dtest=AppRun} starts it without a user; add {@code -Dbjcr.user=<mobile>} to
 * start with that user logged in.
 */
public class AppRun extends AppTestBase {

    @Test
    public void launch() {
        String mobile = System.getProperty("bjcr.user", "");
        if (!mobile.isEmpty()) {
            login(mobile);
        }
        List<Activity> screens = run(8);
        assertEquals(MainActivity.class, screens.get(screens.size() - 1).getClass());
    }

    /** Launches the manifest's launcher activity and follows the screens it opens, at most max of them. */
    public static List<Activity> run(int max) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        Intent next = launcher.setClassName(launcher.getPackage(), found.get(0).activityInfo.name);
        List<Activity> screens = new ArrayList<>();
        while (next != null && screens.size() < max) {
            Activity screen = start(next);
            screens.add(screen);
            print(screen);
            next = waitForNext(screen);
        }
        return screens;
    }

    private static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app opens within a few seconds, or null. */
    private static Intent waitForNext(Activity screen) {
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            try {
                waitFor(() -> true);
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return null;
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(screen).getNextStartedActivity();
            }
            if (started != null && started.getComponent() != null) {
                return started;
            }
        }
        return null;
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("screen: " + screen.getClass().getName() + " " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
