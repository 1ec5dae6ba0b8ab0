/*
 * Binds SubDeviceLogsActivity's refresh layout, not-connected tip, list and empty-message fields
 * to their views, and clears them on unbind. The one-argument constructor searches the activity's
 * decor view. findRequiredViewAsType finds each id, casts it to the field's type and names the
 * field in any error it reports.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SubDeviceLogsActivity_ViewBinding implements Unbinder {
    private SubDeviceLogsActivity target;

    @UiThread
    public SubDeviceLogsActivity_ViewBinding(SubDeviceLogsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubDeviceLogsActivity_ViewBinding(SubDeviceLogsActivity target, View source) {
        this.target = target;

        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
        target.tv_unconnected_tip = Utils.findRequiredViewAsType(source, R.id.tv_unconnected_tip, "field 'tv_unconnected_tip'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_no_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'tv_no_msg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubDeviceLogsActivity target = this.target;
        // Clearing may happen only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbind.
        target.srl_refresh = null;
        target.tv_unconnected_tip = null;
        target.rv_list = null;
        target.tv_no_msg = null;
    }
}
