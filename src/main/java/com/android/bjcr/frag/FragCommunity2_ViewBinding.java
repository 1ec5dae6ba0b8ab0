/*
 * Binds FragCommunity2's views: the constructor looks up the five annotated views in the inflated
 * layout by id and type and assigns them to the fragment's fields, and unbind clears those fields
 * again. findRequiredViewAsType fails when a view is missing or of the wrong type, naming the
 * field in its message. Unbinding happens once, and a second unbind throws.
 */
package com.android.bjcr.frag;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.youth.banner.Banner;

public class FragCommunity2_ViewBinding implements Unbinder {

    private FragCommunity2 target;

    /**
     * Keeps the target so unbind can clear exactly this fragment's fields.
     */
    public FragCommunity2_ViewBinding(FragCommunity2 target, View source) {
        this.target = target;

        target.tvCommunityChoose = Utils.findRequiredViewAsType(source, R.id.tv_community_choose, "field 'tvCommunityChoose'", TextView.class);
        target.bannerCommunity = Utils.findRequiredViewAsType(source, R.id.banner_community, "field 'bannerCommunity'", Banner.class);
        target.rvMenuCommunity = Utils.findRequiredViewAsType(source, R.id.rv_menu_community, "field 'rvMenuCommunity'", RecyclerView.class);
        target.rvNoticeCommunity = Utils.findRequiredViewAsType(source, R.id.rv_notice_community, "field 'rvNoticeCommunity'", RecyclerView.class);
        target.lookoutMoreNotice = Utils.findRequiredViewAsType(source, R.id.lookout_more_notice, "field 'lookoutMoreNotice'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        FragCommunity2 target = this.target;
        // Guards against a second call; the target is nulled before the fields, so any later call
        // reaches this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommunityChoose = null;
        target.bannerCommunity = null;
        target.rvMenuCommunity = null;
        target.rvNoticeCommunity = null;
        target.lookoutMoreNotice = null;
    }
}
