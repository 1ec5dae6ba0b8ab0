/*
 * Binds TakePhotoOrVideoActivity's camera view by id and nulls it on unbind, which may run only
 * once. Binding fails at once if the layout lacks that view or it is of another class.
 */
package com.android.bjcr.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.cjt2325.cameralibrary.JCameraView;

public class TakePhotoOrVideoActivity_ViewBinding implements Unbinder {
  private TakePhotoOrVideoActivity target;

  public TakePhotoOrVideoActivity_ViewBinding(TakePhotoOrVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakePhotoOrVideoActivity_ViewBinding(TakePhotoOrVideoActivity target, View source) {
    this.target = target;

    target.jcv_camera = Utils.findRequiredViewAsType(source, R.id.jcv_camera, "field 'jcv_camera'", JCameraView.class);
  }

  @Override
  public void unbind() {
    TakePhotoOrVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so that a second unbind throws.
    this.target = null;

    target.jcv_camera = null;
  }
}
