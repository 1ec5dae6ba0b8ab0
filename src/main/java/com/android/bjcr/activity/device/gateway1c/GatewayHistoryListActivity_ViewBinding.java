/*
 * Connects the history screen's refresh layout, connection tip, list and empty-state views to the
 * activity's fields, and clears them again in unbind.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GatewayHistoryListActivity_ViewBinding implements Unbinder {
    private GatewayHistoryListActivity target;

    public GatewayHistoryListActivity_ViewBinding(GatewayHistoryListActivity target) {
        // Searches the window's decor view, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public GatewayHistoryListActivity_ViewBinding(GatewayHistoryListActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is missing or the
        // view has a different type.
        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
        target.tv_unconnected_tip = Utils.findRequiredViewAsType(source, R.id.tv_unconnected_tip, "field 'tv_unconnected_tip'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_no_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'tv_no_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        GatewayHistoryListActivity target = this.target;
        // Unbinding twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl_refresh = null;
        target.tv_unconnected_tip = null;
        target.rv_list = null;
        target.tv_no_msg = null;
    }
}
