/*
 * Finds the activity's single RecyclerView by id, searching the window's decor view or a given
 * root, and stores it in rv_list. unbind sets rv_list back to null and clears the stored target,
 * so a second unbind throws. The lookup throws if the id is missing or is not a RecyclerView.
 */
package com.android.bjcr.activity.device.lock1c;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class LockMSOpenHistoryListActivity_ViewBinding implements Unbinder {
  private LockMSOpenHistoryListActivity target;

  public LockMSOpenHistoryListActivity_ViewBinding(LockMSOpenHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockMSOpenHistoryListActivity_ViewBinding(LockMSOpenHistoryListActivity target,
      View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LockMSOpenHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
