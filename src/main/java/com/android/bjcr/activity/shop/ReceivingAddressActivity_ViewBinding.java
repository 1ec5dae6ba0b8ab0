/*
 * Fills the three @BindView fields of ReceivingAddressActivity by looking each id up under a root
 * view, and clears them on unbind. The one-argument constructor uses the window's decor view as
 * that root. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.android.bjcr.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ReceivingAddressActivity_ViewBinding implements Unbinder {
    private ReceivingAddressActivity target;

    public ReceivingAddressActivity_ViewBinding(ReceivingAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReceivingAddressActivity_ViewBinding(ReceivingAddressActivity target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife's Utils throws if the id is missing or of another
        // type, naming the field in the message.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    }

    @Override
    public void unbind() {
        ReceivingAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.ll_no_data = null;
        target.btn_add = null;
    }
}
