/*
 * Finds the nine views of a BindWristbandActivity by resource id, including its height wheel and
 * three content pages. It assigns them to the activity's fields and nulls them again on unbind.
 * The wizard switches between these pages by visibility, so all of them must exist in the same
 * layout. An instance can be unbound only once.
 */
package com.android.bjcr.activity.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.contrarywind.view.WheelView;

public class BindWristbandActivity_ViewBinding implements Unbinder {
    private BindWristbandActivity target;

    /**
     * Searches the whole window from its decor view, so the content layout must already be set.
     */
    public BindWristbandActivity_ViewBinding(BindWristbandActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each id must resolve to a view of the given class, or the lookup throws with a message
     * naming the field. This includes the WheelView from the wheel library.
     */
    public BindWristbandActivity_ViewBinding(BindWristbandActivity target, View source) {
        this.target = target;

        target.iv_top_icon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'iv_top_icon'", ImageView.class);
        target.rl_content_0 = Utils.findRequiredViewAsType(source, R.id.rl_content_0, "field 'rl_content_0'", RelativeLayout.class);
        target.rl_content_1 = Utils.findRequiredViewAsType(source, R.id.rl_content_1, "field 'rl_content_1'", RelativeLayout.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.rl_content_2 = Utils.findRequiredViewAsType(source, R.id.rl_content_2, "field 'rl_content_2'", RelativeLayout.class);
        target.wv_height = Utils.findRequiredViewAsType(source, R.id.wv_height, "field 'wv_height'", WheelView.class);
        target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    }

    @Override
    public void unbind() {
        // Takes the target into a local variable and clears the stored one. A second unbind then
        // throws before any field is touched.
        BindWristbandActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_top_icon = null;
        target.rl_content_0 = null;
        target.rl_content_1 = null;
        target.et_name = null;
        target.rl_content_2 = null;
        target.wv_height = null;
        target.pb_loading = null;
        target.ll_bottom = null;
        target.btn_next = null;
    }
}
