/*
 * Links UserIntegralActivity's annotated view fields to the views of a layout and later releases
 * them. The one-argument constructor searches from the activity window's decor view. The
 * two-argument constructor looks up each of the seven ids and assigns the typed view, and unbind
 * sets the same fields back to null.
 */
package com.android.bjcr.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class UserIntegralActivity_ViewBinding implements Unbinder {
    private UserIntegralActivity target;

    public UserIntegralActivity_ViewBinding(UserIntegralActivity target) {
        // Searching from the decor view needs setContentView to have run first, or the required
        // lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public UserIntegralActivity_ViewBinding(UserIntegralActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, makes ButterKnife
        // throw rather than leave the field null.
        target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
        target.tv_integral_rule = Utils.findRequiredViewAsType(source, R.id.tv_integral_rule, "field 'tv_integral_rule'", TextView.class);
        target.tv_exchange_details = Utils.findRequiredViewAsType(source, R.id.tv_exchange_details, "field 'tv_exchange_details'", TextView.class);
        target.rl_shopping_mall = Utils.findRequiredViewAsType(source, R.id.rl_shopping_mall, "field 'rl_shopping_mall'", RelativeLayout.class);
        target.rl_lucky_draw = Utils.findRequiredViewAsType(source, R.id.rl_lucky_draw, "field 'rl_lucky_draw'", RelativeLayout.class);
        target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserIntegralActivity target = this.target;
        // Calling unbind a second time throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_integral = null;
        target.tv_integral_rule = null;
        target.tv_exchange_details = null;
        target.rl_shopping_mall = null;
        target.rl_lucky_draw = null;
        target.ll_record = null;
        target.rv_list = null;
    }
}
