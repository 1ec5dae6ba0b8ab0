/*
 * Finds ZxingActivity's scanner view, flashlight button and flashlight icon in its layout and
 * clears them on unbind. The one-argument constructor uses the window's decor view as the root.
 * findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.android.bjcr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.android.bjcr.R;

/**
 * 扫码
 **/
public class ZxingActivity_ViewBinding implements Unbinder {
    private ZxingActivity target;

    public ZxingActivity_ViewBinding(ZxingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZxingActivity_ViewBinding(ZxingActivity target, View source) {
        this.target = target;

        target.zxing_view = Utils.findRequiredViewAsType(source, R.id.zxing_view, "field 'zxing_view'", ZXingView.class);
        target.ll_flash_light = Utils.findRequiredViewAsType(source, R.id.ll_flash_light, "field 'll_flash_light'", LinearLayout.class);
        target.iv_flash_light = Utils.findRequiredViewAsType(source, R.id.iv_flash_light, "field 'iv_flash_light'", ImageView.class);
    }

    @Override
    public void unbind() {
        ZxingActivity target = this.target;
        // A second unbind throws, because the target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zxing_view = null;
        target.ll_flash_light = null;
        target.iv_flash_light = null;
    }
}
