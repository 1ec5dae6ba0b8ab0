/*
 * Shows the about-us screen with its top bar title and a version line made of the version label, a
 * space and the name returned by AppUtil.getAppVersionName().
 */
package com.android.bjcr.activity.set;

import android.os.Bundle;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.util.AppUtil;

/**
 * 关于我们: the app logo and name with the installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_us);
        setTopBarTitle(R.string.about_us);
        TextView tv_version = findViewById(R.id.tv_version);
        tv_version.setText(getResources().getString(R.string.version) + " " + AppUtil.getAppVersionName());
    }
}
