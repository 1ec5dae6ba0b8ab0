/*
 * These tests cover the order centre for both order types. allTab builds the centre, with or
 * without an INTENT_INFO bundle, and returns the first pager page's view. Tests then wait on that
 * page's list. Coffee orders are seeded straight into the backend. Shop orders come from
 * ShopData.placeOrder or from seeding. Cancel, delete and evaluate each show a dialog that the
 * test confirms before waiting for the row to change. coffeeStore and ShopData.seed keep rows from
 * being seeded twice while their flags stay set.
 */
package com.android.bjcr.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.R;
import com.android.bjcr.activity.order.OrderCenterActivity;
import com.android.bjcr.activity.order.OrderShopFragment;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.user.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MyOrdersTest extends AppTestBase {

    /** The "all" tab of the order centre opened with this bundle (null = as FragMe opens it: coffee). */
    private static View allTab(String bundle) {
        android.content.Intent intent = new android.content.Intent();
        // With no bundle the intent carries no INTENT_INFO, which is the default opening.
        if (bundle != null) intent.putExtra("INTENT_INFO", bundle);
        OrderCenterActivity center = Robolectric.buildActivity(OrderCenterActivity.class, intent).setup().get();
        // This is the tag FragmentPagerAdapter gives its pages: "android:switcher:" + pager id +
        // ":" + position. Position 0 is the "all" tab.
        String tag = "android:switcher:" + R.id.v_pager + ":0";
        // The page fragment is added after setup, so the lookup waits for it instead of reading
        // null.
        waitFor(() -> center.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment all = center.getSupportFragmentManager().findFragmentByTag(tag);
        return all.getView();
    }

    /**
     * Set after the first coffeeStore call; while it stays true, the store row is not seeded
     * again.
     */
    private static boolean coffeeSeeded;

    /** The one coffee store, seeded once for the class (the backend keeps its rows between tests). */
    private static void coffeeStore() {
        // shopId 21 is the store the seeded coffee orders point to.
        if (!coffeeSeeded) BackendServer.seed("coffeeStores", "{shopId:21,name:'咖啡一号店'}");
        coffeeSeeded = true;
    }

    private static TextView status(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.tv_status);
    }

    private static void confirmLatestDialog() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    }

    @Test
    public void shopOrderIsCancelledThenDeleted() {
        ShopData.seed();
        login("13800001203");
        // This places one unpaid order of good 101 at 2.5 through the app's own cart and order
        // requests.
        ShopData.placeOrder(101, "矿泉水", 2.5);
        // {"TYPE":1} opens the centre on shop orders, the same bundle the confirm screen passes
        // after a paid order.
        RecyclerView list = allTab("{\"TYPE\":1}").findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(list.getContext().getString(R.string.waiting_for_pay), status(list, 0).getText().toString());

        tap(row(list, 0).findViewById(R.id.btn_cancel_order));
        // Cancel asks first; the row only changes after the dialog is confirmed.
        confirmLatestDialog();
        String cancelled = list.getContext().getString(R.string.cancelled);
        waitFor(() -> cancelled.equals(status(list, 0).getText().toString()));

        // On the cancelled row the test taps the status view to delete. After confirming, the list
        // drops to zero rows.
        tap(status(list, 0));
        confirmLatestDialog();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void coffeeOrdersAreCancelledAndEvaluated() {
        UserInfoModel user = login("13800001204");
        coffeeStore();
        // Both orders belong to the logged-in user. 501 has status 0 and 502 has status 3 with
        // isEvaluate 0, so only 502 should offer evaluation.
        BackendServer.seed("coffeeOrders", "[{id:501,shopId:21,userId:" + user.getId() + ",orderSn:'C501',status:0,payAmountStr:'18.00',"
                + "orderItemList:[{productName:'拿铁',productQuantity:1}]},{id:502,shopId:21,userId:" + user.getId()
                + ",orderSn:'C502',status:3,isEvaluate:0,payAmountStr:'20.00',orderItemList:[{productName:'美式',productQuantity:2}]}]");
        RecyclerView list = allTab(null).findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // newest first: 502 (completed, not yet evaluated), then 501 (unpaid)
        View completed = row(list, 0);
        assertEquals(View.VISIBLE, completed.findViewById(R.id.btn_evaluate).getVisibility());
        tap(completed.findViewById(R.id.btn_evaluate));
        Dialog evaluate = ShadowDialog.getLatestDialog();
        // A star rating and a text are set before confirming the evaluation dialog.
        tap(evaluate.findViewById(R.id.iv_star_4));
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("好喝");
        tap(evaluate.findViewById(R.id.btn_confirm));
        // The row is looked up again each poll because the list rebinds after the evaluation.
        waitFor(() -> row(list, 0).findViewById(R.id.btn_evaluate).getVisibility() == View.GONE);

        // Row 1 is order 501, the unpaid one, so it still offers cancel.
        tap(row(list, 1).findViewById(R.id.btn_cancel_order));
        confirmLatestDialog();
        String cancelled = list.getContext().getString(R.string.cancelled);
        waitFor(() -> cancelled.equals(status(list, 1).getText().toString()));
        // Once cancelled, the row offers buying again.
        assertTrue(row(list, 1).findViewById(R.id.btn_buy_again).getVisibility() == View.VISIBLE);
    }

    /** The user turns the phone on the coffee, then the shop orders: each screen comes back on its store, the coffee "all" tab lists each order once, and the shop's completed tab lists only the completed order. */
    @Test
    public void theOrdersScreenComesBackWhenTurned() {
        ShopData.seed();
        UserInfoModel user = login("13800001213");
        coffeeStore();
        // 601 is status 0 and 602 is status 3; the "all" tab must list both, each once.
        BackendServer.seed("coffeeOrders", "[{id:601,shopId:21,userId:" + user.getId() + ",orderSn:'C601',status:0,payAmountStr:'18.00'},"
                + "{id:602,shopId:21,userId:" + user.getId() + ",orderSn:'C602',status:3,payAmountStr:'20.00'}]");
        RecyclerView coffee = tabListAfterTurning(OrderCenterActivity.class, 0);
        assertEquals(2, coffee.getAdapter().getItemCount());
        // Row 0's store name comes from the coffee store seeded with shopId 21.
        assertEquals("咖啡一号店", ((TextView) row(coffee, 0).findViewById(R.id.tv_store)).getText().toString());

        ShopData.placeOrder(101, "矿泉水", 2.5);
        // Besides the unpaid order just placed, one order with orderStatus 4 is seeded for shop
        // 12. Tab 3 should then hold only that order.
        BackendServer.seed("shopOrders", "{userId:" + user.getId() + ",shopId:12,orderSn:'S602',orderStatus:4,payAmountStr:'6.00'}");
        RecyclerView shop = tabListAfterTurning(OrderCenterActivity.class, intent(OrderCenterActivity.class, json("TYPE", 1)), 3);
        assertEquals(1, shop.getAdapter().getItemCount());
        // The one row left on tab 3 shows the transaction-completion status.
        assertEquals(shop.getContext().getString(R.string.transaction_completion), status(shop, 0).getText().toString());
    }

    /** The order-type switch lists coffee and shop; picking the shop shows the shop orders. */
    @Test
    public void theTypeSwitchOpensTheShopOrders() {
        ShopData.seed();
        login("13800001212");
        // Built with no extras, the centre starts on coffee, as row 0 of the switch shows.
        OrderCenterActivity center = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
        tap(center.findViewById(R.id.ll_change_type));
        // The type list is shown in a popup window whose content view is the RecyclerView itself.
        RecyclerView types = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(center.getString(R.string.cy_coffee), ((TextView) row(types, 0).findViewById(R.id.tv_pop_name)).getText().toString());
        // Row 1 is the shop type; picking it changes the label and the first pager page.
        tap(row(types, 1));
        assertEquals(center.getString(R.string.cy_shop), ((TextView) center.findViewById(R.id.tv_change_type)).getText().toString());
        String tag = "android:switcher:" + R.id.v_pager + ":0";
        // The switch is complete when the page at position 0 is an OrderShopFragment.
        waitFor(() -> center.getSupportFragmentManager().findFragmentByTag(tag) instanceof OrderShopFragment);
    }
}
