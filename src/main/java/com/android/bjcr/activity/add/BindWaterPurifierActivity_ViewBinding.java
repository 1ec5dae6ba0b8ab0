/*
 * Fills the activity's seven @BindView fields by looking each id up in a root view, and nulls them
 * again on unbind.
 */
package com.android.bjcr.activity.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class BindWaterPurifierActivity_ViewBinding implements Unbinder {
    private BindWaterPurifierActivity target;

    /**
     * Uses the window's decor view as the root, so the whole activity layout is searched.
     */
    public BindWaterPurifierActivity_ViewBinding(BindWaterPurifierActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindWaterPurifierActivity_ViewBinding(BindWaterPurifierActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.rl_content_1 = Utils.findRequiredViewAsType(source, R.id.rl_content_1, "field 'rl_content_1'", RelativeLayout.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.rl_content_2 = Utils.findRequiredViewAsType(source, R.id.rl_content_2, "field 'rl_content_2'", RelativeLayout.class);
        target.iv_add_room = Utils.findRequiredViewAsType(source, R.id.iv_add_room, "field 'iv_add_room'", ImageView.class);
        target.gv_rooms = Utils.findRequiredViewAsType(source, R.id.gv_rooms, "field 'gv_rooms'", GridView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    }

    @Override
    public void unbind() {
        BindWaterPurifierActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_content_1 = null;
        target.et_name = null;
        target.rl_content_2 = null;
        target.iv_add_room = null;
        target.gv_rooms = null;
        target.ll_bottom = null;
        target.btn_next = null;
    }
}
