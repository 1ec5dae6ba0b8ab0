package com.android.bjcr.delivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.community.informationdelivery.ConfirmDeliveryOrderActivity;
import com.android.bjcr.activity.community.informationdelivery.DeliveryAddActivity;
import com.android.bjcr.activity.community.informationdelivery.DeliveryDeviceActivity;
import com.android.bjcr.activity.community.informationdelivery.DeliveryThemeDetailActivity;
import com.android.bjcr.activity.community.informationdelivery.DeliveryThemeListActivity;
import com.android.bjcr.activity.order.OrderDeliveryActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.community.CommunityBoundModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.view.WheelRecyclerView;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DeliveryTest extends AppTestBase {

    /**
     * S4: pick a theme, write the text, choose the time and a screen, confirm and pay; Ping++ answers
     * "cancelled", so the order is listed as waiting for payment.
     */
    @Test
    public void publishesTextOnAScreen() {
        UserInfoModel user = login("13800104001");
        user.setCerName("张三");
        user.setCerMobile("13800104001");
        BjcrConstants.putUserInfoModel(user);
        CommunityBoundModel bound = new CommunityBoundModel();
        bound.setLinkComId(41);
        bound.setLinkStructureName("幸福小区");
        bound.setLinkHouseName("1栋 101");
        BjcrConstants.putCommunityBoundModel(bound);
        BackendServer.seed("deliveryThemes", "{id:4101,communityId:41,name:'节日祝福',desc:'滚动字幕',originalPrice:0.5,discountedPrice:0.2}");
        BackendServer.seed("deliveryDevices", "{communityId:41,type:'square',deviceId:'D1',deviceName:'广场大屏',company:'c1',status:1}");

        DeliveryThemeListActivity themes = Robolectric.buildActivity(DeliveryThemeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryThemeListActivity.class).putExtra("INTENT_INFO", "{LINK_COM_ID:41}")).setup().get();
        RecyclerView themeList = themes.findViewById(R.id.rv_list);
        waitFor(() -> themeList.getAdapter().getItemCount() == 1);
        tap(row(themeList, 0));

        DeliveryThemeDetailActivity detail = Robolectric.buildActivity(DeliveryThemeDetailActivity.class, next(themes)).setup().get();
        assertEquals("滚动字幕", text(detail, R.id.tv_desc));
        tap(detail.findViewById(R.id.btn_next));

        DeliveryAddActivity add = Robolectric.buildActivity(DeliveryAddActivity.class, next(detail)).setup().get();
        assertEquals("幸福小区 1栋 101", text(add, R.id.tv_house_address));
        ((EditText) add.findViewById(R.id.et_text)).setText("新年快乐");
        pickDay(add, R.id.ll_start_data_time, 1);   // tomorrow, this time of day
        pickDay(add, R.id.ll_end_data_time, 2);     // the day after, an hour later

        tap(add.findViewById(R.id.rl_playback_device));
        Intent toDevices = next(add);
        DeliveryDeviceActivity devices = Robolectric.buildActivity(DeliveryDeviceActivity.class, toDevices).setup().get();
        RecyclerView screens = list(devices);
        waitFor(() -> screens.getAdapter() != null && screens.getAdapter().getItemCount() == 1);
        assertEquals("广场大屏", text(row(screens, 0), R.id.tv_name));
        tap(row(screens, 0));
        devices.finish();
        shadowOf(add).receiveResult(toDevices, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        assertEquals(String.format(add.getString(R.string.devices_n_selected), "1"), text(add, R.id.tv_playback_device));
        tap(add.findViewById(R.id.btn_submit));

        ConfirmDeliveryOrderActivity confirm = Robolectric.buildActivity(ConfirmDeliveryOrderActivity.class, next(add)).setup().get();
        assertEquals("节日祝福", text(confirm, R.id.tv_model_name));
        tap(confirm.findViewById(R.id.btn_submit));
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent toPay = next(confirm);
        assertEquals(PaymentActivity.class.getName(), toPay.getComponent().getClassName());
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, toPay).setup().get();
        shadowOf(confirm).receiveResult(toPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());

        OrderDeliveryActivity orders = Robolectric.buildActivity(OrderDeliveryActivity.class, next(confirm)).setup().get();
        RecyclerView orderList = list(orders);
        waitFor(() -> orderList.getAdapter() != null && orderList.getAdapter().getItemCount() == 1);
        View order = row(orderList, 0);
        assertEquals("节日祝福", text(order, R.id.tv_model_name));
        assertEquals(orders.getString(R.string.waiting_for_pay), text(order, R.id.tv_status));
    }

    /** Opens the time dialog behind `row`, turns its day wheel to `day` days ahead and confirms. */
    static void pickDay(Activity screen, int row, int day) {
        tap(screen.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelRecyclerView days = dialog.findViewById(R.id.wv_0);
        days.getSelectedListener().onSelectedItem(day + 1);
        tap(dialog.findViewById(R.id.tv_confirm));
    }

    /** The list of the first (shown) page of a pager screen. */
    static RecyclerView list(FragmentActivity screen) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getUserVisibleHint()) {
                    found[0] = f.getView().findViewById(R.id.rv_list);
                    if (found[0] != null) return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started");
        return next;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
