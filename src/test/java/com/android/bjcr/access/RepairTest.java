/*
 * Drives repair reporting through the app's own screens. A house repair with an album photo goes
 * from main page to form to record list to detail. A handled repair is rated and a waiting one
 * cancelled from its detail. The form's own field checks are tested too. The helpers serve this
 * file and ComplaintTest and FaceTest. mainPageInfo gives the extras a main page expects. certify
 * seeds the real name the form fills in. choiceDialog reaches the sheet a screen has just shown,
 * and photo makes a picker result from a small cache file.
 */
package com.android.bjcr.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.RepairReportMainPageActivity;
import com.android.bjcr.activity.community.ReportForRepairActivity;
import com.android.bjcr.activity.community.ReportRepairDetailActivity;
import com.android.bjcr.activity.community.ReportRepairRecordActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.user.UserInfoModel;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import per.wsj.library.AndRatingBar;

public class RepairTest extends AccessTestBase {

    /** What FragCommunity sends to the repair and complaint main pages. */
    static JSONObject mainPageInfo(long comId) {
        // HOUSE_ID 501 matches the house bindCommunity links. The real name and phone here are
        // passed on to the form as defaults.
        return json("COMMUNITY_ID", comId, "HOUSE_ID", 501, "COMMUNITY_NAME", "幸福小区", "HOUSE_NAME", "1栋 101",
                "REAL_NAME", "张三", "REAL_PHONE_NUM", "13800101101");
    }

    static void certify(UserInfoModel user) {
        // Seeds the certification record whose cerName the form shows as the contact, so forms
        // wait for 张三 after this.
        BackendServer.seed("realNames", "{userId:" + user.getId() + ",cerName:'张三',cerPhone:'13800101101'}");
    }

