/*
 * Shows an invitation to join a home and sends a join request when the user taps apply. initBundle
 * parses the JSON stored under MODEL into mModel; initView displays the home title and the
 * inviter's name and account; applyJoinHome posts the current user and the home's id and title
 * through HomeHttp, closing the screen on success and showing the server message on failure.
 */
package com.android.bjcr.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.home.JoinHomeModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.HomeHttp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyJoinHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key under which callers put the JSON of a JoinHomeModel.
     */
    public static final String MODEL = "MODEL";

    @BindView(R.id.tv_home_name) TextView tv_home_name;
    @BindView(R.id.tv_inviter) TextView tv_inviter;
    @BindView(R.id.tv_inviter_account) TextView tv_inviter_account;
    @BindView(R.id.btn_apply) Button btn_apply;

    private JoinHomeModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        setContentView(R.layout.act_apply_join_home);

        initView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type type = new TypeToken<JoinHomeModel>() {}.getType();
        try {
            mModel = new Gson().fromJson(bundle.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            // A missing MODEL key and malformed JSON both leave mModel null instead of crashing.
            mModel = null;
        }
    }

    private void initView(){
        setTopBarTitle(R.string.apply_join_home);

        // Without a model the labels keep their layout text and the apply button never gets this
        // click listener, so applyJoinHome is not reached from it.
        if (mModel == null) { return; }
        tv_home_name.setText(mModel.getFamilyTitle());
        tv_inviter.setText(mModel.getSuperAdminName());
        tv_inviter_account.setText(mModel.getSuperAdminMobile());

        bindOnClickLister(this, btn_apply);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_apply:
                applyJoinHome();
                break;
        }
    }

    private void applyJoinHome() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", BjcrConstants.getUserInfoModel().getId());
        // Concatenating with an empty string sends the text "null" rather than a null value when
        // the nickname is null.
        params.put("userName", ""+BjcrConstants.getUserInfoModel().getNickName());
        params.put("familyId", mModel.getFamilyId());
        params.put("familyTitle", mModel.getFamilyTitle());
        HomeHttp.applyAddHome(params, new CallBack<CallBackModel<String>>() {
            @Override public void onSuccess(CallBackModel<String> model, String message) {
                // Loading is cleared on both paths before finishing or showing the tip, so the
                // overlay does not stay up.
                clearLoading();
                finish();
            }
            @Override public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }
}
