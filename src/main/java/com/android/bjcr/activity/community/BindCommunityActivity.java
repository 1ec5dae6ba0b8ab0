/*
 * Declares a package-private activity that adds nothing to BaseActivity.
 */
package com.android.bjcr.activity.community;

import com.android.bjcr.base.BaseActivity;

class BindCommunityActivity extends BaseActivity {
}
