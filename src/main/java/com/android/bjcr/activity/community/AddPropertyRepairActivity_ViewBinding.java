/*
 * Looks up each @BindView view in the activity's layout by id, checks its type and assigns it to
 * the matching field; unbind later sets those fields to null. The one-argument constructor
 * searches the window's decor view, so it needs the content view to be set first. unbind may run
 * only once.
 */
package com.android.bjcr.activity.community;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NiceImageView;

public class AddPropertyRepairActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private AddPropertyRepairActivity target;

    public AddPropertyRepairActivity_ViewBinding(AddPropertyRepairActivity target) {
        // Uses the window's decor view as the root, so views set by setContentView can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AddPropertyRepairActivity_ViewBinding(AddPropertyRepairActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
        target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
        target.rl_img_1 = Utils.findRequiredViewAsType(source, R.id.rl_img_1, "field 'rl_img_1'", RelativeLayout.class);
        target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", NiceImageView.class);
        target.rl_img_2 = Utils.findRequiredViewAsType(source, R.id.rl_img_2, "field 'rl_img_2'", RelativeLayout.class);
        target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", NiceImageView.class);
        target.rl_img_3 = Utils.findRequiredViewAsType(source, R.id.rl_img_3, "field 'rl_img_3'", RelativeLayout.class);
        target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", NiceImageView.class);
        target.rl_img_4 = Utils.findRequiredViewAsType(source, R.id.rl_img_4, "field 'rl_img_4'", RelativeLayout.class);
        target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", NiceImageView.class);
    }

    @Override
    public void unbind() {
        AddPropertyRepairActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the state reads as cleared
        // from here on.
        this.target = null;

        // Setting the fields to null stops the activity from holding the views after unbind.
        target.ll_bg = null;
        target.rl_type = null;
        target.tv_type = null;
        target.rl_location = null;
        target.tv_location = null;
        target.et_content = null;
        target.tv_num = null;
        target.btn_submit = null;
        target.rl_add = null;
        target.rl_img_1 = null;
        target.iv_1 = null;
        target.rl_img_2 = null;
        target.iv_2 = null;
        target.rl_img_3 = null;
        target.iv_3 = null;
        target.rl_img_4 = null;
        target.iv_4 = null;
    }
}