    /** A house repair with a photo is sent and then listed, and its detail shows what was sent. */
    @Test
    public void reportsARepairWithAPhoto() throws Exception {
        UserInfoModel user = login("13800101101");
        bindCommunity(user, 111);
        certify(user);
        RepairReportMainPageActivity main = Robolectric.buildActivity(RepairReportMainPageActivity.class,
                intent(RepairReportMainPageActivity.class, mainPageInfo(111))).setup().get();
        tap(main.findViewById(R.id.cv_house_repair));

        ReportForRepairActivity form = Robolectric.buildActivity(ReportForRepairActivity.class, VisitorTest.next(main)).setup().get();
        assertEquals("房屋报修", text(form, R.id.tv_title));
        waitFor(() -> text(form, R.id.et_contacts).equals("张三"));
        RecyclerView photos = form.findViewById(R.id.rv_desc_icon_list);
        // Row 0 of the photo list is the add tile while no photo is chosen.
        tap(row(photos, 0).findViewById(R.id.iv_item_report_repair_add));
        shadowOf(Looper.getMainLooper()).idle();
        tap(choiceDialog(form).getDialog().findViewById(R.id.tv_album));
        // getNextStartedActivity also removes the picker intent from the queue. Otherwise the
        // later wait for the next screen would see the picker instead of the record screen.
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals("com.lzy.imagepicker.ui.ImageGridActivity", picker.getComponent().getClassName());
        // Delivers one picked image under ImagePicker's result code, as the album picker would.
        shadowOf(form).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, photo("leak.jpg")));
        // 2 = the picked photo plus the add tile that stays after it.
        assertEquals(2, photos.getAdapter().getItemCount());

        ((EditText) form.findViewById(R.id.edt_type)).setText("水龙头");
        ((EditText) form.findViewById(R.id.et_desc)).setText("厨房水龙头漏水");
        tap(form.findViewById(R.id.btn_submit));
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(form.isFinishing());

        ReportRepairRecordActivity records = Robolectric.buildActivity(ReportRepairRecordActivity.class, VisitorTest.next(form)).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("水龙头", text(row, R.id.tv_item_type));
        // A newly sent repair shows as 待处理.
        assertEquals("待处理", text(row, R.id.tv_item_state));
        tap(row);

        ReportRepairDetailActivity detail = Robolectric.buildActivity(ReportRepairDetailActivity.class, VisitorTest.next(records)).setup().get();
        waitFor(() -> text(detail, R.id.tv_desc).equals("厨房水龙头漏水"));
        // The detail joins community and house name with no space between them, unlike the face
        // result screen.
        assertEquals("幸福小区1栋 101", text(detail, R.id.tv_address));
        // One image: the detail lists only the sent photo, without an add tile.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_desc_icon_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_cancel).getVisibility());
    }

    /** A repair the property has handled is rated from its detail and becomes finished. */
    @Test
    public void ratesAHandledRepair() {
        UserInfoModel user = login("13800101102");
        // repairStatus 1 shows as 待评价 and repairType 2 as 社区卫生, both checked below.
        BackendServer.seed("repairs", "{id:1102001,userId:" + user.getId() + ",communityId:112,repairStatus:1,repairType:2,"
                + "faultDescription:'楼道有垃圾',houseAddress:'幸福小区',contactPersonName:'张三',contactNumber:'13800101102',"
                + "repairNo:'R1',createTime:1700000000000,updateTime:1700000000000}");
        ReportRepairRecordActivity records = Robolectric.buildActivity(ReportRepairRecordActivity.class,
                intent(ReportRepairRecordActivity.class, json("COMMUNITY_ID", 112, "JUMP_MODE", 1))).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("社区卫生", text(row(rows, 0), R.id.tv_item_type));
        tap(row(rows, 0));

        ReportRepairDetailActivity detail = Robolectric.buildActivity(ReportRepairDetailActivity.class, VisitorTest.next(records)).setup().get();
        waitFor(() -> text(detail, R.id.tv_state).equals("待评价"));
        tap(detail.findViewById(R.id.btn_go_comment));
        // Idling lets the comment sheet's fragment transaction finish, so choiceDialog finds it as
        // the last fragment.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment comment = choiceDialog(detail);
        // The rating bars and submit button are searched from the sheet's root view.
        View sheet = comment.getDialog().findViewById(R.id.totalComment).getRootView();
        ((AndRatingBar) sheet.findViewById(R.id.totalComment)).setRating(5);
        ((AndRatingBar) sheet.findViewById(R.id.serviceComment)).setRating(4);
        ((AndRatingBar) sheet.findViewById(R.id.agingComment)).setRating(5);
        ((EditText) sheet.findViewById(R.id.edt_advice_content)).setText("很及时");
        tap(sheet.findViewById(R.id.btn_submit));
        String finished = detail.getString(R.string.finished);
        waitFor(() -> text(detail, R.id.tv_state).equals(finished));
        // The service rating of 4 given in the sheet now shows on the detail.
        assertEquals(4f, ((AndRatingBar) detail.findViewById(R.id.rateB_service)).getRating(), 0);
        assertEquals("很及时", text(detail, R.id.tv_val_sug_content));
        // the record list heard of it
        waitFor(() -> text(row(rows, 0), R.id.tv_item_state).equals(finished));
    }

    /** A waiting repair can be cancelled from its detail. */
    @Test
    public void cancelsAWaitingRepair() {
        UserInfoModel user = login("13800101103");
        // repairStatus 0 is the waiting state, the only one tested with a cancel button.
        BackendServer.seed("repairs", "{id:1103001,userId:" + user.getId() + ",communityId:113,repairStatus:0,repairType:1,"
                + "repairItems:'门锁',faultDescription:'门锁坏了',createTime:1700000000000}");
        ReportRepairDetailActivity detail = Robolectric.buildActivity(ReportRepairDetailActivity.class, intent(ReportRepairDetailActivity.class,
                json("REPORT_REPAIR_MODEL", "{id:1103001}"))).setup().get();
        waitFor(() -> text(detail, R.id.tv_state).equals("待处理"));
        tap(detail.findViewById(R.id.btn_cancel));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor(() -> text(detail, R.id.tv_state).equals("已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_cancel).getVisibility());
    }

    /** The form sends nothing while a field is empty, and refuses a malformed phone number. */
    @Test
    public void formChecksItsFields() {
        login("13800101104");
        // TYPE 1 with SPECIFIC_TYPE 3 gives the 社区安全 form, which has no item-type field. The
        // seven-digit phone 1380010 is what fails the phone check.
        ReportForRepairActivity form = Robolectric.buildActivity(ReportForRepairActivity.class, intent(ReportForRepairActivity.class,
                json("COMMUNITY_ID", 114, "HOUSE_ID", 501, "COMMUNITY_NAME", "幸福小区", "HOUSE_NAME", "1栋 101", "TYPE", 1,
                        "SPECIFIC_TYPE", 3, "REAL_NAME", "张三", "REAL_PHONE_NUM", "1380010"))).setup().get();
        assertEquals("社区安全", text(form, R.id.tv_title));
        assertEquals(View.GONE, form.findViewById(R.id.edt_type).getVisibility());
        ((EditText) form.findViewById(R.id.et_desc)).setText("");
        // Submit stays disabled while the description is empty.
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) form.findViewById(R.id.et_desc)).setText("晚上路灯不亮");
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
        tap(form.findViewById(R.id.btn_submit));
        waitFor(() -> "请输入正确的手机号".equals(tip()));
        // A refused phone number keeps the form open and starts no next screen.
        assertFalse(form.isFinishing());
    }

    /**
     * Takes the last fragment added to the activity's support manager. Callers idle the main
     * looper first so the dialog's transaction has been committed. The cast fails with
     * ClassCastException when that fragment is not a DialogFragment.
     */
    static DialogFragment choiceDialog(androidx.fragment.app.FragmentActivity a) {
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        return (DialogFragment) fragments.get(fragments.size() - 1);
    }

    /**
     * Writes a tiny file under the app cache dir and wraps its path and name as a one-item picker
     * result list.
     */
    static ArrayList<ImageItem> photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = name;
        ArrayList<ImageItem> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
