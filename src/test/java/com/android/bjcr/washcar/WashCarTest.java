/*
 * Drives the car-wash screens end to end: listing and searching stations, scanning a station's
 * code, paying, the two preparation steps and stopping a wash, plus resuming and cancelling a paid
 * wash. seedStation puts a station into BackendServer, and scan plays the scanner's part by
 * returning a chosen code to the screen that opened it. scanAndPay chains the entry screen, the
 * scan and the payment to reach whatever screen follows. Screens are built with Robolectric
 * directly, and each step waits for the server's answer before the next tap.
 */
package com.android.bjcr.washcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.ZxingActivity;
import com.android.bjcr.activity.community.washcar.WashCarActivity;
import com.android.bjcr.activity.community.washcar.WashCarDetailActivity;
import com.android.bjcr.activity.community.washcar.WashCarPayActivity;
import com.android.bjcr.activity.community.washcar.WashStationsSearchActivity;
import com.android.bjcr.activity.community.washcar.mj.WashCarPreMjActivity;
import com.android.bjcr.activity.community.washcar.mj.WashingCarMjActivity;
import com.android.bjcr.activity.community.washcar.wxk.WashCarPreWxkActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.washcar.WashingCarModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.WashCarHttp;
import com.android.bjcr.payment.PaidServiceTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class WashCarTest extends PaidServiceTestBase {

    /** A wash station of brand (1 MJ, 2 WXK) at 5 a wash, named "洗车点" + code. */
    static void seedStation(String code, int brand) {
        // The unitPrice of 5 is the amount the pay screen is expected to show, and brand decides
        // which preparation screen follows payment.
        BackendServer.seed("washStations", "{code:'" + code + "',title:'洗车点" + code + "',comId:71,brand:" + brand
                + ",unitPrice:5,online:1,address:'幸福小区地库',openingHours:'08:00-20:00',customerPhone:'4000003333',latitude:30.0,longitude:120.0}");
    }

    static String washCode(String code) {
        // The model field is itself a JSON string, so its quotes are escaped twice:
        // washCode("WC201") gives {"type":4,"model":"{\"devCode\":\"WC201\"}"}, the shape that
        // reaches the pay page in these tests.
        return "{\"type\":4,\"model\":\"{\\\"devCode\\\":\\\"" + code + "\\\"}\"}";
    }

    /** The user points the scanner the screen opened at code; the scanner's answer goes back to the screen. */
    static void scan(Activity screen, String code) {
        // Granting camera and storage up front keeps the screens from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The intent the screen sent to the scanner is kept, because receiveResult below matches
        // the result to it.
        Intent toScanner = started(screen, ZxingActivity.class);
        // The code is handed to QRCodeView before the scanner activity is built and set up.
        QRCodeView.showToCamera(code);
        ZxingActivity scanner = Robolectric.buildActivity(ZxingActivity.class, toScanner).setup().get();
        // The scanner's result code and intent are read only after it is finishing.
        waitFor(scanner::isFinishing);
        shadowOf(screen).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    static int indexOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Linear search by row title; it throws when no row matches rather than returning -1.
            if (title.equals(text(row(list, i), R.id.tv_title))) return i;
        }
        throw new AssertionError("no " + title);
    }

    /** Scans the station's code on the wash entry screen and pays the wash: the screen that follows. */
    static Intent scanAndPay(String code, Class<? extends Activity> then) {
        WashCarActivity wash = Robolectric.buildActivity(WashCarActivity.class).setup().get();
        tap(wash.findViewById(R.id.rl_right));
        scan(wash, washCode(code));
        WashCarPayActivity pay = next(wash, WashCarPayActivity.class);
        // The amount arrives asynchronously; 5 is the station's unitPrice from seedStation.
        waitFor(() -> "5".equals(text(pay, R.id.tv_pay_amount)));
        tap(pay.findViewById(R.id.btn_to_pay));
        pay(pay);
        // Paying closes the pay screen, and the screen it started is then checked against the
        // expected class.
        assertTrue(pay.isFinishing());
        return started(pay, then);
    }

    /** Find the station, scan its code, pay, follow the two steps, wash and stop. */
    @Test
    public void washACar() {
        login("13801100201");
        seedStation("WC201", 1);
        WashCarActivity wash = Robolectric.buildActivity(WashCarActivity.class).setup().get();
        RecyclerView stations = wash.findViewById(R.id.rv_list);
        waitFor(() -> stations.getAdapter().getItemCount() > 0);
        // Other stations may be listed too, so the seeded one is found by its title rather than by
        // its position.
        tap(row(stations, indexOf(stations, "洗车点WC201")));

        WashCarDetailActivity detail = next(wash, WashCarDetailActivity.class);
        assertEquals("洗车点WC201", text(detail, R.id.tv_name));
        assertEquals("4000003333", text(detail, R.id.tv_service_mobile));
        tap(detail.findViewById(R.id.btn_scan));
        scan(detail, washCode("WC201"));

        WashCarPayActivity pay = next(detail, WashCarPayActivity.class);
        waitFor(() -> "5".equals(text(pay, R.id.tv_pay_amount)));
        tap(pay.findViewById(R.id.btn_to_pay));
        pay(pay);

        WashCarPreMjActivity pre = next(pay, WashCarPreMjActivity.class);
        assertEquals(str(R.string.confirm_and_next), text(pre, R.id.btn_next));
        tap(pre.findViewById(R.id.btn_next));
        // The first tap moves the preparation screen to its second step, and the button text
        // changes only once the server has answered.
        waitFor(() -> str(R.string.ready_start_wash_car).equals(text(pre, R.id.btn_next)));
        tap(pre.findViewById(R.id.btn_next));

        ActivityController<WashingCarMjActivity> washing = Robolectric.buildActivity(WashingCarMjActivity.class,
                started(pre, WashingCarMjActivity.class)).setup();
        // Starting the wash finishes the preparation screen.
        assertTrue(pre.isFinishing());
        tap(washing.get().findViewById(R.id.btn_crash_stop));
        // Stopping asks for confirmation in a dialog; confirming leads back to MainActivity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        started(washing.get(), MainActivity.class);
        washing.destroy();
    }

    /** A paid wash not yet started takes the user back to it from the wash entry; leaving it cancels the order. */
    @Test
    public void aPaidWashIsResumedAndCanBeCancelled() {
        UserInfoModel user = login("13801100202");
        seedStation("WC202", 2);
        scanAndPay("WC202", WashCarPreWxkActivity.class);

        WashCarActivity wash = Robolectric.buildActivity(WashCarActivity.class).setup().get();
        // With a paid wash waiting, the entry screen goes straight to its preparation screen
        // instead of staying on the list.
        WashCarPreWxkActivity pre = next(wash, WashCarPreWxkActivity.class);
        pre.onBackPressed();
        // Leaving asks for confirmation; confirming cancels the order and closes the screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor(pre::isFinishing);

        // no order in progress any more: the entry's own check answers none
        AtomicReference<CallBackModel<WashingCarModel>> answer = new AtomicReference<>();
        // Called directly with the user's id; only onSuccess is overridden, so an error answer
        // leaves answer unset.
        WashCarHttp.checkUserHaveOrderIng(user.getId(), -1, new CallBack<CallBackModel<WashingCarModel>>() {
            @Override
            public void onSuccess(CallBackModel<WashingCarModel> result, String message) {
                answer.set(result);
            }
        });
        waitFor(() -> answer.get() != null);
        assertNull(answer.get().getData());
    }

    /** Searching the stations by a part of the name or address; a word that matches none says so. */
    @Test
    public void searchTheStations() {
        login("13801100204");
        seedStation("WC204", 1);
        WashCarActivity wash = Robolectric.buildActivity(WashCarActivity.class).setup().get();
        RecyclerView stations = wash.findViewById(R.id.rv_list);
        waitFor(() -> stations.getAdapter().getItemCount() > 0);
        tap(wash.findViewById(R.id.rl_search));
        WashStationsSearchActivity search = next(wash, WashStationsSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("WC204");
        RecyclerView found = search.findViewById(R.id.rv_list);
        // The count is asserted right after setText, so the filter is expected to apply as soon as
        // the text changes.
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("洗车点WC204", text(row(found, 0), R.id.tv_title));
        ((EditText) search.findViewById(R.id.et_search)).setText("no such station");
        assertEquals(0, found.getAdapter().getItemCount());
        // An empty result shows the no-result view.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_device).getVisibility());
    }

    /** Only a wash station's code opens the pay page. */
    @Test
    public void otherCodesAreNotWashStations() {
        login("13801100203");
        WashCarActivity wash = Robolectric.buildActivity(WashCarActivity.class).setup().get();
        tap(wash.findViewById(R.id.rl_right));
        // A code of another type without a devCode; the entry screen stays put and shows its scan
        // hint.
        scan(wash, "{\"type\":1,\"id\":7}");
        assertEquals(str(R.string.please_scan_wash_car_qr_code), tip());
    }
}
