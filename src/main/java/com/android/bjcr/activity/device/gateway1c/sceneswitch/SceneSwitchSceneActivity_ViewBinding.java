/*
 * Binds the ten view fields of SceneSwitchSceneActivity to views found by id under a root view,
 * and releases them in unbind. It works the same way as the SceneSwitchActivity binder, and a view
 * that is missing or of the wrong type fails at bind time.
 */
package com.android.bjcr.activity.device.gateway1c.sceneswitch;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.CustomSwitch;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SceneSwitchSceneActivity_ViewBinding implements Unbinder {
  private SceneSwitchSceneActivity target;

  public SceneSwitchSceneActivity_ViewBinding(SceneSwitchSceneActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SceneSwitchSceneActivity_ViewBinding(SceneSwitchSceneActivity target, View source) {
    this.target = target;

    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_scene_title = Utils.findRequiredViewAsType(source, R.id.tv_scene_title, "field 'tv_scene_title'", TextView.class);
    target.rl_rename = Utils.findRequiredViewAsType(source, R.id.rl_rename, "field 'rl_rename'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // v_line is looked up without a type check, so any View at that id is accepted.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // The list is bound as a SwipeRecyclerView, so the layout must use that exact type at
    // srv_list.
    target.srv_list = Utils.findRequiredViewAsType(source, R.id.srv_list, "field 'srv_list'", SwipeRecyclerView.class);
    target.rl_add_action = Utils.findRequiredViewAsType(source, R.id.rl_add_action, "field 'rl_add_action'", RelativeLayout.class);
    target.cs_notification = Utils.findRequiredViewAsType(source, R.id.cs_notification, "field 'cs_notification'", CustomSwitch.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.btn_del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btn_del'", Button.class);
  }

  @Override
  public void unbind() {
    SceneSwitchSceneActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null so the activity no longer holds its views.
    target.ll_content = null;
    target.tv_scene_title = null;
    target.rl_rename = null;
    target.tv_name = null;
    target.v_line = null;
    target.srv_list = null;
    target.rl_add_action = null;
    target.cs_notification = null;
    target.ll_bottom = null;
    target.btn_del = null;
  }
}
