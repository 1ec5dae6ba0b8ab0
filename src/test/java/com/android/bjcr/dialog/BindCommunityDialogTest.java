/*
 * Shows the community-binding dialog through its builder on a bare AppCompatActivity and checks
 * both buttons. show() sets the message and a listener that records each callback in the clicks
 * list, then asserts the message is displayed. The test opens two dialogs in turn and uses the
 * shared list to check each tap closes its dialog and reports the right button.
 */
package com.android.bjcr.dialog;

import static com.android.bjcr.AppTestBase.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.bjcr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindCommunityDialogTest {

    /**
     * Shared by every dialog a test opens, so each assertion sees the calls of the earlier dialogs
     * too. JUnit makes a new instance for each test method.
     */
    private final List<String> clicks = new ArrayList<>();

    /** The dialog with its message, shown on a screen; the listener notes each button it is told of. */
    private BindCommunityDialog show() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BindCommunityDialog.Builder builder = new BindCommunityDialog.Builder(screen);
        builder.setContentStr("绑定幸福小区？");
        builder.setListener(new BindCommunityDialog.OnClickBindCommunityListener() {
            @Override
            public void onCancelClick() {
                clicks.add("cancel");
            }

            @Override
            public void onConfirmClick() {
                clicks.add("confirm");
            }
        });
        // The dialog is built only after the message and listener are set on the builder.
        BindCommunityDialog dialog = builder.build();
        dialog.show();
        assertEquals("绑定幸福小区？", ((TextView) dialog.findViewById(R.id.dialog_bind_community_content)).getText().toString());
        return dialog;
    }

    /** Each button closes the dialog and tells the listener which one was pressed. */
    @Test
    public void eachButtonClosesTheDialogAndTellsTheListener() {
        BindCommunityDialog cancelled = show();
        tap(cancelled.findViewById(R.id.dialog_bind_community_cancel));
        assertFalse(cancelled.isShowing());
        assertEquals(List.of("cancel"), clicks);

        BindCommunityDialog confirmed = show();
        tap(confirmed.findViewById(R.id.dialog_bind_community_confirm));
        assertFalse(confirmed.isShowing());
        // The list holds both entries because the first dialog's cancel was recorded into the same
        // list.
        assertEquals(List.of("cancel", "confirm"), clicks);
    }
}
