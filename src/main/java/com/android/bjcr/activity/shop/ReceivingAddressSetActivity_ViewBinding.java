/*
 * Connects each of the activity's twelve annotated view fields to the view with the matching id,
 * using ButterKnife's Utils, which fails when a view is missing or has the wrong type. The
 * one-argument constructor searches the activity window's decor view; the two-argument form
 * searches any given root. unbind nulls every field so the views can be released, and it may be
 * called only once.
 */
package com.android.bjcr.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ReceivingAddressSetActivity_ViewBinding implements Unbinder {
    private ReceivingAddressSetActivity target;

    public ReceivingAddressSetActivity_ViewBinding(ReceivingAddressSetActivity target) {
        // The decor view is the window's root, so every view set by setContentView can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public ReceivingAddressSetActivity_ViewBinding(ReceivingAddressSetActivity target, View source) {
        this.target = target;

        target.et_consignee_name = Utils.findRequiredViewAsType(source, R.id.et_consignee_name, "field 'et_consignee_name'", EditText.class);
        target.iv_man_select = Utils.findRequiredViewAsType(source, R.id.iv_man_select, "field 'iv_man_select'", ImageView.class);
        target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
        target.iv_madam_select = Utils.findRequiredViewAsType(source, R.id.iv_madam_select, "field 'iv_madam_select'", ImageView.class);
        target.tv_madam = Utils.findRequiredViewAsType(source, R.id.tv_madam, "field 'tv_madam'", TextView.class);
        target.et_contact_mobile = Utils.findRequiredViewAsType(source, R.id.et_contact_mobile, "field 'et_contact_mobile'", EditText.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.et_address_detail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'et_address_detail'", EditText.class);
        target.tv_label_home = Utils.findRequiredViewAsType(source, R.id.tv_label_home, "field 'tv_label_home'", TextView.class);
        target.tv_label_company = Utils.findRequiredViewAsType(source, R.id.tv_label_company, "field 'tv_label_company'", TextView.class);
        target.tv_label_school = Utils.findRequiredViewAsType(source, R.id.tv_label_school, "field 'tv_label_school'", TextView.class);
        target.btn_save_use = Utils.findRequiredViewAsType(source, R.id.btn_save_use, "field 'btn_save_use'", Button.class);
    }

    @Override
    public void unbind() {
        ReceivingAddressSetActivity target = this.target;
        // A second unbind finds target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // on to the activity.
        this.target = null;

        target.et_consignee_name = null;
        target.iv_man_select = null;
        target.tv_man = null;
        target.iv_madam_select = null;
        target.tv_madam = null;
        target.et_contact_mobile = null;
        target.tv_address = null;
        target.et_address_detail = null;
        target.tv_label_home = null;
        target.tv_label_company = null;
        target.tv_label_school = null;
        target.btn_save_use = null;
    }
}
