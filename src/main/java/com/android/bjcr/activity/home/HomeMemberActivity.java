/*
 * Shows one member of a home (phone, role and remark) from two JSON models passed in the bundle,
 * and lets the viewer change the role or remark, or remove the member, through HomeHttp calls.
 * initBundle parses the models into mModel and mHomeInfoModel. initView reads them to fill the
 * rows and to decide which rows accept clicks, and onClick routes those clicks to the three
 * actions. Each successful server call updates the local model and on-screen text and sets
 * RESULT_OK, and a deletion also posts a RefreshEvent and closes the screen.
 */
package com.android.bjcr.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.WheelDialogHelp;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.HomeMemberModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMemberActivity extends BaseActivity implements View.OnClickListener {

    public HomeMemberActivity() {
    }

    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.rl_user_role)
    RelativeLayout rl_user_role;

    @BindView(R.id.tv_user_role)
    TextView tv_user_role;

    @BindView(R.id.rl_remark)
    RelativeLayout rl_remark;

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.btn_del)
    Button btn_del;

    /**
     * Keys in the bundle JSON whose string values hold the Gson-serialised member and home models
     * read by initBundle.
     */
    public final static String MODEL = "MODEL";
    public final static String HOME_MODEL = "HOME_MODEL";


    /**
     * Member being shown; it stays null when parsing fails, and then initView only sets the title
     * and binds no clicks.
     */
    HomeMemberModel mModel;

    /**
     * Home the member belongs to; its id is sent as familyId, and its role id decides whether
     * anything on the page can be edited.
     */
    private HomeInfoModel mHomeInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_member);
        initView();
        initWheel();
    }


    @Override
    protected void initBundle(JSONObject bundle) {
        Type type = new TypeToken<HomeMemberModel>() {
        }.getType();

        Type type_home = new TypeToken<HomeInfoModel>() {
        }.getType();
        // A missing or malformed string is only printed; a failure on MODEL also skips parsing
        // HOME_MODEL, leaving that field unset as well.
        try {
            mModel = new Gson().fromJson(bundle.getString(MODEL), type);
            mHomeInfoModel = new Gson().fromJson(bundle.getString(HOME_MODEL), type_home);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.family_set);
        if (mModel == null) {
            return;
        }
        tv_phone.setText(mModel.getMobile());
        tv_user_role.setText(mModel.getRoleTitle());
        // Falls back to the nickname only when the remark is null; an empty remark is shown as it
        // is.
        if (mModel.getRemark() == null) {
            tv_remark.setText(mModel.getNickName());
        } else {
            tv_remark.setText(mModel.getRemark());
        }

        // A non-zero home role id strips the arrows, hides the delete bar and binds no click, so
        // the page is read-only. With role id zero the remark is always editable, while role
        // change and delete are offered only for members other than the signed-in user.
        if (mHomeInfoModel.getRoleId() != 0) {
            tv_user_role.setCompoundDrawables(null, null, null, null);
            tv_remark.setCompoundDrawables(null, null, null, null);
            ll_bottom.setVisibility(View.GONE);
        } else {
            if (mModel.getUserId() == BjcrConstants.getUserInfoModel().getId()) {
                ll_bottom.setVisibility(View.GONE);
                tv_user_role.setCompoundDrawables(null, null, null, null);
            } else {
                bindOnClickLister(this, new View[]{rl_user_role});
                ll_bottom.setVisibility(View.VISIBLE);
                bindOnClickLister(this, new View[]{btn_del});
            }
            bindOnClickLister(this, new View[]{rl_remark});
        }
    }

    private WheelDialogHelp wheelDialogHelp;
    /**
     * Wheel labels in positions 0 to 2; changeRole relies on this order when it maps the picked
     * position to role ids 1 to 3.
     */
    private ArrayList<String> wheelBaseDataList = new ArrayList<>();

    private void initWheel() {
        wheelDialogHelp = new WheelDialogHelp();
        // Registered as a lifecycle observer so the helper receives this activity's lifecycle
        // events.
        getLifecycle().addObserver(wheelDialogHelp);

        wheelBaseDataList.add(getResources().getString(R.string.user_role_1));
        wheelBaseDataList.add(getResources().getString(R.string.user_role_2));
        wheelBaseDataList.add(getResources().getString(R.string.user_role_3));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_remark:
                changeRemark();
                break;
            case R.id.rl_user_role:
                changeRole();
                break;
            case R.id.btn_del:
                delHomeMember();
                break;
        }
    }

    private void changeRole() {
        // Preselects the wheel row that matches the current title: user_role_2 gives 1,
        // user_role_3 gives 2, and anything else, including user_role_1, stays at 0.
        int pos = 0;
        if (mModel.getRoleTitle().equals(getResources().getString(R.string.user_role_2))) {
            pos = 1;
        } else if (mModel.getRoleTitle().equals(getResources().getString(R.string.user_role_3))) {
            pos = 2;
        }

        wheelDialogHelp.setTopTitle(getResources().getString(R.string.user_role)).setCurrentSelectedPos(pos).setWheelDataList(wheelBaseDataList).showSingleDialog(this, (position) -> {
            showLoading();
            // Starts from the current role, so a position outside 0 to 2 sends the unchanged id
            // and title.
            int roleId = mModel.getRoleId();
            String roleTitle = mModel.getRoleTitle();
            // Maps the picked row to a role id and title, e.g. picking position 1 sends
            // targetRoleId 2 with the ordinary_user title.
            switch (position) {
                case 0:
                    roleTitle = getResources().getString(R.string.admin);
                    roleId = 1;
                    break;
                case 1:
                    roleTitle = getResources().getString(R.string.ordinary_user);
                    roleId = 2;
                    break;
                case 2:
                    roleTitle = getResources().getString(R.string.child);
                    roleId = 3;
                    break;
            }
            // roleId and roleTitle are reassigned above, so the inner callback needs final copies
            // to capture them.
            final int finalRoleId = roleId;
            final String finalRoleTitle = roleTitle;

            Map<String, Object> map = new HashMap<>();
            map.put("userId", BjcrConstants.getUserInfoModel().getId());
            map.put("familyId", mHomeInfoModel.getId());
            map.put("targetUserId", mModel.getUserId());
            map.put("targetRoleId", roleId);
            map.put("targetRoleTitle", roleTitle);
            // The local model and label change only after the server accepts the update; on
            // failure the old role stays shown and the message is toasted.
            HomeHttp.updateHomeMember(map, new CallBack<CallBackModel<String>>() {

                @Override
                public void onSuccess(CallBackModel<String> callBackModel, String message) {
                    clearLoading();
                    mModel.setRoleId(finalRoleId);
                    mModel.setRoleTitle(finalRoleTitle);
                    tv_user_role.setText(mModel.getRoleTitle());
                    // Tells the opening screen that member data changed, while this screen stays
                    // open.
                    setResult(Activity.RESULT_OK, new Intent());
                }


                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    clearLoading();
                    showToast(message);
                }
            });
            // The selection listener has to return a value, and null is returned here.
            return null;
        });
    }

    private void changeRemark() {

        new EditTextDialog.Builder(HomeMemberActivity.this).setText(mModel.getRemark()).setTitle(getResources().getString(R.string.remark)).setListener(new EditTextDialog.OnEditTextCLickListener() {
            @Override
            public void cancel(EditTextDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void confirm(EditTextDialog dialog, final String text) {
                // Empty input only shows a toast and leaves the dialog open, with no request sent.
                if (StringUtil.isEmpty(text)) {
                    ToastUtil.showToast(R.string.please_add_remark);
                    return;
                }
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("userId", BjcrConstants.getUserInfoModel().getId());
                map.put("familyId", mHomeInfoModel.getId());
                map.put("targetUserId", mModel.getUserId());
                map.put("remark", text);
                HomeHttp.updateHomeMember(map, new CallBack<CallBackModel<String>>() {
                    @Override
                    public void onSuccess(CallBackModel<String> callBackModel, String message) {
                        // The dialog is dismissed only on success, so after a failure it stays
                        // open with the typed text for another try.
                        dialog.dismiss();
                        clearLoading();
                        mModel.setRemark(text);
                        tv_remark.setText(mModel.getRemark());
                        setResult(Activity.RESULT_OK, new Intent());
                    }


                    @Override
                    public void onFailure(String message, String code) {
                        super.onFailure(message, code);
                        clearLoading();
                        showToast(message);
                    }
                });
            }

            @Override
            public void change(EditTextDialog dialog, EditText et) {
                String text = et.getText().toString();
                // Runs on each edit: text that fails the 0 to 15 length check or the name check is
                // replaced by its cleaned form, cut to 15, and the cursor moves to the end so
                // typing continues there.
                if (!StringUtil.getCheckLength(text, 0.0, 15.0) || !StringUtil.isName(text)) {
                    String cleaned = StringUtil.cleanName(text, 15);
                    et.setText(cleaned);
                    et.setSelection(cleaned.length());
                }
            }
        }).build().show();
    }

    private void delHomeMember() {
        showLoading();
        // Sends the signed-in user's id, the home id and the target member's id.
        HomeHttp.delHomeMember(BjcrConstants.getUserInfoModel().getId(), mHomeInfoModel.getId(), mModel.getUserId(), new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> callBackModel, String message) {
                clearLoading();
                setResult(Activity.RESULT_OK, new Intent());
                // Posts RefreshEvent(0) on the default bus so subscribers elsewhere can reload,
                // then closes this screen.
                EventBus.getDefault().post(new RefreshEvent(0));
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                // Failure keeps the screen open and shows the message as a top tip rather than a
                // toast.
                showBaseTopTip(message);
            }
        });
    }
}
