/*
 * These tests run the shop checkout from the shop screen to payment and the order screens.
 * openShop seeds, logs in and waits for both seeded goods. The settle tap starts the confirm
 * screen, and started builds it and waits until the delivery window shows. Paying starts
 * PaymentActivity for a result, and the test feeds back either the payment screen's own result or
 * a success intent. From that result the confirm or detail screen decides what to open and which
 * status or tip to show. saveAddress stores an address through the app request, bypassing the
 * address screens.
 */
package com.android.bjcr.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.R;
import com.android.bjcr.activity.shop.ConfirmOrderActivity;
import com.android.bjcr.activity.shop.OrderDetailActivity;
import com.android.bjcr.activity.shop.ReceivingAddressActivity;
import com.android.bjcr.activity.shop.ShopActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.shop.ReceivingAddressModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ShopHttp;
import com.android.bjcr.payment.PaidServiceTestBase;
import com.pingplusplus.android.PaymentActivity;


import com.android.bjcr.activity.order.OrderCenterActivity;
import com.android.bjcr.model.OrderModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class ShopOrderTest extends AppTestBase {

    /** The shop as the Discover tab opens it, with its goods loaded. */
    private static ShopActivity openShop(String mobile) {
        ShopData.seed();
        login(mobile);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        RecyclerView goods = shop.findViewById(R.id.rv_commodity_list);
        // Two rows means both seeded goods for store 12 have loaded.
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        return shop;
    }

    private static void saveAddress() {
        Map<String, Object> params = new HashMap<>();
        // The address is saved with isDefault set. The checkout test then expects the confirm
        // screen to show this consignee and mobile without picking an address.
        params.put("id", -1);
        params.put("consignee", "张三");
        params.put("mobile", "13800001202");
        params.put("province", "北京市");
        params.put("city", "北京市");
        params.put("housingEstate", "幸福小区");
        params.put("detailedAddress", "1号楼101");
        params.put("isDefault", 1);
        AtomicReference<ReceivingAddressModel> saved = new AtomicReference<>();
        ShopHttp.saveOrUpdateAddress(params, new CallBack<CallBackModel<ReceivingAddressModel>>() {
            @Override
            public void onSuccess(CallBackModel<ReceivingAddressModel> result, String message) {
                saved.set(result.getData());
            }
        });
        // The save request is asynchronous, so the confirm screen built later sees the address
        // only after this wait.
        waitFor(() -> saved.get() != null);
    }

    @Test
    public void addToCartOrderAndCancelledPaymentShowsTheUnpaidOrder() {
        ShopActivity shop = openShop("13800001202");
        saveAddress();
        RecyclerView goods = shop.findViewById(R.id.rv_commodity_list);
        tap(row(goods, 0).findViewById(R.id.ll_add));
        TextView cartNum = shop.findViewById(R.id.scv_cart).findViewById(R.id.tv_num);
        waitFor(() -> "1".equals(cartNum.getText().toString()));
        // Two taps on good 101 at 2.5 put 2 in the cart: 2 × 2.5 = 5, the ¥5 the confirm screen
        // shows.
        tap(row(goods, 0).findViewById(R.id.ll_add));
        waitFor(() -> "2".equals(cartNum.getText().toString()));

        tap(shop.findViewById(R.id.btn_settlement));
        // Settling may start the next screen after async work. peek waits without consuming the
        // intent, then get takes it.
        waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent confirmIntent = shadowOf(shop).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirmIntent.getComponent().getClassName());

        ConfirmOrderActivity confirm = started(confirmIntent);
        assertEquals("¥5", ((TextView) confirm.findViewById(R.id.tv_pay_amount)).getText().toString());
        // The confirm screen joins consignee and mobile with four spaces.
        assertEquals("张三    13800001202", ((TextView) confirm.findViewById(R.id.tv_distribution_name_mobile)).getText().toString());
        tap(confirm.findViewById(R.id.btn_pay));
        ShadowActivity.IntentForResult pay = ShopData.startedForResult(confirm, PaymentActivity.class);

        // the payment stand-in answers "cancel": the order stays unpaid and its detail opens
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        // The payment screen's own result code and data go back to the confirm screen. From them
        // the confirm screen starts the order detail.
        shadowOf(confirm).receiveResult(pay.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        Intent detailIntent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
        TextView status = detail.findViewById(R.id.tv_status);
        waitFor(() -> status.getText().length() > 0);
        assertEquals(detail.getString(R.string.waiting_for_pay), status.getText().toString());
        // The detail shows the same 5 with two decimals.
        assertEquals("¥5.00", ((TextView) detail.findViewById(R.id.tv_pay_amount_1)).getText().toString());
    }

    /** Fills the cart with one good from the shop screen and settles: the confirm screen, built. */
    private static ConfirmOrderActivity confirmOneGood(String mobile) {
        ShopActivity shop = openShop(mobile);
        RecyclerView goods = shop.findViewById(R.id.rv_commodity_list);
        // Row 1 is good 102, so the cart holds one item.
        tap(row(goods, 1).findViewById(R.id.ll_add));
        TextView cartNum = shop.findViewById(R.id.scv_cart).findViewById(R.id.tv_num);
        waitFor(() -> "1".equals(cartNum.getText().toString()));
        tap(shop.findViewById(R.id.btn_settlement));
        waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        return started(shadowOf(shop).getNextStartedActivity());
    }

    /** The confirm screen once the server time (the start of the delivery window) has come. */
    private static ConfirmOrderActivity started(Intent intent) {
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        TextView window = confirm.findViewById(R.id.tv_distribution_time);
        // The window text is filled once the server time has arrived. Until then the confirm
        // screen is not ready to pay.
        waitFor(() -> window.getText().length() > 0);
        return confirm;
    }

    @Test
    public void deliveryWithoutAnAddressIsRefused() {
        ConfirmOrderActivity confirm = confirmOneGood("13800001205");
        tap(confirm.findViewById(R.id.btn_pay));
        // A tip text appearing means the pay tap was refused with a message.
        waitFor(() -> tip() != null);
        assertEquals(confirm.getString(R.string.please_chose_receiving_address), tip());
        ShadowActivity.IntentForResult started;
        // Draining every started-for-result intent checks that none of them is the payment screen.
        while ((started = shadowOf(confirm).getNextStartedActivityForResult()) != null) {
            assertTrue(!started.intent.getComponent().getClassName().equals(PaymentActivity.class.getName()));
        }
    }

    @Test
    public void selfPickupWithoutNameAndMobileIsRefused() {
        ConfirmOrderActivity confirm = confirmOneGood("13800001206");
        // Switching to self-pickup shows its name and mobile fields, which stay empty.
        tap(confirm.findViewById(R.id.tv_self_raising));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_self_raising).getVisibility());
        tap(confirm.findViewById(R.id.btn_pay));
        waitFor(() -> tip() != null);
        assertEquals(confirm.getString(R.string.please_enter_name_and_mobile), tip());
    }

    @Test
    public void aPaidOrderOpensTheShopOrders() {
        ConfirmOrderActivity confirm = confirmOneGood("13800001207");
        // The address is saved after the confirm screen was built, so it reaches that screen only
        // through the address screen's result.
        saveAddress();
        // the address saved meanwhile comes back from the address screen
        ReceivingAddressModel address = new ReceivingAddressModel();
        address.setConsignee("张三");
        address.setMobile("13800001207");
        Intent picked = new Intent().putExtra("RECEIVING_ADDRESS_MODEL", address);
        tap(confirm.findViewById(R.id.rl_distribution_info));
        ShadowActivity.IntentForResult chooser = ShopData.startedForResult(confirm, ReceivingAddressActivity.class);
        // RESULT_OK with the picked model is what the address list returns when an address is
        // chosen.
        shadowOf(confirm).receiveResult(chooser.intent, Activity.RESULT_OK, picked);

        tap(confirm.findViewById(R.id.btn_pay));
        ShadowActivity.IntentForResult pay = ShopData.startedForResult(confirm, PaymentActivity.class);
        // a result the payment channel would give for a completed payment
        shadowOf(confirm).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderCenterActivity.class.getName(), next.getComponent().getClassName());
        // {"TYPE":1} is the bundle that opens the order centre on shop orders.
        assertEquals("{\"TYPE\":1}", next.getStringExtra("INTENT_INFO"));
        // After starting the order centre, the confirm screen closes itself.
        assertTrue(confirm.isFinishing());
    }

    /** An order paid from its detail (the provider's notice reaches the server) then waits for the shop to take it. */
    @Test
    public void anOrderPaidFromItsDetailWaitsForTheShop() {
        // Only the seeding and login matter here; the shop screen itself is not used.
        openShop("13800001209");
        OrderModel order = ShopData.placeOrder(102, "薯片", 6);
        Intent intent = new Intent().putExtra("INTENT_INFO", "{\"ORDER_SN\":\"" + order.getOrderSn() + "\"}");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_status)).getText().length() > 0);
        tap(detail.findViewById(R.id.btn_pay));
        ShadowActivity.IntentForResult pay = ShopData.startedForResult(detail, PaymentActivity.class);
        // The server is told the order is paid before the result is delivered, so the detail's
        // reload reads the paid status.
        PaidServiceTestBase.notifyPaid(order.getOrderSn());
        shadowOf(detail).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        TextView status = detail.findViewById(R.id.tv_status);
        // A paid order now waits for the shop to take it.
        waitFor(() -> detail.getString(R.string.waiting_for_received_order).equals(status.getText().toString()));
    }

    @Test
    public void payingAgainFromTheOrderDetailThatIsCancelledShowsTheError() {
        ShopData.seed();
        login("13800001208");
        OrderModel order = ShopData.placeOrder(102, "薯片", 6);
        Intent intent = new Intent().putExtra("INTENT_INFO", "{\"ORDER_SN\":\"" + order.getOrderSn() + "\"}");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_status)).getText().length() > 0);
        tap(detail.findViewById(R.id.btn_pay));
        ShadowActivity.IntentForResult pay = ShopData.startedForResult(detail, PaymentActivity.class);
        // No paid notice reaches the server this time, and the result comes from the payment
        // screen itself.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        shadowOf(detail).receiveResult(pay.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        waitFor(() -> tip() != null);
        // With the order still unpaid on the server, the detail shows the pay-error tip and keeps
        // the waiting-for-pay status.
        assertEquals(detail.getString(R.string.pay_err), tip());
        assertEquals(detail.getString(R.string.waiting_for_pay), ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
    }
}
