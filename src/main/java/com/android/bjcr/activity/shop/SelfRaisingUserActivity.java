/*
 * Implements a form to create or edit a self-pickup contact with name, gender and mobile number.
 * An existing contact arrives as Gson JSON under the MODEL key of the start bundle; without one, a
 * new contact with gender 1 and id -1 is used. Text watchers and gender taps keep mModel in step
 * with the inputs and enable the save button only for a non-empty name and a valid phone number.
 * Saving posts the three fields and, on success, returns mModel to the caller under MODEL with
 * RESULT_OK.
 */
package com.android.bjcr.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.shop.SelfDeliveryAddressModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ShopHttp;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能 自提用户页面
 */
public class SelfRaisingUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One key serves both the incoming bundle JSON and the extra on the result Intent.
     */
    public static final String MODEL = "MODEL";
    @BindView(R.id.et_consignee_name)
    EditText et_consignee_name;
    @BindView(R.id.iv_man_select)
    ImageView iv_man_select;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.iv_madam_select)
    ImageView iv_madam_select;
    @BindView(R.id.tv_madam)
    TextView tv_madam;
    @BindView(R.id.et_contact_mobile)
    EditText et_contact_mobile;
    @BindView(R.id.btn_use)
    Button btn_use;

    /**
     * The contact being edited. The input handlers keep it up to date, and it is the object
     * returned to the caller.
     */
    private SelfDeliveryAddressModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_self_raising_user);
        initView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            Type type = new TypeToken<SelfDeliveryAddressModel>() {
            }.getType();
            mModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        if (mModel == null) {
            // An id of -1 marks a new contact; the check below uses it to pick between the
            // "contact information" and "edit" titles.
            mModel = new SelfDeliveryAddressModel();
            mModel.setGender(1);
            mModel.setId(-1L);
        }

        if (mModel.getId() == -1L) {
            setTopBarTitle(R.string.contact_information);
        } else {
            setTopBarTitle(R.string.edit_contact_information);
        }

        et_consignee_name.setText(mModel.getConsignee());
        et_contact_mobile.setText(mModel.getMobile());

        // Any gender value other than 1 is shown and stored as 2.
        if (mModel.getGender() == 1) {
            setGender(1);
        } else {
            setGender(2);
        }

        et_consignee_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = et_consignee_name.getText().toString();
                // A name over 10 characters, or one failing StringUtil.isName, is replaced by
                // StringUtil.cleanName(name, 10), and the cursor is moved to the end. setText
                // re-enters this watcher with the cleaned text.
                if (!StringUtil.getCheckLength(name, 0, 10) || !StringUtil.isName(name)) {
                    name = StringUtil.cleanName(name, 10);
                    et_consignee_name.setText(name);
                    et_consignee_name.setSelection(name.length());
                }
                checkBtnEnable();
            }
        });

        et_contact_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mobile edits are not rewritten; they only re-evaluate the save button.
                checkBtnEnable();
            }
        });

        bindOnClickLister(this,
                new View[]{iv_man_select, tv_man, iv_madam_select, tv_madam, btn_use});

        // Sets the button state for the prefilled values before any edit happens.
        checkBtnEnable();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_man_select:
            case R.id.tv_man:
                setGender(1);
                break;
            case R.id.iv_madam_select:
            case R.id.tv_madam:
                setGender(2);
                break;
            case R.id.btn_use:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Gender 1 checks the first option. Any other value is stored as 2 and checks the second
     * option, so the model only holds 1 or 2.
     */
    private void setGender(int gender) {
        mModel.setGender(gender);
        if (mModel.getGender() == 1) {
            iv_man_select.setImageResource(R.mipmap.icon_checked_1);
            iv_madam_select.setImageResource(R.mipmap.icon_unchecked_1);
        } else {
            mModel.setGender(2);
            iv_man_select.setImageResource(R.mipmap.icon_unchecked_1);
            iv_madam_select.setImageResource(R.mipmap.icon_checked_1);
        }
    }

    /**
     * Also copies both text fields into mModel, so the model always holds what is on screen. The
     * button is enabled only when the name is non-empty and the mobile passes
     * StringUtil.isPhoneNum.
     */
    private void checkBtnEnable() {
        mModel.setConsignee(et_consignee_name.getText().toString());
        mModel.setMobile(et_contact_mobile.getText().toString());

        btn_use.setEnabled(!StringUtil.isEmpty(mModel.getConsignee()) && StringUtil.isPhoneNum(mModel.getMobile()));
    }

    /**
     * Sends consignee, gender and mobile. The caller receives the local mModel, not the data
     * returned by the server.
     */
    private void save() {
        showLoading();
        Map<String, Object> map = new HashMap<>();

        map.put("consignee", mModel.getConsignee());
        map.put("gender", mModel.getGender());
        map.put("mobile", mModel.getMobile());

        ShopHttp.saveSelfDeliveryAddress(map, new CallBack<CallBackModel<SelfDeliveryAddressModel>>() {
            @Override
            public void onSuccess(CallBackModel<SelfDeliveryAddressModel> data, String message) {
                clearLoading();
                Intent intent = new Intent();
                intent.putExtra(MODEL, mModel);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                // On failure the screen stays open with the error shown, so the user can retry.
                showBaseTopTip(message);
            }
        });
    }
}
