/*
 * Binds the refresh button and swipeable password list of LockMSRandTblActivity to its fields,
 * searching the window's decor view unless a root is passed, and clears both in unbind, which
 * throws if called after the first clear.
 */
package com.android.bjcr.activity.device.lock1c;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class LockMSRandTblActivity_ViewBinding implements Unbinder {
  private LockMSRandTblActivity target;

  public LockMSRandTblActivity_ViewBinding(LockMSRandTblActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockMSRandTblActivity_ViewBinding(LockMSRandTblActivity target, View source) {
    this.target = target;

    target.srv_list = Utils.findRequiredViewAsType(source, R.id.srv_list, "field 'srv_list'", SwipeRecyclerView.class);
    // Either lookup throws if the layout lacks the id or the view has another type.
    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btn_refresh'", Button.class);
  }

  @Override
  public void unbind() {
    LockMSRandTblActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv_list = null;
    target.btn_refresh = null;
  }
}
