/*
 * Binds the list and the empty-message text of LockOpenHistoryListActivity from its layout,
 * searching from the window decor view by default, and sets both back to null on unbind. A missing
 * id or wrong view class throws while binding, and a second unbind throws because target is
 * already null.
 */
package com.android.bjcr.activity.device.lock1s;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class LockOpenHistoryListActivity_ViewBinding implements Unbinder {
  private LockOpenHistoryListActivity target;

  public LockOpenHistoryListActivity_ViewBinding(LockOpenHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockOpenHistoryListActivity_ViewBinding(LockOpenHistoryListActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_no_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'tv_no_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    LockOpenHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_no_msg = null;
  }
}
