/*
 * Connects the twelve view fields of HomeMembersActivity to views in the layout by id, and clears
 * them again. The one-argument constructor searches the activity window's decor view. unbind nulls
 * every field it set, and a second call throws because the target reference has already been
 * cleared.
 */
package com.android.bjcr.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NoScrollGridView;

public class HomeMembersActivity_ViewBinding implements Unbinder {
    private HomeMembersActivity target;

    public HomeMembersActivity_ViewBinding(HomeMembersActivity target) {
        // The whole window is used as the search root, so any view of the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public HomeMembersActivity_ViewBinding(HomeMembersActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.rl_me = Utils.findRequiredViewAsType(source, R.id.rl_me, "field 'rl_me'", RelativeLayout.class);
        target.tv_jurisdiction = Utils.findRequiredViewAsType(source, R.id.tv_jurisdiction, "field 'tv_jurisdiction'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.ngv_list = Utils.findRequiredViewAsType(source, R.id.ngv_list, "field 'ngv_list'", NoScrollGridView.class);
        target.ll_quick_add = Utils.findRequiredViewAsType(source, R.id.ll_quick_add, "field 'll_quick_add'", LinearLayout.class);
        target.tv_dad = Utils.findRequiredViewAsType(source, R.id.tv_dad, "field 'tv_dad'", TextView.class);
        target.tv_mum = Utils.findRequiredViewAsType(source, R.id.tv_mum, "field 'tv_mum'", TextView.class);
        target.tv_son = Utils.findRequiredViewAsType(source, R.id.tv_son, "field 'tv_son'", TextView.class);
        target.tv_daughter = Utils.findRequiredViewAsType(source, R.id.tv_daughter, "field 'tv_daughter'", TextView.class);
        target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeMembersActivity target = this.target;
        // The target is cleared before the fields, so later calls are detected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_content = null;
        target.rl_me = null;
        target.tv_jurisdiction = null;
        target.tv_phone = null;
        target.tv_remark = null;
        target.ngv_list = null;
        target.ll_quick_add = null;
        target.tv_dad = null;
        target.tv_mum = null;
        target.tv_son = null;
        target.tv_daughter = null;
        target.tv_other = null;
    }
}
