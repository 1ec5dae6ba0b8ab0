/*
 * Shows one community notice: a header image, title, time and body text taken from the launch
 * bundle. initBundle copies four string keys into fields. onCreate sets the layout, and then
 * initView pushes those fields into the bound views, so the fields must be filled before onCreate
 * reaches initView.
 */
package com.android.bjcr.activity.community;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小区公告-详情
 */
public class PropertyNoticeDetailActivity extends BaseActivity {
    public final static String TITLE = "TITLE";
    public final static String DATE_TITLE = "DATE_TITLE";
    public final static String CONTENT = "CONTENT";
    public final static String IMAGE_URL = "IMAGE_URL";

    private String title;
    private String content;
    private String imageUrl;
    private String dataTime;

    @BindView(R.id.iv_notice_head)
    ImageView iv_notice_head;

    @BindView(R.id.tv_notice_title)
    TextView tv_notice_title;

    @BindView(R.id.tv_notice_time)
    TextView tv_notice_time;

    @BindView(R.id.actv_notice_desc)
    AppCompatTextView actv_notice_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_property_notice_detail);
        initView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // getString throws on the first missing key, which skips the rest; for example a bundle
        // without IMAGE_URL leaves title, dataTime and content null as well.
        try {
            imageUrl = jsonObject.getString(IMAGE_URL);
            title = jsonObject.getString(TITLE);
            dataTime = jsonObject.getString(DATE_TITLE);
            content = jsonObject.getString(CONTENT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Glide loads the image asynchronously and ties the request to this activity's lifecycle,
        // so the header may appear after the text.
        Glide.with(this).load(imageUrl).into(iv_notice_head);
        tv_notice_time.setText(dataTime);
        tv_notice_title.setText(title);
        actv_notice_desc.setText(content);
    }
}
