/*
 * Looks up the four alert switches by id and assigns them to the activity's fields, then nulls
 * those fields on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument form accepts any root view. A missing view, or one that is not a CustomSwitch,
 * fails at construction and names the field.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.CustomSwitch;

public class WristbandMessageActivity_ViewBinding implements Unbinder {
    private WristbandMessageActivity target;

    public WristbandMessageActivity_ViewBinding(WristbandMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WristbandMessageActivity_ViewBinding(WristbandMessageActivity target, View source) {
        this.target = target;

        target.cv_call = Utils.findRequiredViewAsType(source, R.id.cv_call, "field 'cv_call'", CustomSwitch.class);
        target.cv_sms = Utils.findRequiredViewAsType(source, R.id.cv_sms, "field 'cv_sms'", CustomSwitch.class);
        target.cv_wechat = Utils.findRequiredViewAsType(source, R.id.cv_wechat, "field 'cv_wechat'", CustomSwitch.class);
        target.cv_qq = Utils.findRequiredViewAsType(source, R.id.cv_qq, "field 'cv_qq'", CustomSwitch.class);
    }

    @Override
    public void unbind() {
        WristbandMessageActivity target = this.target;
        // A second unbind throws, because the target is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cv_call = null;
        target.cv_sms = null;
        target.cv_wechat = null;
        target.cv_qq = null;
    }
}
