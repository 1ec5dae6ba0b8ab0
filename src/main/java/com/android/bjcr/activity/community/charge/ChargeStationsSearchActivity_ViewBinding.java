/*
 * Connects the three view fields of ChargeStationsSearchActivity to their views by id, and clears
 * them again on unbind.
 */
package com.android.bjcr.activity.community.charge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ChargeStationsSearchActivity_ViewBinding implements Unbinder {
    private ChargeStationsSearchActivity target;

    public ChargeStationsSearchActivity_ViewBinding(ChargeStationsSearchActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChargeStationsSearchActivity_ViewBinding(ChargeStationsSearchActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or one of another type fails with an error
        // naming the field.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_no_device = Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'tv_no_device'", TextView.class);
    }

    @Override
    public void unbind() {
        ChargeStationsSearchActivity target = this.target;
        // unbind may run only once; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;
        target.rv_list = null;
        target.tv_no_device = null;
    }
}
