/*
 * Collects a display name and a gender after registration, sends them to the user-edit endpoint
 * and then opens the main screen. The name field is filtered as it changes. The two gender rows
 * only flip the isMan flag and recolor their views. complete() reads both to build the request.
 * Back and the left top-bar action go straight to MainActivity. Skip and the complete button go
 * there only after the server accepts the edit; on failure the screen stays open.
 */
package com.android.bjcr.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;

import java.util.HashMap;
import java.util.Map;

public class RegisterUserInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.ll_man)
    LinearLayout ll_man;
    @BindView(R.id.iv_man)
    NiceImageView iv_man;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.ll_madam)
    LinearLayout ll_madam;
    @BindView(R.id.iv_madam)
    NiceImageView iv_madam;
    @BindView(R.id.tv_madam)
    TextView tv_madam;
    @BindView(R.id.btn_complete)
    Button btn_complete;
    /**
     * Gender sent as userGender: true maps to 1 and false to 2. It starts as true, so submitting
     * without tapping a row sends 1.
     */
    private boolean isMan = true;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register_user_info);
        initView();
    }

    private void initView() {
        setShowTopBarLeft(false);
        // set register mobile
        et_name.setHint(LocalStorageUtil.getUserMobile()+ "");
        // set complete process tip
        setTopBarTitle(R.string.supplementary_info);
        // init page view
        setShowTopBarRight(true);
        setTopBarRightText(R.string.skip);
        // Rewrites the text whenever it falls outside 0 to 15 characters or fails the name check.
        // setText fires this watcher again, so the rewrite repeats until the text passes both
        // checks. setSelection then puts the cursor after the last character.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable s) {
                String text = et_name.getText().toString();
                if(!StringUtil.getCheckLength(text, 0, 15) || !StringUtil.isName(text)){
                    String cleaned = StringUtil.cleanName(text, 15);
                    et_name.setText(cleaned);
                    et_name.setSelection(cleaned.length());
                }
            }
        });
        bindOnClickLister(this, new View[]{ll_man, ll_madam, btn_complete});
    }

    /**
     * The right top-bar action, labelled skip, still submits through complete(), sending whatever
     * name and gender are current.
     */
    @Override
    public void topBarRightClick(View v) {
        complete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_man: setGender(true); break;
            case R.id.ll_madam: setGender(false); break;
            case R.id.btn_complete: complete(); break;
        }
    }

    /**
     * Records the choice and recolors both rows: the chosen side gets the theme color on its
     * border and label, the other gets c_d8d8d8. Both icons are set to their selected images on
     * every call, so only the colors show which one is active.
     */
    private void setGender(boolean isMan) {
        this.isMan = isMan;
        iv_man.setImageResource(R.mipmap.man_selected);
        iv_man.setBorderColor(getResources().getColor(isMan? R.color.theme: R.color.c_d8d8d8));
        tv_man.setTextColor(getResources().getColor(isMan? R.color.theme: R.color.c_d8d8d8));
        iv_madam.setImageResource(R.mipmap.woman_selected);
        iv_madam.setBorderColor(getResources().getColor(!isMan? R.color.theme: R.color.c_d8d8d8));
        tv_madam.setTextColor(getResources().getColor(isMan? R.color.c_d8d8d8: R.color.theme));
    }

    /**
     * Shows the loading state, then submits. A name that is blank after trimming is replaced by
     * the stored mobile number; otherwise the untrimmed text is sent. Example: "  " sends the
     * mobile, while " Ann " is sent as " Ann ".
     */
    private void complete() {
        showLoading();
        String userName;
        if(StringUtil.isEmpty(et_name.getText().toString().trim())){
            userName = LocalStorageUtil.getUserMobile() + "";
        } else {
            userName = et_name.getText().toString();
        }
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("nickName", userName);
        objectMap.put("userGender", isMan? 1: 2);
        UserHttp.userEdit(objectMap, new CallBack<CallBackModel<String>>(){
            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                clearLoading();
                // cache user info
                BjcrConstants.getUserInfoModel().setUserGender(isMan? 1: 2);
                BjcrConstants.getUserInfoModel().setNickName(userName);
                // go main
                goMain();
            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                // On failure the screen stays open with the server message shown, so the user can
                // retry.
                clearLoading();
                showBaseTopTip(msg);
            }
        });
    }

    /**跳转到主界面*/
    private void goMain(){
        // Finishing after the jump removes this screen, so going back from the main screen does
        // not return here.
        jumpAct(null, MainActivity.class);
        finish();
    }

    /**注册/登录 -> 主页面*/
    @Override public void topBarLeftClick(View v) { goMain(); }
    /**
     * Back behaves like the left top-bar action: it goes to the main screen instead of the
     * previous one.
     */
    @Override public void onBackPressed() { goMain(); }
}
