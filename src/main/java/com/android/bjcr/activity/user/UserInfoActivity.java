/*
 * Shows the signed-in user's profile from the model held in BjcrConstants and lets the user edit
 * nickname, gender and phone through dialogs that call UserHttp.userEdit. On success each edit
 * writes the new value into the shared model and posts RefreshEvent(2), which this same activity
 * receives to reload mModel and redraw through setView. Other rows open separate screens: avatar,
 * other accounts, password (with a request code), account cancellation and certification.
 * Real-name data is fetched at start only when the bundle flag IS_CERTIFIED is true, and again on
 * each CertifiedEvent. Logout drops the Bluetooth connections, calls the server and, on success or
 * failure, clears local user data and returns to MainActivity.
 */
package com.android.bjcr.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.wristband.WristbandHelper;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.dialog.WheelDialogHelp;
import com.android.bjcr.event.Authentication2UserInfoEvent;
import com.android.bjcr.event.CertifiedEvent;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.UserRealNameModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_user_head)
    RelativeLayout rl_user_head;
    @BindView(R.id.civ_head)
    NiceImageView civ_head;

    @BindView(R.id.rl_user_name)
    RelativeLayout rl_user_name;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.tv_gender)
    TextView tv_gender;

    @BindView(R.id.rl_user_phone)
    RelativeLayout rl_user_phone;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;

    @BindView(R.id.rl_other_account)
    RelativeLayout rl_other_account;

    @BindView(R.id.rl_change_password)
    RelativeLayout rl_change_password;
    @BindView(R.id.tv_change_password)
    TextView tv_change_password;

    @BindView(R.id.rl_email)
    RelativeLayout rl_email;
    @BindView(R.id.tv_email)
    TextView tv_email;

    @BindView(R.id.rl_other_certified)
    RelativeLayout rl_other_certified;
    @BindView(R.id.tv_content_certified)
    TextView tv_content_certified;
    @BindView(R.id.iv_certified_flag)
    ImageView iv_content_certified;

    @BindView(R.id.rl_cancellation)
    RelativeLayout rl_cancellation;

    @BindView(R.id.btn_logout)
    Button btn_logout;

    private WheelDialogHelp wheelDialogHelp;
    private ArrayList<String> wheelBaseDatas = new ArrayList<>();
    /**
     * Request code for the password screen; onActivityResult compares against it to show the
     * success tip.
     */
    private static final int changPsdResult = 11001;


    private UserInfoModel mModel;

    /**
     * Key read from the bundle JSON in initBundle; when true, onCreate fetches real-name data.
     */
    public static final String IS_CERTIFIED = "IS_CERTIFIED";
    //是否已经认证信息
    private boolean isCertified = false;
    /**
     * Stays -1 until a real-name lookup returns a record with a name; it is then sent to the
     * certification screen as CERTIFIED_ID.
     */
    private long certifiedId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info);
        isRegisterEvent = true;
        // initView must run before getCertifiedInfo, because it loads mModel and getCertifiedInfo
        // returns early while mModel is null.
        initView();
        initWheelData();
        // Relies on initBundle having set isCertified before this point; otherwise the flag keeps
        // its default of false.
        if (isCertified) {
            getCertifiedInfo();
        }
    }

    @Override
    protected void initBundle(JSONObject bundleJson) {
        // If the key is missing or not a boolean, the JSONException is only printed and
        // isCertified stays false.
        try {
            isCertified = bundleJson.getBoolean(IS_CERTIFIED);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the user's real-name record by mModel's id; with no model nothing is requested.
     */
    private void getCertifiedInfo() {
        if (mModel == null) {
            return;
        }
        // No failure handler is overridden here, so a failed lookup leaves the certified row
        // unchanged.
        CommunityHttp.getUserRealNameInfo(mModel.getId(), new CallBack<CallBackModel<UserRealNameModel>>() {
            @Override
            public void onSuccess(CallBackModel<UserRealNameModel> model, String message) {
                UserRealNameModel realNameModel = model.getData();
                if (realNameModel != null) {
                    // Only a record with a non-null name counts as certified; its name and phone
                    // are copied into mModel, which is saved back into BjcrConstants so other
                    // screens see them.
                    if (realNameModel.getCerName() != null) {
                        mModel.setCerName(realNameModel.getCerName());
                        mModel.setCerMobile(realNameModel.getCerPhone());
                        BjcrConstants.putUserInfoModel(mModel);

                        tv_content_certified.setText(mModel.getCerName());
                        iv_content_certified.setImageResource(R.mipmap.certified_userinfo);
                        certifiedId =realNameModel.getId();
                    }
                }
            }
        });
    }

    private void initView() {
        setTopBarTitle(R.string.user_center);
        bindOnClickLister(this, rl_user_head, rl_user_name, rl_gender, rl_other_account, rl_change_password, rl_email, rl_other_certified, rl_cancellation, btn_logout);
        mModel = BjcrConstants.getUserInfoModel();
        setView();
    }

    private void initWheelData() {
        wheelDialogHelp = new WheelDialogHelp();
        getLifecycle().addObserver(wheelDialogHelp);

        wheelBaseDatas.add(getResources().getString(R.string.man2));
        wheelBaseDatas.add(getResources().getString(R.string.madam2));
    }

    /**
     * Redraws every profile row from mModel; a null model leaves the views as they are.
     */
    private void setView() {
        if (mModel == null) {
            return;
        }
        // An empty nickname leaves whatever text the view already shows.
        if (!StringUtil.isEmpty(mModel.getNickName())) {
            tv_user_name.setText(mModel.getNickName());
        }
        // Avatar priority: the server icon URL, then the head image stored locally for this user
        // id, then a default picture chosen by gender.
        if (!StringUtil.isEmpty(mModel.getIconUrl())) {
            Glide.with(this).load(mModel.getIconUrl()).into(civ_head);
        } else {
            String head = LocalStorageUtil.getUserHead(mModel.getId());
            if (StringUtil.isEmpty(head)) {
                // Gender 1 picks the man image and every other value the woman image, while the
                // label below maps 2 to madam and everything else to man; for example gender 0
                // shows the man label with the woman image.
                civ_head.setImageResource(mModel.getUserGender() == 1 ? R.mipmap.man_selected : R.mipmap.woman_selected);
            } else {
                Glide.with(this).load(head).into(civ_head);
            }

        }
        tv_gender.setText(mModel.getUserGender() == 2 ? R.string.madam2 : R.string.man2);
        tv_user_phone.setText(mModel.getMobile());
        tv_email.setText(mModel.getEmail());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_head:
                changeUserHead();
                break;
            case R.id.rl_user_name:
                changeUserName();
                break;
            case R.id.rl_gender:
                changeGender();
                break;
            case R.id.rl_other_account:
                jumpToOtherAccount();
                break;
            case R.id.btn_logout:
                logout();
                break;
            case R.id.rl_change_password:
                changePassword();
                break;
            case R.id.rl_user_phone:
                changeUserPhone();
                break;
            case R.id.rl_cancellation:
                jumpToCancellation();
                break;
            case R.id.rl_other_certified:
                jumpToCertified();
                break;
            default:
        }
    }



    /**
     * Serialises the whole model to JSON under the key MODEL and passes it to UserHeadActivity.
     */
    private void changeUserHead() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(mModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), UserHeadActivity.class);
    }

    private void changeUserName() {
        new EditTextDialog.Builder(this).setTitle(getResources().getString(R.string.change_nick)).setHint(getResources().getString(R.string.please_enter_nick)).setText(mModel.getNickName())
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(final EditTextDialog dialog, final String text) {
                        // An empty name shows a tip and returns without dismissing, so the dialog
                        // stays open for another try.
                        if (StringUtil.isEmpty(text)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }

                        showLoading();

                        Map<String, Object> param = new HashMap<>();
                        param.put("nickName", text);
                        UserHttp.userEdit(param, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> model, String message) {
                                clearLoading();
                                // Writes to the shared model rather than mModel; the
                                // RefreshEvent(2) posted next makes this activity reload mModel
                                // and redraw.
                                BjcrConstants.getUserInfoModel().setNickName(text);
                                EventBus.getDefault().post(new RefreshEvent(2));
                                // The dialog is dismissed only on success, so after a failure the
                                // typed text is still there to retry.
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailure(String error, String errorCode) {
                                super.onFailure(error, errorCode);
                                clearLoading();
                                showToast(error);
                            }
                        });
                    }

                    @Override
                    public void change(EditTextDialog dialog, final EditText etText) {
                        String name = etText.getText().toString();
                        if (!StringUtil.getCheckLength(name, 0, 15) || !StringUtil.isName(name)) {
                            String cleaned = StringUtil.cleanName(name, 15);
                            etText.setText(cleaned);
                            etText.setSelection(cleaned.length());
                        }
                    }
                }).build().show();
    }

    private void changeGender() {
        // Preselects row 0 when the shown label equals the man string, otherwise row 1.
        int selectIndex = tv_gender.getText().toString().equals(getResources().getString(R.string.man2)) ? 0 : 1;
        wheelDialogHelp.setTopTitle(getResources().getString(R.string.gender)).setCurrentSelectedPos(selectIndex).setWheelDataList(wheelBaseDatas).showSingleDialog(this, index -> {
            showLoading();
            // Wheel row 0 (man) maps to gender 1 and row 1 (madam) to gender 2, matching setView
            // where 2 shows madam.
            final int gender = index == 0 ? 1 : 2;
            Map<String, Object> param = new HashMap<>();
            param.put("userGender", gender);
            UserHttp.userEdit(param, new CallBack<CallBackModel<String>>() {
                @Override
                public void onSuccess(CallBackModel<String> model, String message) {
                    clearLoading();
                    // The shared model is only updated on success; the posted RefreshEvent(2) then
                    // redraws the gender label and the default avatar.
                    BjcrConstants.getUserInfoModel().setUserGender(gender);
                    EventBus.getDefault().post(new RefreshEvent(2));
                }

                @Override
                public void onFailure(String error, String errorCode) {
                    super.onFailure(error, errorCode);
                    clearLoading();
                    showToast(error);
                }
            });
            return null;
        });
    }

    private void jumpToOtherAccount() {
        jumpAct(null, UserOtherAccentActivity.class);
    }

    private void changePassword() {
        jumpAct(null, ChangePasswordActivity.class, changPsdResult);
    }

    private void logout() {
        new TipDialog.Builder(this).setTitle(getResources().getString(R.string.tip)).setTip(getResources().getString(R.string.confirm_to_log_out))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        // Both Bluetooth helpers are disconnected before the server call, so they
                        // are dropped whatever the server answers.
                        dialog.dismiss();
                        showLoading();
                        BleHelper.getInstance().disconnect();
                        WristbandHelper.getInstance().disConnect();
                        // Success also clears the analytics account and both cached device lists;
                        // failure still signs out locally through skipToMain, but leaves the
                        // device lists set.
                        UserHttp.logout(new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> model, String message) {
                                clearLoading();
                                mtaUserLogout();
                                skipToMain();
                                BjcrConstants.putUserDeviceList(null);
                                BjcrConstants.putHomeDeviceList(null);
                            }

                            @Override
                            public void onFailure(String error, String errorCode) {
                                clearLoading();
                                skipToMain();
                            }
                        });
                    }
                }).build().show();
    }

    private void mtaUserLogout() {
        // Sets the analytics user account to empty strings so later events are no longer tied to
        // this user.
        MANServiceProvider.getService().getMANAnalytics().updateUserAccount("", "");
    }

    /**
     * Clears the in-memory model and stored user data, then posts RefreshEvent(-4), which this
     * activity ignores because it reacts only to type 2.
     */
    private void skipToMain() {
        BjcrConstants.putUserInfoModel(null);
        LocalStorageUtil.removeUserData();
        EventBus.getDefault().post(new RefreshEvent(-4));
        // The push unbind result is only logged, and MainActivity is opened without waiting for
        // it.
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("阿里推送", "通道解绑成功");
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d("阿里推送", "通道解绑失败 -- errorCode:" + s + " -- errorMessage:" + s1);
            }
        });
        jumpAct(null, MainActivity.class);
    }

    private void changeUserPhone() {
        // The concatenation with "" turns the mobile value into text; a null value would appear as
        // the word null.
        new EditTextDialog.Builder(this).setTitle(getResources().getString(R.string.user_phone)).setText("" + mModel.getMobile()).setInputType(EditorInfo.TYPE_CLASS_PHONE)
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(final EditTextDialog dialog, final String text) {
                        // As in the nickname dialog, an empty or invalid number shows a tip and
                        // keeps the dialog open.
                        if (StringUtil.isEmpty(text)) {
                            showToast(R.string.please_enter_phone);
                            return;
                        }

                        // The request is sent only when isPhoneNum returns true for the text.
                        if (!StringUtil.isPhoneNum(text)) {
                            showToast(R.string.please_enter_right_phone);
                            return;
                        }

                        showLoading();

                        Map<String, Object> param = new HashMap<>();
                        param.put("mobile", text);
                        UserHttp.userEdit(param, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> model, String message) {
                                clearLoading();
                                // Like the other edits, the new number goes into the shared model
                                // and reaches the screen through RefreshEvent(2).
                                BjcrConstants.getUserInfoModel().setMobile(text);
                                EventBus.getDefault().post(new RefreshEvent(2));
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailure(String error, String errorCode) {
                                super.onFailure(error, errorCode);
                                clearLoading();
                                showToast(error);
                            }
                        });
                    }
                }).build().show();
    }

    private void jumpToCancellation() {
        jumpAct(null, UserCancellationPreActivity.class);
    }

    private void jumpToCertified() {
        // Passes the known real-name record id (-1 when none was found) and this class's name as
        // the page to come back to.
        JSONObject object = new JSONObject();
        try {
            object.put("CERTIFIED_ID", certifiedId);
            object.put("JUMP_PAGE_CLASS", UserInfoActivity.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jumpAct(object.toString(), AuthenticationActivity.class);
    }

    /**
     * Fetches the real-name data again after certification is reported, which fills the certified
     * row and certifiedId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CertifiedEvent certifiedEvent) {
        getCertifiedInfo();
    }

    /**
     * Closes this screen when the authentication flow asks for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Authentication2UserInfoEvent authentication2UserInfoEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // Only type 2 refreshes are handled; every other type, including the -4 posted at logout,
        // is ignored.
        if (refreshEvent.type == 2) {
            mModel = BjcrConstants.getUserInfoModel();
            setView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result only counts when it carries an Intent and RESULT_OK; a password change that
        // returns no data shows no tip.
        if (data == null) {
            return;
        }

        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == changPsdResult) {
            showBaseTopTip(getResources().getString(R.string.psd_change_suc));
        }
    }

    /**
     * Always reports true, matching the flag set in onCreate, so this activity is treated as an
     * event receiver.
     */
    @Override
    public boolean isRegisterEvent() {
        return true;
    }
}
