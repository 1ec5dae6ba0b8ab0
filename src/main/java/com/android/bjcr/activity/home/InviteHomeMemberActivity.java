/*
 * Collects a phone number, a role and an optional remark for inviting someone to a home. The home
 * comes from the launch bundle as Gson-parsed JSON under MODEL, with an optional REMARK prefilled
 * into the remark field. Phone and remark are edited through EditTextDialog, and the role through
 * a single-choice wheel whose list order decides the role id. The top bar's save button sends
 * everything with HomeHttp.inviteAddHome, and a successful send returns RESULT_OK and finishes.
 */
package com.android.bjcr.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.WheelDialogHelp;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 添加家成员申请
 */
public class InviteHomeMemberActivity extends BaseActivity implements View.OnClickListener {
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
    public static final String MODEL = "MODEL";
    public static final String REMARK = "REMARK";
    private String mRemark;
    private HomeInfoModel mModel;
    /**
     * Role labels in wheel order; positions 0, 1 and 2 map to role ids 1, 2 and 3 in choseRole, so
     * reordering them changes the ids sent.
     */
    private ArrayList<String> wheelBaseDataArrayList = new ArrayList<>();
    private WheelDialogHelp wheelDialogHelp;
    /**
     * Role id sent as targetRoleId; initView sets it to 2, and only a wheel choice changes it
     * afterwards.
     */
    private long mRoleId;
    /**
     * Label of the chosen role, sent as targetRoleTitle; only a wheel choice sets it.
     */
    private String mRoleTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invite_home_member);
        initView();
        initWheelData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<HomeInfoModel>() {
        }.getType();
        Gson gson = new Gson();
        try {
            // A failure to read or parse MODEL leaves mModel null; a missing REMARK is left empty.
            // mRemark also stays null when the parse fails.
            mModel = gson.fromJson(jsonObject.getString(MODEL), type);
            mRemark = jsonObject.optString(REMARK);
        } catch (JsonSyntaxException | JSONException e) {
            mModel = null;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.add_home_member);
        setShowTopBarRight(true);
        setTopBarRightText(R.string.save);

        tv_remark.setText(mRemark);
        // The default role id is 2, while the role text stays blank until the user picks from the
        // wheel.
        mRoleId = 2;

        bindOnClickLister(this, rl_phone, rl_user_role, rl_remark);
    }

    private void initWheelData() {
        wheelDialogHelp = new WheelDialogHelp();
        // Registered as a lifecycle observer so the helper follows this activity's lifecycle.
        getLifecycle().addObserver(wheelDialogHelp);
        wheelBaseDataArrayList.add(getResources().getString(R.string.user_role_1));
        wheelBaseDataArrayList.add(getResources().getString(R.string.user_role_2));
        wheelBaseDataArrayList.add(getResources().getString(R.string.user_role_3));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_phone:
                enterPhone();
                break;
            case R.id.rl_user_role:
                choseRole();
                break;
            case R.id.rl_remark:
                addRemark();
                break;
            default:
                break;
        }
    }

    private void enterPhone() {
        new EditTextDialog.Builder(this)
                .setTitle(getResources().getString(R.string.user_phone))
                .setHint(getResources().getString(R.string.please_enter_phone))
                .setText(tv_phone.getText().toString())
                .setInputType(InputType.TYPE_CLASS_PHONE)
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String s) {
                        // An invalid number keeps the dialog open with a toast; only a number
                        // accepted by StringUtil.isPhoneNum reaches tv_phone.
                        if (!StringUtil.isPhoneNum(s)) {
                            showToast(R.string.please_enter_right_phone);
                        } else {
                            tv_phone.setText(s);
                            dialog.dismiss();
                        }
                    }
                })
                .build()
                .show();
    }

    private void choseRole() {
        boolean isExistedInWheel = false;
        int currentPos = 0;
        // Finds the wheel position of the role text currently shown so the wheel opens on it; for
        // example, if the text equals the third label, currentPos ends at 2.
        if (tv_user_role.getText() != null && tv_user_role.getText().toString().length() > 0) {
            String currentSelected = tv_user_role.getText().toString();
            for (String str : wheelBaseDataArrayList) {
                if (str.equals(currentSelected)) {
                    isExistedInWheel = true;
                    break;
                }
                currentPos++;
            }
        }
        // When the text is blank or matches no label, currentPos can end at the list size (3), so
        // the wheel falls back to position 0.
        int finalCurrentPos = isExistedInWheel ? currentPos : 0;
        wheelDialogHelp.setTopTitle(getResources().getString(R.string.user_role))
                .setCurrentSelectedPos(finalCurrentPos)
                .setWheelDataList(wheelBaseDataArrayList)
                .showSingleDialog(this, position -> {
                    mRoleTitle = wheelBaseDataArrayList.get(position);
                    tv_user_role.setText(mRoleTitle);
                    // Maps the wheel position to the role id by adding one; any other position
                    // leaves mRoleId as it was.
                    switch (position) {
                        case 0:
                            mRoleId = 1;
                            break;
                        case 1:
                            mRoleId = 2;
                            break;
                        case 2:
                            mRoleId = 3;
                            break;
                        default:
                            break;
                    }
                    return null;
                });
    }

    private void addRemark() {
        new EditTextDialog.Builder(this)
                .setTitle(getResources().getString(R.string.remark))
                .setHint(getResources().getString(R.string.please_enter_remark))
                .setText(tv_remark.getText().toString())
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String s) {
                        // An empty remark keeps the dialog open with a toast, and tv_remark keeps
                        // its previous text.
                        if (StringUtil.isEmpty(s)) {
                            showToast(R.string.please_add);
                        } else {
                            tv_remark.setText(s);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText name) {
                        String content = name.getText().toString();
                        // Same 15-character name rule as the home name dialog in HomesActivity.
                        if (!StringUtil.getCheckLength(content, 0, 15) || !StringUtil.isName(content)) {
                            content = StringUtil.cleanName(content, 15);
                            name.setText(content);
                            name.setSelection(content.length());
                        }
                    }
                })
                .build()
                .show();
    }

    @Override
    public void topBarRightClick(View view) {
        String phone = tv_phone.getText().toString();
        // Checks run in order, phone first and then role; when mModel is null after a failed
        // bundle parse, nothing is sent and no tip is shown.
        if (StringUtil.isEmpty(phone)) {
            showBaseTopTip(getResources().getString(R.string.please_enter_phone));
        } else if (mRoleId == 0) {
            showBaseTopTip(getResources().getString(R.string.please_chose_user_role));
        } else if (mModel != null) {
            String remark = tv_remark.getText().toString();
            showLoading();
            Map<String, Object> params = new HashMap<String, Object>();
            // The inviter's id and nickname come from the cached user info in BjcrConstants.
            params.put("userId", BjcrConstants.getUserInfoModel().getId());
            params.put("userName", BjcrConstants.getUserInfoModel().getNickName());
            params.put("familyId", mModel.getId());
            params.put("familyTitle", mModel.getFamilyTitle());
            params.put("targetMobile", phone);
            params.put("targetRoleId", mRoleId);
            params.put("targetRoleTitle", mRoleTitle);
            // The remark is left out of the request when it is empty.
            if (!StringUtil.isEmpty(remark)) {
                params.put("remark", remark);
            }
            HomeHttp.inviteAddHome(params, new CallBack<CallBackModel<String>>() {
                @Override
                public void onSuccess(CallBackModel<String> data, String msg) {
                    clearLoading();
                    Intent intent = new Intent();
                    // The result Intent carries no extras; the caller only learns that an invite
                    // was sent.
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(String msg, String code) {
                    super.onFailure(msg, code);
                    clearLoading();
                    showBaseTopTip(msg);
                }
            });
        }
    }

}
