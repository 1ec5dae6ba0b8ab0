/*
 * Result screen shown after a community request; its icon, messages, button text and title all
 * come from the launch bundle. initBundle fills the fields, and onCreate then sets the layout, the
 * top-bar title and the views. The button, the top-bar back and the system back each route to one
 * of two navigation methods. Both methods pick a branch by comparing the title with the
 * update_authentication_info string and the icon resource id with the success or failed icon, so
 * the icon id also serves as the status flag.
 */
package com.android.bjcr.activity.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.event.Authentication2UserInfoEvent;
import com.android.bjcr.event.BindCommunityEvent;
import com.android.bjcr.event.CertifiedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小区新增页操作的结果页
 */
public class RequestServiceResultActivity extends BaseActivity {
    public final static String RESPONSE_RESULT_ICON = "RESPONSE_RESULT_ICON";
    public final static String RESPONSE_RESULT_STR = "RESPONSE_RESULT_STR";
    public final static String RESULT_TIPS = "RESULT_TIPS";
    public final static String RESULT_REASON = "RESULT_REASON";
    public final static String JUMP_CLASS = "JUMP_CLASS";
    public final static String RESULT_TITLE = "RESULT_TITLE";
    public final static String JUMP_BN_TEXT = "JUMP_BN_TEXT";

    /**
     * A drawable resource id; it stays 0 if reading it from the bundle fails.
     */
    protected int mResponseResultIcon;
    protected String mResponseResultStr;
    protected Class clzz;
    protected String mResultTips;
    protected String mResultReason;
    protected String resultTitle;
    protected String jumpBnText;

    @BindView(R.id.iv_result_icon)
    ImageView iv_result_icon;

    @BindView(R.id.tv_result_tip)
    TextView tv_result_tip;

    @BindView(R.id.tv_reason)
    TextView tv_reason;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.btn_back)
    Button btn_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_request_service_result);

        // Runs after setContentView so the top bar exists, and reads resultTitle, which initBundle
        // must already have set.
        setTopBarTitle(resultTitle);
        setView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // Keys are read in order, and the first failure skips the rest; a failure is either a
        // missing key or a JUMP_CLASS name that Class.forName cannot load. resultTitle is read
        // near the end, and both navigation methods need it non-null.
        try {
            mResponseResultIcon = jsonObject.getInt(RESPONSE_RESULT_ICON);
            mResponseResultStr = jsonObject.getString(RESPONSE_RESULT_STR);
            mResultReason = jsonObject.getString(RESULT_REASON);
            mResultTips = jsonObject.getString(RESULT_TIPS);
            clzz = Class.forName(jsonObject.getString(JUMP_CLASS));
            resultTitle = jsonObject.getString(RESULT_TITLE);
            jumpBnText = jsonObject.getString(JUMP_BN_TEXT);
        } catch (JSONException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setView() {
        iv_result_icon.setImageResource(mResponseResultIcon);
        tv_result_tip.setText(mResponseResultStr);
        tv_reason.setText(mResultReason);

        // An empty or null tips string hides the line entirely instead of leaving a blank gap.
        if (TextUtils.isEmpty(mResultTips)) {
            tv_tips.setVisibility(View.GONE);
        } else {
            tv_tips.setText(mResultTips);
        }

        btn_back.setText(jumpBnText);
        btn_back.setOnClickListener(v -> jumpActivity());

    }

    /**
     * Handles the main button. A matching title with the success icon reports certification back
     * and closes. A matching title with the failed icon only closes. Any other combination tells
     * listeners a community is being added, opens BindNewCommunityActivity and closes this screen.
     */
    protected void jumpActivity(){
        if (resultTitle.equals(getResources().getString(R.string.update_authentication_info))
                && R.mipmap.icon_binding_community_success == mResponseResultIcon) {
            /**
             * 返回至基本信息
             */
            EventBus.getDefault().post(new CertifiedEvent(0));
            finish();
        } else if (resultTitle.equals(getResources().getString(R.string.update_authentication_info))
                && R.mipmap.icon_binding_community_failed == mResponseResultIcon) {
            finish();
        } else {
            /**
             * 新增小区界面跳转
             */
            EventBus.getDefault().post(new Authentication2UserInfoEvent(0));
            EventBus.getDefault().post(new BindCommunityEvent(BindCommunityEvent.ADD_BOUND_COMMUNITY, null));
            jumpAct(null, BindNewCommunityActivity.class);
            finish();
        }
    }

    /**
     * Handles both back actions. The first two cases match jumpActivity, but the fallback posts
     * CertifiedEvent and closes instead of opening the add-community screen.
     */
    protected void jumpBack() {
        if (resultTitle.equals(getResources().getString(R.string.update_authentication_info))
                && R.mipmap.icon_binding_community_success == mResponseResultIcon) {
            /**
             * 返回至基本信息
             */
            EventBus.getDefault().post(new CertifiedEvent(0));
            finish();
        } else if (resultTitle.equals(getResources().getString(R.string.update_authentication_info))
                && R.mipmap.icon_binding_community_failed == mResponseResultIcon) {
            /**
             * 返回至基本信息页
             */
            finish();
        } else {
            EventBus.getDefault().post(new CertifiedEvent(0));
            finish();
        }
    }

    @Override
    public void topBarLeftClick(View view) {
        jumpBack();
    }

    /**
     * Overridden without calling super, so system back always goes through jumpBack instead of the
     * default finish.
     */
    @Override
    public void onBackPressed() {
        jumpBack();
    }
}
