/*
 * Exercises the property fee flow end to end: seeded bills for a seeded house binding, the fee
 * screen, its pay screen, the pay SDK's answer and the order history. openFees and seedBills write
 * backend records that the screen then loads, and bills walks the nested year, month and bill
 * lists down to the bills of the first month. The tests follow the selected total, discounted
 * amounts, a cancelled payment and a house with no bills. Each test uses its own phone number and
 * house id, so their seeded records differ.
 */
package com.android.bjcr.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.payment.PropertyPaymentActivity;
import com.android.bjcr.activity.community.payment.PropertyPaymentPayActivity;
import com.android.bjcr.activity.order.OrderPropertyPaymentActivity;
import com.android.bjcr.activity.order.OrderPropertyPaymentDetailActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.user.UserInfoModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PropertyFeeTest extends PaidServiceTestBase {

    /** The user's binding to house houseId, and the screen as FragCommunity's fee function (fn 7) opens it. */
    static PropertyPaymentActivity openFees(UserInfoModel user, long houseId) {
        // The binding id packs house and user together: house 7101 and user id 5 give 7101005.
        long boundId = houseId * 1000 + user.getId();
        String bound = "{id:" + boundId + ",userId:" + user.getId() + ",linkComId:71,linkHouseId:" + houseId
                + ",status:2,isCurrent:1,linkStructureName:'幸福小区',linkHouseName:'1栋 101'}";
        // The record is seeded on the backend and also passed to the screen as CURRENT_COMMUNITY,
        // so both see the same binding.
        BackendServer.seed("bounds", bound);
        PropertyPaymentActivity fees = Robolectric.buildActivity(PropertyPaymentActivity.class,
                intent(PropertyPaymentActivity.class, json("BOUND_INFO_ID", boundId, "CURRENT_COMMUNITY", bound))).setup().get();
        // Returns only once the community name shows, so callers get a filled-in screen.
        waitFor(() -> "幸福小区".equals(text(fees, R.id.tv_community_name)));
        return fees;
    }

    /** Two unpaid bills of May 2024 for the house: 100 and 50.5. */
    static void seedBills(long houseId) {
        // Both bills share year 2024 and month 5, so they fall under one year row and one month
        // row; their totals sum to 150.5.
        BackendServer.seed("bills", "[{houseId:" + houseId + ",year:2024,month:5,billStatus:0,billName:'物业费',estateName:'物业费',"
                + "totalAmount:100,payableAmount:100,communityName:'幸福小区',houseName:'1栋 101',createTime:'2024-05-01 00:00:00'},"
                + "{houseId:" + houseId + ",year:2024,month:5,billStatus:0,billName:'停车费',estateName:'停车费',"
                + "totalAmount:50.5,payableAmount:50.5,communityName:'幸福小区',houseName:'1栋 101',createTime:'2024-05-01 00:00:00'}]");
    }

    /** The amount of the charge the screen handed to the pay SDK. */
    static String charged(Intent payRequest) {
        try {
            // getString returns the amount as text, so a charge of 120.5 compares equal to
            // "120.5".
            return new JSONObject(payRequest.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("amount");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static RecyclerView bills(Activity fees) {
        RecyclerView years = fees.findViewById(R.id.rv_list);
        // Waits for exactly one year row, since both seeded bills are in the same year.
        waitFor(() -> years.getAdapter() != null && years.getAdapter().getItemCount() == 1);
        RecyclerView months = row(years, 0).findViewById(R.id.rv_list);
        // Each level is a RecyclerView with id rv_list inside a row of the level above, so the
        // same id is looked up three times.
        return row(months, 0).findViewById(R.id.rv_list);
    }

    /** Select the bills, pay them, and find them paid in the bill history and its detail. */
    @Test
    public void payTheFees() {
        UserInfoModel user = login("13801100001");
        seedBills(7101);
        PropertyPaymentActivity fees = openFees(user, 7101);
        RecyclerView bills = bills(fees);
        assertEquals(2, bills.getAdapter().getItemCount());
        assertFalse(fees.findViewById(R.id.btn_pay_now).isEnabled());
        tap(fees.findViewById(R.id.ll_all_select));
        // Select-all adds the payable amounts: 100 + 50.5 = 150.5.
        assertEquals("¥150.5", text(fees, R.id.tv_actual_amount));
        tap(fees.findViewById(R.id.btn_pay_now));

        // The fee screen's intent is kept because the pay screen's result must later be delivered
        // against that same intent.
        Intent toPay = started(fees, PropertyPaymentPayActivity.class);
        PropertyPaymentPayActivity pay = Robolectric.buildActivity(PropertyPaymentPayActivity.class, toPay).setup().get();
        assertEquals("150.5", text(pay, R.id.tv_pay_amount));
        tap(pay.findViewById(R.id.btn_to_pay));
        // pay sends the backend's pay notice for the charge's order, then gives the screen the
        // SDK's success result; the order number it returns is checked on the detail screen.
        String orderSn = pay(pay);
        assertTrue(pay.isFinishing());
        Intent history = started(pay, OrderPropertyPaymentActivity.class);

        // back on the fee screen, the paid bills are no longer owed
        shadowOf(fees).receiveResult(toPay, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        waitFor(() -> fees.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);

        OrderPropertyPaymentActivity orders = Robolectric.buildActivity(OrderPropertyPaymentActivity.class, history).setup().get();
        // The history screen holds four fragments; the rows below are read from the first one.
        waitFor(() -> orders.getSupportFragmentManager().getFragments().size() == 4);
        View all = orders.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView years = all.findViewById(R.id.rv_list);
        waitFor(() -> years.getAdapter() != null);
        RecyclerView rows = row(years, 0).findViewById(R.id.rv_list);
        // Both paid bills show as rows under the first year.
        assertEquals(2, rows.getAdapter().getItemCount());
        View row = row(rows, 0);
        assertEquals("5月-物业费-" + str(R.string.paid_up), text(row, R.id.tv_title));
        tap(row.findViewById(R.id.rl_month));

        OrderPropertyPaymentDetailActivity detail = next(orders, OrderPropertyPaymentDetailActivity.class);
        assertEquals(str(R.string.paid_up), text(detail, R.id.tv_status));
        assertEquals(orderSn, text(detail, R.id.tv_order_num));
        // The first row is the 100 bill, so its detail shows ¥100.
        assertEquals("¥100", text(detail, R.id.tv_status_value));
    }

    /**
     * Bills with a discount and a reduction: the arrears show their total, but the amount to pay, the pay
     * screen and the charge are what is payable after them; the pay screen lists the month and its bills.
     */
    @Test
    public void discountedBillsArePaidAtTheirPayableAmount() {
        UserInfoModel user = login("13801100005");
        BackendServer.seed("bills", "[{houseId:7105,year:2024,month:5,billStatus:0,billName:'物业费',estateName:'物业费',"
                + "totalAmount:100,discountAmount:20,payableAmount:80,communityName:'幸福小区',houseName:'1栋 101',createTime:'2024-05-01 00:00:00'},"
                + "{houseId:7105,year:2024,month:5,billStatus:0,billName:'停车费',estateName:'停车费',"
                + "totalAmount:50.5,reduceAmount:10,payableAmount:40.5,communityName:'幸福小区',houseName:'1栋 101',createTime:'2024-05-01 00:00:00'}]");
        PropertyPaymentActivity fees = openFees(user, 7105);
        bills(fees);
        tap(fees.findViewById(R.id.ll_all_select));
        // Arrears show the totals before any discount: 100 + 50.5 = 150.5.
        assertEquals("150.5", text(fees, R.id.tv_total_arrears));
        // The amount to pay uses payableAmount: 80 + 40.5 = 120.5, with the 20 discount and the 10
        // reduction taken off.
        assertEquals("¥120.5", text(fees, R.id.tv_actual_amount));
        tap(fees.findViewById(R.id.btn_pay_now));

        PropertyPaymentPayActivity pay = next(fees, PropertyPaymentPayActivity.class);
        assertEquals("120.5", text(pay, R.id.tv_pay_amount));
        RecyclerView months = pay.findViewById(R.id.rv_list);
        assertNotNull("the pay screen lists the months", months);
        View month = row(months, 0);
        assertEquals(pay.getString(R.string.year_month_bill_detail_n, "2024", "5"), text(month, R.id.tv_title));
        // The month row totals the payable amounts of its bills, 120.5.
        assertEquals("120.5", text(month, R.id.tv_value));
        RecyclerView items = month.findViewById(R.id.rv_list);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("物业费", text(row(items, 0), R.id.tv_title));
        assertEquals("¥80", text(row(items, 0), R.id.tv_value));
        assertEquals("停车费", text(row(items, 1), R.id.tv_title));
        assertEquals("¥40.5", text(row(items, 1), R.id.tv_value));

        tap(pay.findViewById(R.id.btn_to_pay));
        // The charge handed to the SDK is the payable total as well, not 150.5.
        assertEquals("120.5", charged(payRequest(pay)));
    }

    /** Unselecting a bill takes it off the amount and clears select-all; with none selected nothing can be paid. */
    @Test
    public void theAmountFollowsTheSelection() {
        UserInfoModel user = login("13801100002");
        seedBills(7102);
        PropertyPaymentActivity fees = openFees(user, 7102);
        bills(fees);
        tap(fees.findViewById(R.id.ll_all_select));
        // each tap rebinds the lists: find the bill again
        tap(row(bills(fees), 0).findViewById(R.id.ll_check));
        // Unselecting the 100 bill leaves 150.5 − 100 = 50.5, and with one bill still selected the
        // button stays enabled.
        assertEquals("¥50.5", text(fees, R.id.tv_actual_amount));
        assertTrue(fees.findViewById(R.id.btn_pay_now).isEnabled());
        // Unselecting the second bill, 50.5, brings the total down to 0.
        tap(row(bills(fees), 1).findViewById(R.id.ll_check));
        assertEquals("¥0", text(fees, R.id.tv_actual_amount));
        assertFalse(fees.findViewById(R.id.btn_pay_now).isEnabled());
    }

    /** The pay SDK answers cancelled: the pay screen stays with an error and the bills stay owed. */
    @Test
    public void aCancelledPaymentLeavesTheBillsOwed() {
        UserInfoModel user = login("13801100003");
        seedBills(7103);
        PropertyPaymentActivity fees = openFees(user, 7103);
        bills(fees);
        tap(fees.findViewById(R.id.ll_all_select));
        tap(fees.findViewById(R.id.btn_pay_now));
        PropertyPaymentPayActivity pay = next(fees, PropertyPaymentPayActivity.class);
        tap(pay.findViewById(R.id.btn_to_pay));
        payWithStandIn(pay);
        // A cancel keeps the pay screen open, where a successful payment finishes it.
        assertFalse(pay.isFinishing());
        assertEquals(str(R.string.pay_err), ShadowToast.getTextOfLatestToast());

        // A fresh fee screen reloads from the backend, so both bills still being listed shows that
        // nothing was marked paid.
        PropertyPaymentActivity again = openFees(user, 7103);
        assertEquals(2, bills(again).getAdapter().getItemCount());
    }

    /** A house with nothing owed shows the empty view and no pay bar. */
    @Test
    public void nothingOwed() {
        UserInfoModel user = login("13801100004");
        // No bills are seeded for house 7104, so the list loads empty.
        PropertyPaymentActivity fees = openFees(user, 7104);
        waitFor(() -> fees.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fees.findViewById(R.id.ll_bottom).getVisibility());
    }
}
