/*
 * Connects the two list views of ChoseRoomActivity to its fields and clears them again. The
 * one-argument constructor searches the activity's window, and each lookup requires the view to
 * exist with the right type. unbind may run only once: a second call throws because target is
 * already null.
 */
package com.android.bjcr.activity.room;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ChoseRoomActivity_ViewBinding implements Unbinder {
    private ChoseRoomActivity target;

    public ChoseRoomActivity_ViewBinding(ChoseRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChoseRoomActivity_ViewBinding(ChoseRoomActivity target, View source) {
        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_no_room = Utils.findRequiredViewAsType(source, R.id.tv_no_room, "field 'tv_no_room'", TextView.class);
    }

    @Override
    public void unbind() {
        ChoseRoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.tv_no_room = null;

    }
}
