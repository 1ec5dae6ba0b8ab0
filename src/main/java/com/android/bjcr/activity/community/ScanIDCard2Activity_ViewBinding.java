/*
 * Binds the scanner view, card outline image, back and choose-image text views and flash icon into
 * the activity's fields, and clears them on unbind. Each lookup is required and type-checked, so
 * the layout must supply every id with a matching view class.
 */
package com.android.bjcr.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.shouzhong.scanner.ScannerView;

public class ScanIDCard2Activity_ViewBinding implements Unbinder {
  private ScanIDCard2Activity target;

  public ScanIDCard2Activity_ViewBinding(ScanIDCard2Activity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanIDCard2Activity_ViewBinding(ScanIDCard2Activity target, View source) {
    this.target = target;

    target.scanner_view = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scanner_view'", ScannerView.class);
    target.iv_scan_id_card = Utils.findRequiredViewAsType(source, R.id.iv_scan_id_card, "field 'iv_scan_id_card'", ImageView.class);
    target.tv_scan_id_card_back = Utils.findRequiredViewAsType(source, R.id.tv_scan_id_card_back, "field 'tv_scan_id_card_back'", TextView.class);
    target.tv_choose_image = Utils.findRequiredViewAsType(source, R.id.tv_choose_image, "field 'tv_choose_image'", TextView.class);
    target.iv_scan_flash = Utils.findRequiredViewAsType(source, R.id.iv_scan_flash, "field 'iv_scan_flash'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanIDCard2Activity target = this.target;
    // Unbinding twice throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanner_view = null;
    target.iv_scan_id_card = null;
    target.tv_scan_id_card_back = null;
    target.tv_choose_image = null;
    target.iv_scan_flash = null;
  }
}
