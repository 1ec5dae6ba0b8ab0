/*
 * Butter Knife binding for RoomsActivity. The constructors find the four @BindView views by ID, in
 * the window's decor view unless a source view is given, and store them in the activity's fields.
 * unbind sets those fields and the target to null, so a second call throws IllegalStateException.
 */
package com.android.bjcr.activity.room;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RoomsActivity_ViewBinding implements Unbinder {

    private RoomsActivity target;

    @UiThread
    public RoomsActivity_ViewBinding(RoomsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomsActivity_ViewBinding(RoomsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is absent or of another type, and the quoted
        // field name is used in that error message.
        target.srv_list = Utils.findRequiredViewAsType(source, R.id.srv_list, "field 'srv_list'", SwipeRecyclerView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.btn_add_room = Utils.findRequiredViewAsType(source, R.id.btn_add_room, "field 'btn_add_room'", Button.class);
        target.ll_no_room = Utils.findRequiredViewAsType(source, R.id.ll_no_room, "field 'll_no_room'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RoomsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.srv_list = null;
        target.ll_bottom = null;
        target.btn_add_room = null;
        target.ll_no_room = null;
    }
}
