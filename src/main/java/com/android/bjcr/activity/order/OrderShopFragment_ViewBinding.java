/*
 * Looks up the four views the fragment binds and stores them in its fields, then clears those
 * fields again on unbind.
 */
package com.android.bjcr.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderShopFragment_ViewBinding implements Unbinder {
    private OrderShopFragment target;

    /**
     * Each lookup fails with an exception naming the field if the id is absent or the view is of
     * another type, so a layout mismatch shows up at bind time.
     */
    public OrderShopFragment_ViewBinding(OrderShopFragment target, View source) {
        this.target = target;

        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.ll_no_order = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'll_no_order'", LinearLayout.class);
        target.tv_no_data_tip = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tip, "field 'tv_no_data_tip'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderShopFragment target = this.target;
        // A second unbind throws. The target reference is dropped first, then each field is nulled
        // so the fragment keeps no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl_refresh = null;
        target.rv_list = null;
        target.ll_no_order = null;
        target.tv_no_data_tip = null;
    }
}
