/*
 * Binds ProductExperienceActivity's search box, device grid and info list by id from a source
 * view, and nulls them in unbind. The one-argument constructor searches the window's decor view,
 * so setContentView must come first.
 */
package com.android.bjcr.activity.find;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NoScrollGridView;

public class ProductExperienceActivity_ViewBinding implements Unbinder {
  private ProductExperienceActivity target;

  public ProductExperienceActivity_ViewBinding(ProductExperienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductExperienceActivity_ViewBinding(ProductExperienceActivity target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The grid is looked up as NoScrollGridView, so the layout must declare that class for this id
    // or the lookup throws.
    target.gv_device = Utils.findRequiredViewAsType(source, R.id.gv_device, "field 'gv_device'", NoScrollGridView.class);
    target.rv_info_list = Utils.findRequiredViewAsType(source, R.id.rv_info_list, "field 'rv_info_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductExperienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that repeating unbind throws instead of clearing twice.
    this.target = null;

    target.et_search = null;
    target.gv_device = null;
    target.rv_info_list = null;
  }
}
