/*
 * Shows the settings screen for one home and lets the user rename it, open its QR code, member and
 * room screens, or delete or leave it. The home arrives as JSON under the MODEL key and is parsed
 * into mModel by initBundle. initView then fills the labels and, through setAuthority, decides
 * from the role id which rows react to taps. Edits, deletes and quits go through HomeHttp. On
 * success the activity patches the shared list in BjcrConstants and posts a RefreshEvent on the
 * EventBus so other screens can reload. Each child screen receives the same model, serialized
 * again under MODEL.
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
import com.android.bjcr.activity.room.RoomsActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Home being shown; null when the bundle had no parsable MODEL entry, in which case
     * setAuthority is skipped and no row gets a click handler.
     */
    private HomeInfoModel mModel;

    /**
     * Bundle key for the home JSON, read in initBundle and written for the QR code, members and
     * rooms screens.
     */
    public static final String MODEL = "MODEL";

    @BindView(R.id.rl_home_name)
    RelativeLayout rl_home_name;

    @BindView(R.id.tv_home_name)
    TextView tv_home_name;

    @BindView(R.id.rl_home_neighbourhood)
    RelativeLayout rl_home_neighbourhood;

    @BindView(R.id.ll_share_qr_code)
    LinearLayout ll_share_qr_code;

    @BindView(R.id.tv_home_neighbourhood)
    TextView tv_home_neighbourhood;

    @BindView(R.id.rl_home_qr_code)
    RelativeLayout rl_home_qr_code;

    @BindView(R.id.tv_home_qr_code)
    TextView tv_home_qr_code;

    @BindView(R.id.rl_authority)
    RelativeLayout rl_authority;

    @BindView(R.id.tv_authority)
    TextView tv_authority;

    @BindView(R.id.rl_family_manage)
    RelativeLayout rl_family_manage;

    @BindView(R.id.tv_family_manage)
    TextView tv_family_manage;

    @BindView(R.id.rl_room_manage)
    RelativeLayout rl_room_manage;

    @BindView(R.id.tv_room_manage)
    TextView tv_room_manage;

    @BindView(R.id.btn_del)
    Button btn_del;

    /**
     * Request code matched in onActivityResult; only results carrying this code update the model.
     */
    private final int houseResult = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);
        initView();
    }

    @Override
    protected void initBundle(JSONObject data) {
        // The TypeToken gives Gson the target type. A missing key (JSONException) or malformed
        // JSON (JsonSyntaxException) leaves mModel null instead of crashing.
        Type homeInfoModel = new TypeToken<HomeInfoModel>() {
        }.getType();
        try {
            mModel = new Gson().fromJson(data.getString(MODEL), homeInfoModel);
        } catch (JsonSyntaxException | JSONException e) {
            mModel = null;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.home_set);

        // Without a model only the title is set, so setAuthority, which dereferences mModel, is
        // never reached.
        if (null == mModel) return;
        String familyTitle = mModel.getFamilyTitle();
        tv_home_name.setText(familyTitle);

        setAuthority();
    }

    private void setAuthority() {
        tv_authority.setText(mModel.getRoleTitle());
        // Role id 0 gets tappable name, neighbourhood, QR code and room rows. Any other role loses
        // the row arrows, and the button is relabelled as a quit action. The members row and the
        // button are bound for every role at the end.
        if (mModel.getRoleId() == 0) {
            bindOnClickLister(this, rl_home_name, rl_home_neighbourhood, rl_home_qr_code, rl_room_manage);
            if (mModel.getRoleId() == 0) {
                // Deleting is only offered while the user owns at least two homes
                List<HomeInfoModel> homes = BjcrConstants.getUserHomeList();
                // Counts homes in the shared list where the user has role id 0. For example, roles
                // [0, 2, 0] give 2 and show the button, while [0, 3] gives 1 and hides it; a null
                // list counts as 0.
                int num = 0;
                if (homes != null) {
                    for (HomeInfoModel home : homes) {
                        if (home.getRoleId() == 0) {
                            num += 1;
                        }
                    }
                }
                if (num < 2) {
                    btn_del.setVisibility(View.GONE);
                } else {
                    btn_del.setVisibility(View.VISIBLE);
                }
            } else {
                btn_del.setVisibility(View.VISIBLE);
            }
        } else {
            tv_home_name.setCompoundDrawables(null, null, null, null);
            tv_home_neighbourhood.setCompoundDrawables(null, null, null, null);
            tv_home_qr_code.setCompoundDrawables(null, null, null, null);
            tv_room_manage.setCompoundDrawables(null, null, null, null);
            btn_del.setText(R.string.quit_home);
        }
        bindOnClickLister(this, rl_family_manage, btn_del);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_home_name:
                changeName();
                break;
            case R.id.rl_home_neighbourhood:
                showLoading(3000, "绑定小区功能暂不开放");
                break;
            case R.id.rl_home_qr_code:
                skipToQrCode();
                break;
            case R.id.rl_family_manage:
                skipToFamilyManage();
                break;
            case R.id.rl_room_manage:
                skipToRoomManage();
                break;
            case R.id.btn_del:
                // The same button deletes for role id 0 and quits otherwise, matching the label
                // chosen in setAuthority.
                if (mModel.getRoleId() == 0) {
                    delHome();
                } else {
                    quitHome();
                }

                break;
            default:

                break;
        }
    }

    private void changeName() {
        new EditTextDialog.Builder(this)
                .setTitle(getResources().getString(R.string.home_name))
                .setText(mModel.getFamilyTitle())
                .setHint(getResources().getString(R.string.please_enter_home_name))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String text) {
                        // Returning without dismissing keeps the dialog open so the user can
                        // correct the name.
                        if (StringUtil.isEmpty(text)) {
                            ToastUtil.showToast(R.string.name_null_tip);
                            return;
                        }

                        // Any home with an equal title blocks the save, including this one. So
                        // confirming the unchanged name is rejected whenever this home is in the
                        // shared list.
                        List<HomeInfoModel> homes = BjcrConstants.getUserHomeList();
                        if (homes != null) {
                            for (HomeInfoModel home : homes) {
                                if (Objects.equals(home.getFamilyTitle(), text)) {
                                    showToast(R.string.name_exit);
                                    return;
                                }
                            }
                        }

                        showLoading();
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mModel.getId());
                        map.put("familyTitle", text);
                        // Only the id and the new title are sent, and local state changes only
                        // after the server accepts.
                        HomeHttp.updateHome(map, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> result, String msg) {
                                dialog.dismiss();
                                clearLoading();
                                mModel.setFamilyTitle(text);
                                tv_home_name.setText(text);
                                // Patches the cached entry with the same id, and the current home
                                // if it is this one, so screens reading BjcrConstants see the new
                                // name. RefreshEvent(3) is posted only when a matching entry is
                                // found.
                                List<HomeInfoModel> homes = BjcrConstants.getUserHomeList();
                                if (homes == null) return;
                                for (HomeInfoModel home : homes) {
                                    if (home.getId() == mModel.getId()) {
                                        home.setFamilyTitle(text);
                                        if (BjcrConstants.getHomeInfoModel() != null && BjcrConstants.getHomeInfoModel().getId() == mModel.getId()) {
                                            BjcrConstants.getHomeInfoModel().setFamilyTitle(text);
                                        }
                                        EventBus.getDefault().post(new RefreshEvent(3));
                                        break;
                                    }
                                }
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
                    public void change(EditTextDialog dialog, EditText editText) {
                        String text = editText.getText().toString();
                        // When the text fails the 0 to 15 length check or StringUtil.isName, it is
                        // replaced by cleanName's result with limit 15. The cursor is then put
                        // back at the end.
                        boolean lengthOk = StringUtil.getCheckLength(text, 0.0, 15.0);
                        if (!lengthOk || !StringUtil.isName(text)) {
                            String cleaned = StringUtil.cleanName(text, 15);
                            editText.setText(cleaned);
                            editText.setSelection(cleaned.length());
                        }
                    }
                })
                .build()
                .show();
    }

    private void skipToQrCode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only printed, so the QR code screen still opens, with an empty
            // object as its payload.
            jsonObject.put(MODEL, JsonUtil.getJsonStrFromModel(mModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), HomeQrCodeActivity.class);
    }

    private void skipToFamilyManage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FROM", 0);
            jsonObject.put("CHOSE_USER_ID", -1L);
            jsonObject.put(MODEL, JsonUtil.getJsonStrFromModel(mModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), HomeMembersActivity.class);
    }

    private void skipToRoomManage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(MODEL, JsonUtil.getJsonStrFromModel(mModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), RoomsActivity.class);
    }

    private void delHome() {
        // A home that still has devices cannot be deleted; the tip is shown and no confirmation
        // dialog opens.
        if (mModel.getTotalDeviceNum() > 0) {
            showBaseTopTip(getResources().getString(R.string.del_home_dev_tip));
            return;
        }
        new TipDialog.Builder(HomeActivity.this)
                .setTitle(getResources().getString(R.string.del_confirm))
                .setTip(getResources().getString(R.string.del_home_confirm))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        // Loading is shown on the dialog, which stays open on failure so the error
                        // toast appears over it.
                        dialog.showLoading();
                        HomeHttp.delHome(mModel.getId(), new CallBack<CallBackModel<String>>() {

                            @Override
                            public void onSuccess(CallBackModel<String> result, String msg) {
                                dialog.clearLoading();
                                dialog.dismiss();
                                // RefreshEvent(0) tells listeners the home list changed, and it is
                                // sent before this screen closes.
                                EventBus.getDefault().post(new RefreshEvent(0));
                                finish();
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                dialog.clearLoading();
                                dialog.showToast(message);
                            }
                        });
                    }
                })
                .build()
                .show();
    }

    private void quitHome() {
        showLoading();
        // Leaves the home as the logged-in user. On failure the screen stays open and shows the
        // server message as a top tip.
        HomeHttp.quitHome(BjcrConstants.getUserInfoModel().getId(), mModel.getId(), new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> result, String msg) {
                clearLoading();
                EventBus.getDefault().post(new RefreshEvent(0));
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK with request code houseResult and a non-null "model" extra;
        // anything else is ignored.
        if (data == null) return;
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case houseResult:
                        HomeInfoModel homeInfoModel = data.getParcelableExtra("model");
                        if (homeInfoModel != null) {
                            mModel = homeInfoModel;
                        } else return;
                        List<HomeInfoModel> homes = BjcrConstants.getUserHomeList();
                        if (homes == null) return;
                        int size = homes.size();
                        // Replaces the list entry with the same id by the returned model and posts
                        // RefreshEvent(3). If no id matches, nothing is posted.
                        for (int i = 0; i < size; i++) {
                            if (homes.get(i).getId() == mModel.getId()) {
                                homes.set(i, mModel);
                                EventBus.getDefault().post(new RefreshEvent(3));
                                break;
                            }
                        }
                        break;
                    default:

                        break;
                }
                break;
            default:

                break;
        }
    }

}
