package com.android.bjcr.user;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.util.LocalStorageUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Screens of the user, Me-tab and home part, driven as a user does, against the backend stand-in. */
public abstract class UserTestBase extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void noUser() {
        settle();
        LocalStorageUtil.removeAll();
        // the Discover tab asks for location when the app starts; the user allowed it earlier
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        BjcrConstants.putUserInfoModel(null);
        BjcrConstants.putUserHomeList(null);
        BjcrConstants.putHomeInfoModel(null);
        BjcrConstants.putUserDeviceList(null);
        BjcrConstants.putHomeDeviceList(null);
    }

    /** Closes what the test opened, so its screens stop listening to app events. */
    @After
    public void closeScreens() {
        closeAll();
    }

    /** Closes every screen opened so far (as when another user picks up the phone). */
    public void closeAll() {
        settle();
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        opened.clear();
    }

    /** Lets the answers of calls still under way arrive while their screens are open. */
    public static void settle() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.android.bjcr.network.RetrofitUtil.getInstance()
                .getRetrofit().callFactory()).dispatcher();
        do {
            waitFor(() -> calls.runningCallsCount() == 0); // an answer may start the next call
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
        long end = System.currentTimeMillis() + 150; // calls made through an earlier client
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Logs in as LoginActivity does (the user and the mobile it keeps). */
    public static UserInfoModel signIn(String mobile) {
        UserInfoModel user = login(mobile);
        LocalStorageUtil.putUserMobile(mobile);
        LocalStorageUtil.putNoFirstStart();
        return user;
    }

    public <T extends Activity> T open(Class<T> screen, JSONObject info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (info != null) intent.putExtra("INTENT_INFO", info.toString());
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T open(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(screen, intent);
            opened.add(c);
            c.setup();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity started last, opened; fails if it started none or another one. */
    public <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = nextIntent(from, screen);
        return open(intent);
    }

    public static Intent nextIntent(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity(); // system requests (permissions)
        }
        assertNotNull("no screen started", intent);
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Taps the view as a person does (AppTestBase.tap), only when it is shown as enabled. */
    public static void tap(View v) {
        if (!v.isEnabled()) {
            throw new AssertionError("disabled: " + (v.getId() == View.NO_ID ? v : v.getResources().getResourceEntryName(v.getId())));
        }
        AppTestBase.tap(v);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The newest shown dialog of that kind (BaseDialog builders: TipDialog, EditTextDialog, SendCodeDialog ...). */
    public static <D extends Dialog> D dialog(Class<D> kind) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (kind.isInstance(shown.get(i)) && shown.get(i).isShowing()) return kind.cast(shown.get(i));
        }
        throw new AssertionError("no " + kind.getSimpleName() + " shown");
    }

    public static boolean showing(Class<? extends Dialog> kind) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(d) && d.isShowing()) return true;
        }
        return false;
    }

    /** Types into an EditTextDialog and presses its confirm button. */
    public static void enter(String value) {
        Dialog d = dialog(com.android.bjcr.dialog.EditTextDialog.class);
        ((EditText) d.findViewById(R.id.et_text)).setText(value);
        tap(d.findViewById(R.id.btn_confirm));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Presses the confirm button of the shown TipDialog. */
    public static void confirmTip() {
        tap(dialog(com.android.bjcr.dialog.TipDialog.class).findViewById(R.id.btn_confirm));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shown dialog fragment of that kind in the screen. */
    public static <F extends DialogFragment> F dialogFragment(AppCompatActivity a, Class<F> kind) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) return kind.cast(f);
        }
        throw new AssertionError("no " + kind.getSimpleName() + " shown");
    }

    /** A small PNG file, as a camera or the gallery would leave one. */
    public static String photo(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }
}
