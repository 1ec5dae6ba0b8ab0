/*
 * Looks up eight views of a BindLockMSActivity by resource id and stores them in its fields, then
 * clears those fields again on unbind. The constructors fill the fields and unbind empties them.
 * An instance can be unbound only once.
 */
package com.android.bjcr.activity.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class BindLockMSActivity_ViewBinding implements Unbinder {
    private BindLockMSActivity target;

    /**
     * Uses the window's decor view as the root to search, so every id must be present somewhere in
     * the activity's content.
     */
    public BindLockMSActivity_ViewBinding(BindLockMSActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup needs its view to exist and to have the stated class. If a view is missing or
     * has the wrong type, the lookup throws, and the message names the field.
     */
    public BindLockMSActivity_ViewBinding(BindLockMSActivity target, View source) {
        this.target = target;

        target.iv_top_icon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'iv_top_icon'", ImageView.class);
        target.rl_content_0 = Utils.findRequiredViewAsType(source, R.id.rl_content_0, "field 'rl_content_0'", RelativeLayout.class);
        target.rl_content_1 = Utils.findRequiredViewAsType(source, R.id.rl_content_1, "field 'rl_content_1'", RelativeLayout.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.gv_rooms = Utils.findRequiredViewAsType(source, R.id.gv_rooms, "field 'gv_rooms'", GridView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
        target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields still be cleared after this.target is set to null. A
        // second call finds null and throws instead of silently doing nothing.
        BindLockMSActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_top_icon = null;
        target.rl_content_0 = null;
        target.rl_content_1 = null;
        target.et_name = null;
        target.gv_rooms = null;
        target.ll_bottom = null;
        target.btn_next = null;
        target.pb_loading = null;
    }
}
