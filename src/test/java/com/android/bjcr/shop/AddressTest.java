/*
 * These tests drive the receiving-address screens end to end. The list screen is built with a shop
 * id in its INTENT_INFO extra, and its add button starts the edit screen for a result. That edit
 * screen is then built from the exact intent the list screen started. openAdd keeps that intent in
 * addIntent so a test can later hand the edit screen's result back to the list screen, which
 * Robolectric does not do between built activities. The list screen goes out through a one-element
 * array because openAdd already returns the edit screen. pickCommunity opens the community dialog
 * and takes its first row, the one ShopData.seed supplies.
 */
package com.android.bjcr.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.R;
import com.android.bjcr.activity.shop.ReceivingAddressActivity;
import com.android.bjcr.activity.shop.ReceivingAddressSetActivity;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.shop.ReceivingAddressModel;
import com.android.bjcr.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class AddressTest extends AppTestBase {

    /**
     * The request intent the list screen used to start the edit screen. openAdd sets it and
     * aNewAddressIsSavedAndChosen reads it. It must be the same intent so receiveResult matches it
     * to the pending request.
     */
    private Intent addIntent;

    /** The address screen as the confirm screen opens it, and its "add" screen. */
    private ReceivingAddressSetActivity openAdd(ReceivingAddressActivity[] list) {
        // Seeding comes first because the list screen loads store and delivery rows for this shop.
        // Repeat calls do nothing once the rows are in.
        ShopData.seed();
        // INTENT_INFO is a JSON string; with STORE at 12 it reads {"SHOP_ID":12}.
        Intent intent = new Intent().putExtra("INTENT_INFO", "{\"SHOP_ID\":" + ShopData.STORE + "}");
        list[0] = Robolectric.buildActivity(ReceivingAddressActivity.class, intent).setup().get();
        View empty = list[0].findViewById(R.id.ll_no_data);
        // The empty view shows only once the list has loaded for a user with no address yet.
        // Tapping add before that could race the load.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        tap(list[0].findViewById(R.id.btn_add));
        // startedForResult skips earlier started intents of other classes and returns the first
        // one for the edit screen.
        ShadowActivity.IntentForResult add = ShopData.startedForResult(list[0], ReceivingAddressSetActivity.class);
        addIntent = add.intent;
        // Building from add.intent keeps whatever extras the list screen put on it.
        return Robolectric.buildActivity(ReceivingAddressSetActivity.class, add.intent).setup().get();
    }

    private static void pickCommunity(ReceivingAddressSetActivity set) {
        tap(set.findViewById(R.id.tv_address));
        // The wait ends only when the newest dialog contains iv_close. An older dialog without
        // that view therefore does not count as the community dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_close) != null);
        Dialog communities = ShadowDialog.getLatestDialog();
        RecyclerView rows = communities.findViewById(R.id.rv_list);
        // Row 0 is the community from the seeded delivery-address row.
        tap(row(rows, 0));
    }

    @Test
    public void aNewAddressIsSavedAndChosen() {
        login("13800001209");
        ReceivingAddressActivity[] list = new ReceivingAddressActivity[1];
        ReceivingAddressSetActivity set = openAdd(list);
        ((EditText) set.findViewById(R.id.et_consignee_name)).setText("王五");
        ((EditText) set.findViewById(R.id.et_contact_mobile)).setText("13800001209");
        pickCommunity(set);
        // The address text joins the seeded province, city and estate: 北京市 + 北京市 + 幸福小区.
        assertEquals("北京市北京市幸福小区", ((TextView) set.findViewById(R.id.tv_address)).getText().toString());
        ((EditText) set.findViewById(R.id.et_address_detail)).setText("2号楼");
        // With name, 11-digit mobile, community and detail all set, save is enabled.
        assertTrue(set.findViewById(R.id.btn_save_use).isEnabled());
        tap(set.findViewById(R.id.btn_save_use));
        // Saving finishes the edit screen, so finishing marks the save as done.
        waitFor(set::isFinishing);

        // This hands the edit screen's code and data back to the list screen under the original
        // request intent, as the system would.
        shadowOf(list[0]).receiveResult(addIntent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        // The list screen answers by finishing itself with RESULT_OK and the chosen address, so
        // the test reads the list screen's own result.
        assertEquals(Activity.RESULT_OK, shadowOf(list[0]).getResultCode());
        ReceivingAddressModel chosen = shadowOf(list[0]).getResultIntent().getParcelableExtra("RECEIVING_ADDRESS_MODEL");
        assertEquals("王五", chosen.getConsignee());
        assertEquals("2号楼", chosen.getDetailedAddress());
        // The shop id on the chosen address is the SHOP_ID the list screen was opened with.
        assertEquals(ShopData.STORE, chosen.getShopId());
    }

    @Test
    public void aWrongMobileKeepsSaveOff() {
        login("13800001210");
        ReceivingAddressSetActivity set = openAdd(new ReceivingAddressActivity[1]);
        ((EditText) set.findViewById(R.id.et_consignee_name)).setText("赵六");
        ((EditText) set.findViewById(R.id.et_contact_mobile)).setText("12345");
        pickCommunity(set);
        ((EditText) set.findViewById(R.id.et_address_detail)).setText("3号楼");
        // Every other field is valid here, so the five-digit mobile alone keeps save disabled.
        assertFalse(set.findViewById(R.id.btn_save_use).isEnabled());
    }

    @Test
    public void aLongPressDeletesTheAddressWithoutChoosingIt() {
        login("13800001211");
        ReceivingAddressSetActivity set = openAdd(new ReceivingAddressActivity[1]);
        ((EditText) set.findViewById(R.id.et_consignee_name)).setText("钱七");
        ((EditText) set.findViewById(R.id.et_contact_mobile)).setText("13800001211");
        pickCommunity(set);
        ((EditText) set.findViewById(R.id.et_address_detail)).setText("5号楼");
        tap(set.findViewById(R.id.btn_save_use));
        waitFor(set::isFinishing);
        // A fresh list screen is built after saving, so its load includes the one address just
        // saved.
        Intent intent = new Intent().putExtra("INTENT_INFO", "{\"SHOP_ID\":" + ShopData.STORE + "}");
        ReceivingAddressActivity list = Robolectric.buildActivity(ReceivingAddressActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        // press the row, hold it past the long-press time, and let go
        View row = row(rows, 0).findViewById(R.id.rl_content);
        // Both touch events land on the row's centre so they stay inside it.
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f;
        // Down and up share this down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling the main looper past the long-press timeout, plus 100 ms, lets the pending
        // long-press run before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // This runs whatever the up event posts.
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming the tip dialog deletes the address, and the list then falls back to its empty
        // view.
        tap(UserTestBase.dialog(TipDialog.class).findViewById(R.id.btn_confirm));
        View empty = list.findViewById(R.id.ll_no_data);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The list screen is still open, so the long press did not also act as a tap that chooses
        // the address.
        assertFalse(list.isFinishing());
    }
}
