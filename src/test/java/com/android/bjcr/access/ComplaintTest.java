/*
 * Drives the complaint and praise screens against the seeded backend. The first test walks a
 * praise through the app's own navigation: main page, form, record list, detail, then withdrawal.
 * Each screen after the first is built from the intent the screen before it started. The second
 * test seeds one record of each server type and checks which record each record tab shows. The
 * list helpers wait for the record pager to settle on a tab before searching that tab's page for
 * its list, because rebinding a page swaps in a new RecyclerView.
 */
package com.android.bjcr.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.ComplaintPraiseDetailActivity;
import com.android.bjcr.activity.community.ComplaintPraiseMainPageActivity;
import com.android.bjcr.activity.community.ComplaintPraiseRecordActivity;
import com.android.bjcr.activity.community.ReportForRepairActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.user.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ComplaintTest extends AccessTestBase {

    /** Praise someone, find it in the records, read its detail and withdraw it. */
    @Test
    public void praisesThenWithdraws() {
        UserInfoModel user = login("13800101201");
        bindCommunity(user, 121);
        // The seeded real-name record is what later fills the form's contact field with 张三.
        RepairTest.certify(user);
        ComplaintPraiseMainPageActivity main = Robolectric.buildActivity(ComplaintPraiseMainPageActivity.class,
                intent(ComplaintPraiseMainPageActivity.class, RepairTest.mainPageInfo(121))).setup().get();
        tap(main.findViewById(R.id.cv_praise));

        ReportForRepairActivity form = Robolectric.buildActivity(ReportForRepairActivity.class, VisitorTest.next(main)).setup().get();
        assertEquals("表扬", text(form, R.id.tv_title));
        assertEquals("表扬对象", text(form, R.id.tv_type_title));
        // The contact name arrives after setup, so the test waits for it before typing into the
        // form.
        waitFor(() -> text(form, R.id.et_contacts).equals("张三"));
        ((EditText) form.findViewById(R.id.edt_type)).setText("保安王师傅");
        ((EditText) form.findViewById(R.id.et_desc)).setText("帮忙搬东西");
        tap(form.findViewById(R.id.btn_submit));
        // A successful submit starts the record screen, and that started intent is what the next
        // step builds from.
        waitFor(() -> org.robolectric.Shadows.shadowOf(form).peekNextStartedActivity() != null);

        ComplaintPraiseRecordActivity records = Robolectric.buildActivity(ComplaintPraiseRecordActivity.class, VisitorTest.next(form)).setup().get();
        // Tab 0 of the record screen holds exactly one row: the praise just sent.
        RecyclerView all = list(records, 0, 1);
        View row = row(all, 0);
        assertEquals("表扬对象", text(row, R.id.tv_item_type));
        assertEquals("保安王师傅", text(row, R.id.tv_targeted_object));
        assertEquals("帮忙搬东西", text(row, R.id.tv_item_content));
        tap(row);

        ComplaintPraiseDetailActivity detail = Robolectric.buildActivity(ComplaintPraiseDetailActivity.class, VisitorTest.next(records)).setup().get();
        assertEquals("请等待物业回复", text(detail, R.id.tv_response_tip));
        assertEquals("保安王师傅", text(detail, R.id.edt_type));
        tap(detail.findViewById(R.id.btn_withdraw_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor(detail::isFinishing);
        // `all` was fetched before the withdrawal, so this shows the open record list also dropped
        // the deleted row, not just the detail screen closing.
        waitFor(() -> all.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", tip());
    }

    /** The record tabs ask for server types 1, 3, 2 in that order: the praise tab lists praise only. */
    @Test
    public void praiseTabListsPraiseOnly() {
        UserInfoModel user = login("13800101202");
        // Types 1, 2 and 3 go to tabs 1, 3 and 2, so each of those tabs gets one row. Praise (type
        // 2, 服务好) lands on tab 3. The type 3 record has no praiseObject, so its target line is
        // hidden.
        BackendServer.seed("praises", "[{userId:" + user.getId() + ",communityId:122,type:1,content:'噪音',praiseObject:'楼上',createCurrent:1700000000000,status:0},"
                + "{userId:" + user.getId() + ",communityId:122,type:2,content:'服务好',praiseObject:'保洁',createCurrent:1700000000001,status:0},"
                + "{userId:" + user.getId() + ",communityId:122,type:3,content:'多种树',createCurrent:1700000000002,status:0}]");
        ComplaintPraiseRecordActivity records = Robolectric.buildActivity(ComplaintPraiseRecordActivity.class,
                intent(ComplaintPraiseRecordActivity.class, json("COMMUNITY_ID", 122, "JUMP_MODE", 1))).setup().get();
        com.google.android.material.tabs.TabLayout tabs = records.findViewById(R.id.tab_title);
        assertEquals("表扬", tabs.getTabAt(3).getText());
        // Every tab here expects one row, because each server type was seeded once.
        RecyclerView praise = list(records, tabs, 3, 1);
        assertEquals("服务好", text(row(praise, 0), R.id.tv_item_content));
        RecyclerView suggestion = list(records, tabs, 2, 1);
        assertEquals(View.GONE, row(suggestion, 0).findViewById(R.id.tv_targeted_object).getVisibility());
    }

    /** Taps the record tab and answers its list, as list(records, tab, rows) does. */
    static RecyclerView list(ComplaintPraiseRecordActivity records, com.google.android.material.tabs.TabLayout tabs, int tab, int rows) {
        // Selecting the tab is what makes the screen load and rebind that tab's page.
        tabs.getTabAt(tab).select();
        return list(records, tab, rows);
    }

    /**
     * The list that record tab `tab` shows once its answer of `rows` rows is in. The screen then
     * rebinds the tab's page (setItemShow), which puts a new list in place of the one shown before,
     * so the list is looked up only when the pager is on the tab with no change left to lay out or
     * animate.
     */
    static RecyclerView list(ComplaintPraiseRecordActivity records, int tab, int rows) {
        ViewPager2 pager = records.findViewById(R.id.vp_content_list);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView[] found = new RecyclerView[1];
        // Each condition rules out a moment when the found list could still be replaced. These are
        // a missing adapter or a wrong row count, the pager being off the tab or still scrolling,
        // and pending adapter updates, animation or a requested layout.
        waitFor(() -> {
            RecyclerView.Adapter<?> adapter = records.getTabLayoutVp2Manager().getItemAdapter(tab);
            if (adapter == null || adapter.getItemCount() != rows || pager.getCurrentItem() != tab
                    || pager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE || pages.hasPendingAdapterUpdates()
                    || pages.isAnimating() || pages.isLayoutRequested()) return false;
            // The shown page list is the one bound to the tab's item adapter. The pager's own
            // RecyclerView is skipped because its adapter is the page adapter, not that one.
            found[0] = find(pages, adapter);
            return found[0] != null && found[0].isShown();
        });
        return found[0];
    }

    /**
     * Depth-first search from v for the first RecyclerView whose adapter is the very same
     * instance. It returns null when no such view is found.
     */
    static RecyclerView find(View v, RecyclerView.Adapter<?> adapter) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() == adapter) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i), adapter);
                if (r != null) return r;
            }
        }
        return null;
    }
}
