/*
 * Connects the three view fields of HomeQrCodeActivity to views by id and clears them in unbind. A
 * second unbind throws because the target is already cleared.
 */
package com.android.bjcr.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NiceImageView;

public class HomeQrCodeActivity_ViewBinding implements Unbinder {
    private HomeQrCodeActivity target;

    public HomeQrCodeActivity_ViewBinding(HomeQrCodeActivity target) {
        // The activity window's decor view is the root that is searched for the three ids.
        this(target, target.getWindow().getDecorView());
    }

    public HomeQrCodeActivity_ViewBinding(HomeQrCodeActivity target, View source) {
        this.target = target;

        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", NiceImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeQrCodeActivity target = this.target;
        // The target is cleared before the fields, so later calls are detected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_head = null;
        target.tv_name = null;
        target.iv_qr_code = null;
    }
}
