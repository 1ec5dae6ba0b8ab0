/*
 * Robolectric tests of the information-delivery screens and their order records. The publishing
 * tests walk the theme list, theme detail, add form, device picker and confirm screen through to
 * the Ping++ PaymentActivity, building each screen from the intent the previous one started. The
 * photo test also listens on the default EventBus for the upload event and compares the photo kept
 * on the device with the bytes its URL serves. The order tests bind the user with loginIn and seed
 * orders on the test backend with seedOrder, then check paging, reloads, a turned screen and the
 * pay countdown; pickDay, list, next and text are static helpers shared by them.
 */
package com.android.bjcr.delivery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.TakePhotoOrVideoActivity;
import com.android.bjcr.activity.community.informationdelivery.ConfirmDeliveryOrderActivity;
import com.android.bjcr.activity.community.informationdelivery.DeliveryAddActivity;
import com.android.bjcr.activity.community.informationdelivery.DeliveryDeviceActivity;
import com.android.bjcr.activity.community.informationdelivery.DeliveryThemeDetailActivity;
import com.android.bjcr.activity.community.informationdelivery.DeliveryThemeListActivity;
import com.android.bjcr.activity.order.OrderDeliveryActivity;
import com.android.bjcr.activity.order.OrderDeliveryDetailActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.event.AliOssEvent;
import com.android.bjcr.model.community.CommunityBoundModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.view.WheelRecyclerView;
import com.cjt2325.cameralibrary.JCameraView;
import com.pingplusplus.android.PaymentActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DeliveryTest extends AppTestBase {

    /**
     * Pick a theme, write the text, choose the time and a screen, confirm and pay; Ping++ answers
     * "cancelled", so the order is listed as waiting for payment.
     */
    @Test
    public void publishesTextOnAScreen() {
        // Certificate name and mobile are set on the logged-in user and the user is stored again,
        // so screens that read the stored user see them.
        UserInfoModel user = login("13800104001");
        user.setCerName("张三");
        user.setCerMobile("13800104001");
        BjcrConstants.putUserInfoModel(user);
        // The bound community supplies id 41, which the seeds and the theme list use, plus the
        // names joined into the house address checked below.
        CommunityBoundModel bound = new CommunityBoundModel();
        bound.setLinkComId(41);
        bound.setLinkStructureName("幸福小区");
        bound.setLinkHouseName("1栋 101");
        BjcrConstants.putCommunityBoundModel(bound);
        BackendServer.seed("deliveryThemes", "{id:4101,communityId:41,name:'节日祝福',desc:'滚动字幕',originalPrice:0.5,discountedPrice:0.2}");
        BackendServer.seed("deliveryDevices", "{communityId:41,type:'square',deviceId:'D1',deviceName:'广场大屏',company:'c1',status:1}");

        // The theme list gets its community as a JSON string extra, INTENT_INFO, whose LINK_COM_ID
        // matches the seeded theme.
        DeliveryThemeListActivity themes = Robolectric.buildActivity(DeliveryThemeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryThemeListActivity.class).putExtra("INTENT_INFO", "{LINK_COM_ID:41}")).setup().get();
        RecyclerView themeList = themes.findViewById(R.id.rv_list);
        waitFor(() -> themeList.getAdapter().getItemCount() == 1);
        tap(row(themeList, 0));

        DeliveryThemeDetailActivity detail = Robolectric.buildActivity(DeliveryThemeDetailActivity.class, next(themes)).setup().get();
        assertEquals("滚动字幕", text(detail, R.id.tv_desc));
        tap(detail.findViewById(R.id.btn_next));

        DeliveryAddActivity add = Robolectric.buildActivity(DeliveryAddActivity.class, next(detail)).setup().get();
        // Structure name and house name are joined with one space.
        assertEquals("幸福小区 1栋 101", text(add, R.id.tv_house_address));
        ((EditText) add.findViewById(R.id.et_text)).setText("新年快乐");
        pickDay(add, R.id.ll_start_data_time, 1);   // tomorrow, this time of day
        pickDay(add, R.id.ll_end_data_time, 2);     // the day after, an hour later

        tap(add.findViewById(R.id.rl_playback_device));
        Intent toDevices = next(add);
        DeliveryDeviceActivity devices = Robolectric.buildActivity(DeliveryDeviceActivity.class, toDevices).setup().get();
        // The device picker is a pager screen, so its list is found through its shown fragment.
        RecyclerView screens = list(devices);
        waitFor(() -> screens.getAdapter() != null && screens.getAdapter().getItemCount() == 1);
        assertEquals("广场大屏", text(row(screens, 0), R.id.tv_name));
        tap(row(screens, 0));
        // The picker is finished by hand, as a user leaving it would, before its result is handed
        // back.
        devices.finish();
        // receiveResult looks the request code up by intent, so it must get the very object
        // next(add) returned.
        shadowOf(add).receiveResult(toDevices, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        // devices_n_selected is formatted with the count, here "1" for the single screen chosen.
        assertEquals(String.format(add.getString(R.string.devices_n_selected), "1"), text(add, R.id.tv_playback_device));
        tap(add.findViewById(R.id.btn_submit));

        ConfirmDeliveryOrderActivity confirm = Robolectric.buildActivity(ConfirmDeliveryOrderActivity.class, next(add)).setup().get();
        assertEquals("节日祝福", text(confirm, R.id.tv_model_name));
        tap(confirm.findViewById(R.id.btn_submit));
        // The payment screen is started some time after the tap, so the test waits for the start
        // before taking it.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent toPay = next(confirm);
        assertEquals(PaymentActivity.class.getName(), toPay.getComponent().getClassName());
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, toPay).setup().get();
        // PaymentActivity is built without user input and its result goes straight back to the
        // confirm screen, which then starts the order list.
        shadowOf(confirm).receiveResult(toPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());

        OrderDeliveryActivity orders = Robolectric.buildActivity(OrderDeliveryActivity.class, next(confirm)).setup().get();
        RecyclerView orderList = list(orders);
        waitFor(() -> orderList.getAdapter() != null && orderList.getAdapter().getItemCount() == 1);
        View order = row(orderList, 0);
        assertEquals("节日祝福", text(order, R.id.tv_model_name));
        assertEquals(orders.getString(R.string.waiting_for_pay), text(order, R.id.tv_status));
    }

    /**
     * Written on the thread that posts the event and read on the test thread, hence volatile; it
     * stays null until a status-2 event arrives.
     */
    private volatile AliOssEvent uploaded;

    @Subscribe
    public void onEvent(AliOssEvent event) {
        // Only status 2 is kept; other statuses are ignored and leave any earlier value in place.
        if (event.status == 2) uploaded = event;
    }

    /** A photo taken for a delivery is uploaded to OSS before the order is paid, and its address serves it back. */
    @Test
    public void publishesAPhotoThatIsUploadedAndServed() throws Exception {
        UserInfoModel user = login("13800104002");
        user.setCerName("张三");
        user.setCerMobile("13800104002");
        BjcrConstants.putUserInfoModel(user);
        BackendServer.seed("deliveryDevices", "{communityId:42,type:'square',deviceId:'D2',deviceName:'广场大屏',company:'c1',status:1}");
        // Camera, audio, storage and media permissions are granted up front, so no screen stops on
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // Registered before the screens are built so no upload event is missed; the finally below
        // unregisters, because the default bus lives for the whole process and would otherwise
        // keep this test object.
        EventBus.getDefault().register(this);
        try {
            // THEME_MODEL is a JSON string nested inside the extra, and LINK_COM_ID 42 matches the
            // seeded device.
            DeliveryAddActivity add = Robolectric.buildActivity(DeliveryAddActivity.class, intent(DeliveryAddActivity.class,
                    json("LINK_COM_ID", 42, "THEME_MODEL", "{id:4201,name:'新店开业',originalPrice:0.5,discountedPrice:0.2}"))).setup().get();
            // the camera, as the first choice of the add-material list opens it (that list's layout is another helper's)
            TakePhotoOrVideoActivity camera = Robolectric.buildActivity(TakePhotoOrVideoActivity.class).setup().get();
            tap(((JCameraView) camera.findViewById(R.id.jcv_camera)).getShutter());
            pickDay(add, R.id.ll_start_data_time, 1);
            pickDay(add, R.id.ll_end_data_time, 2);
            tap(add.findViewById(R.id.rl_playback_device));
            Intent toDevices = next(add);
            DeliveryDeviceActivity devices = Robolectric.buildActivity(DeliveryDeviceActivity.class, toDevices).setup().get();
            RecyclerView screens = list(devices);
            waitFor(() -> screens.getAdapter() != null && screens.getAdapter().getItemCount() == 1);
            tap(row(screens, 0));
            devices.finish();
            shadowOf(add).receiveResult(toDevices, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
            tap(add.findViewById(R.id.btn_submit));

            ConfirmDeliveryOrderActivity confirm = Robolectric.buildActivity(ConfirmDeliveryOrderActivity.class, next(add)).setup().get();
            tap(confirm.findViewById(R.id.btn_submit));
            waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
            assertEquals(PaymentActivity.class.getName(), next(confirm).getComponent().getClassName());
            // uploaded is read without waiting, so the status-2 event must already have come by
            // the time payment starts. The file name is the text after the last slash: a URL
            // ending in /x.jpg gives x.jpg, and with no slash lastIndexOf gives -1, so the whole
            // URL is kept.
            String name = uploaded.url.substring(uploaded.url.lastIndexOf('/') + 1);
            // The taken photo is read under that same name from the czylPhoto folder of external
            // storage.
            byte[] taken = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "czylPhoto/" + name).toPath());
            // try-with-resources closes the response; the served body must match the local file
            // byte for byte.
            try (Response served = new OkHttpClient().newCall(new Request.Builder().url(uploaded.url).build()).execute()) {
                assertArrayEquals(taken, served.body().bytes());
            }
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Logs in and binds the user to the community, as the order screens read them. */
    static long loginIn(String mobile, long community) {
        // Only the community id is set on the bound model; the returned value is the user's id,
        // which seedOrder takes.
        long me = login(mobile).getId();
        CommunityBoundModel bound = new CommunityBoundModel();
        bound.setLinkComId(community);
        BjcrConstants.putCommunityBoundModel(bound);
        return me;
    }

    /** A delivery order of the user (theme "主题" + n), with its audit and pay state, made at createTime. */
    static void seedOrder(long userId, long community, int n, int auditState, int payStatus, String createTime) {
        // The order id is community * 10000 + n, so community 45, order 1 gives 450001, the id the
        // countdown test opens, and its orderSn reads D45-1. Start and end times are fixed, and
        // devices and regions are empty.
        BackendServer.seed("deliveryBills", "{id:" + (community * 10000 + n) + ",userId:" + userId + ",communityId:" + community
                + ",orderSn:'D" + community + "-" + n + "',templateName:'主题" + n + "',auditState:" + auditState + ",payStatus:" + payStatus
                + ",payAmount:0.2,createTime:'" + createTime + "',startTime:'2030-01-01 08:00:00',endTime:'2030-01-02 08:00:00',devices:[],regions:[]}");
    }

    /**
     * The orders are listed once when the user flips away and back before they come; past the last page there is no
     * more, but cancelling an order, a pull-to-refresh of over 30 orders and coming back to the tab load more again;
     * scrolling up while the tab reloads does not break the list.
     */
    @Test
    public void theOrderListReloadsAndLoadsMoreAgain() {
        long me = loginIn("13800104003", 43);
        // Twelve orders with the same createTime, audit state 0 and pay status 1.
        for (int n = 1; n <= 12; n++) seedOrder(me, 43, n, 0, 1, "2024-05-01 10:00:00");
        OrderDeliveryActivity orders = Robolectric.buildActivity(OrderDeliveryActivity.class).setup().get();
        RecyclerView list = list(orders);
        // The refresh layout is looked up from the list's parent, so it belongs to the same shown
        // tab.
        SmartRefreshLayout refresh = ((View) list.getParent()).findViewById(R.id.srl_refresh);
        ViewPager pager = orders.findViewById(R.id.v_pager);
        pager.setCurrentItem(1, false); // away and back twice at once: each time the tab reloads
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        awaitRequests();
        // The first page holds ten orders, so the twelve seeded leave two for the next page.
        assertEquals(10, list.getAdapter().getItemCount());
        pull(refresh, true);
        waitFor(() -> list.getAdapter().getItemCount() == 12); // the last page: no more to load

        tap(row(list, 0)); // the user cancels the newest order: the list reloads
        OrderDeliveryDetailActivity detail = Robolectric.buildActivity(OrderDeliveryDetailActivity.class, next(orders)).setup().get();
        waitFor(() -> detail.findViewById(R.id.btn_cancel).isShown());
        tap(detail.findViewById(R.id.btn_cancel));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        awaitRequests();
        assertEquals(orders.getString(R.string.already_cancel), text(detail, R.id.tv_status));
        // The cancel reloads the list to its first page of ten; the pull below brings back the
        // other two.
        assertEquals(10, list.getAdapter().getItemCount());
        pull(refresh, true);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // The first action adds orders 13 through 37, 25 more for 37 in all; the second flips the
        // pager away and back to reload the tab.
        refreshPastThirtyAndReload(list, refresh, () -> {
            for (int n = 13; n <= 37; n++) seedOrder(me, 43, n, 0, 1, "2024-05-01 10:00:00");
        }, () -> {
            pager.setCurrentItem(1, false);
            pager.setCurrentItem(0, false);
        });
    }

    /** The user turns the phone on the order records: the screen comes back, and its finished tab lists only the cancelled order. */
    @Test
    public void theOrdersScreenComesBackWhenTurned() {
        long me = loginIn("13800104004", 44);
        seedOrder(me, 44, 1, 0, 1, "2024-05-01 10:00:00");
        // This order, audit state 3 and pay status 2, is the only one the finished tab lists, and
        // it shows as cancelled.
        seedOrder(me, 44, 2, 3, 2, "2024-05-01 11:00:00");
        RecyclerView list = tabListAfterTurning(OrderDeliveryActivity.class, 2); // the finished tab
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("主题2", text(row(list, 0), R.id.tv_model_name));
        assertEquals(list.getContext().getString(R.string.already_cancel), text(row(list, 0), R.id.tv_status));
    }

    /**
     * An unpaid order stamped a few seconds later than the time the server gives (their clocks differ) opens with its
     * five minutes to pay counting down; it is not cancelled at once.
     */
    @Test
    public void anUnpaidOrderStampedAheadCountsDown() {
        long me = loginIn("13800104005", 45);
        // createTime is five seconds ahead of this device's clock, written in the default time
        // zone with the same pattern as the fixed times in seedOrder.
        seedOrder(me, 45, 1, 0, 0, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 5000)));
        OrderDeliveryDetailActivity detail = Robolectric.buildActivity(OrderDeliveryDetailActivity.class,
                intent(OrderDeliveryDetailActivity.class, json("ORDER_ID", 450001))).setup().get();
        awaitRequests();
        assertEquals(detail.getString(R.string.waiting_for_pay), text(detail, R.id.tv_status));
        String left = text(detail, R.id.tv_status_desc);
        // Accepts 04 or 05 minutes with any seconds, because a five-minute window counted from a
        // stamp ahead of now can still read 05; the text itself serves as the failure message.
        assertTrue(left, left.matches("剩余0[45]分\\d\\d秒"));
    }

    /** Opens the time dialog behind `row`, turns its day wheel to `day` days ahead and confirms. */
    static void pickDay(Activity screen, int row, int day) {
        // The dialog is read as the latest one shown, so this tap must open it first.
        tap(screen.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelRecyclerView days = dialog.findViewById(R.id.wv_0);
        // The selected listener is called directly with item day + 1, so day 1 selects item 2; the
        // wheel is never scrolled.
        days.getSelectedListener().onSelectedItem(day + 1);
        tap(dialog.findViewById(R.id.tv_confirm));
    }

    /** The list of the first (shown) page of a pager screen. */
    static RecyclerView list(FragmentActivity screen) {
        // A one-element array holds the result because the lambda can't assign a local; waitFor
        // retries until a fragment with a view and a true user-visible hint holds an rv_list.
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
        // Failing here with an AssertionError names the missing start, rather than leaving a
        // NullPointerException for later.
        if (next == null) throw new AssertionError("nothing started");
        return next;
    }

    /**
     * The view must be a TextView; a missing id ends in a NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
