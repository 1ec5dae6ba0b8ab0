/*
 * Binds VideoPreviewActivity's video view by id and nulls it on unbind. Binding fails if the view
 * is missing or of another class, and calling unbind a second time throws.
 */
package com.android.bjcr.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity target;

  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target, View source) {
    this.target = target;

    target.v_video = Utils.findRequiredViewAsType(source, R.id.v_video, "field 'v_video'", VideoView.class);
  }

  @Override
  public void unbind() {
    VideoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_video = null;
  }
}
