package com.android.bjcr.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.R;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.user.UserTestBase;

/** The home part's screens: every tap goes through AppTestBase.tap, so it needs a view a person could tap. */
abstract class HomeTestBase extends UserTestBase {

    public static void tap(View v) {
        AppTestBase.tap(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The row at position of the list as the screen lays it out. */
    public static View item(RecyclerView list, int position) {
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Types into the EditTextDialog and taps its confirm button. */
    public static void enter(String value) {
        Dialog d = dialog(EditTextDialog.class);
        ((EditText) d.findViewById(R.id.et_text)).setText(value);
        tap(d.findViewById(R.id.btn_confirm));
    }

    /** Taps the confirm button of the shown TipDialog. */
    public static void confirmTip() {
        tap(dialog(TipDialog.class).findViewById(R.id.btn_confirm));
    }
}
