/*
 * Connects UserCancellationActivity's annotated fields to its views: the constructors look up each
 * id in a source view (by default the window's decor view) and assign the result to the matching
 * field. unbind nulls those fields and throws IllegalStateException if it is called a second time.
 * The lookup names and types must match the @BindView fields in the activity.
 */
package com.android.bjcr.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class UserCancellationActivity_ViewBinding implements Unbinder {
  private UserCancellationActivity target;

  @UiThread
  public UserCancellationActivity_ViewBinding(UserCancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCancellationActivity_ViewBinding(UserCancellationActivity target, View source) {
    this.target = target;

    // top_bar is looked up with no type check because the field is a plain View.
    target.top_bar = Utils.findRequiredView(source, R.id.top_bar, "field 'top_bar'");
    target.tv_second_title = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tv_second_title'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.btn_cancellation = Utils.findRequiredViewAsType(source, R.id.btn_cancellation, "field 'btn_cancellation'", Button.class);
    target.ll_suc = Utils.findRequiredViewAsType(source, R.id.ll_suc, "field 'll_suc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserCancellationActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar = null;
    target.tv_second_title = null;
    target.rv_list = null;
    target.btn_cancellation = null;
    target.ll_suc = null;
  }
}
