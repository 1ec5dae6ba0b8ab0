/*
 * A BaseActivity subclass that declares no layout, fields or behaviour of its own.
 */
package com.android.bjcr.activity.qst;

import com.android.bjcr.base.BaseActivity;

public class QstCallActivity extends BaseActivity {
}
