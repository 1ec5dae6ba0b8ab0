/*
 * Runs the screen for adding or editing one shop receiving address: contact name, gender, mobile,
 * a chosen community and a detailed address, plus an optional label. initBundle may fill mModel
 * from the launch JSON, and initView then creates a blank model when none arrived; mModel is the
 * single shared state that the watchers, clicks and dialog write into. setView copies the model
 * into the widgets, and checkBtnEnable gates the save button after every edit. Saving posts the
 * model's fields, returns the server's copy as the activity result and finishes.
 */
package com.android.bjcr.activity.shop;

import android.app.Activity;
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
import com.android.bjcr.dialog.BottomList2Dialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.shop.CanChoseAddressModel;
import com.android.bjcr.model.shop.ReceivingAddressModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ShopHttp;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceivingAddressSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key inside the launch JSON whose string value holds the Gson-serialized
     * ReceivingAddressModel to edit.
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
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_address_detail)
    EditText et_address_detail;
    @BindView(R.id.tv_label_home)
    TextView tv_label_home;
    @BindView(R.id.tv_label_company)
    TextView tv_label_company;
    @BindView(R.id.tv_label_school)
    TextView tv_label_school;
    @BindView(R.id.btn_save_use)
    Button btn_save_use;
    /**
     * Shared edit state; fields are written back as the user edits, and a shopId of -1 marks "no
     * community chosen yet".
     */
    private ReceivingAddressModel mModel;
    /**
     * Cache of selectable communities, filled on the first tap of the address field and reused for
     * later dialogs.
     */
    private List<CanChoseAddressModel> mShopAddressList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads mModel, so it must run after any model from initBundle is in place;
        // setView needs the defaults initView creates.
        setContentView(R.layout.act_receiving_address_set);
        initView();
        setView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<ReceivingAddressModel>() {
        }.getType();
        try {
            // If MODEL is absent, the JSONException leaves mModel null and the screen falls back
            // to add mode with a blank model.
            mModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mShopAddressList = new ArrayList<>();
        // A null model at this point means add mode; after this line it is replaced, so later code
        // always has a model.
        setTopBarTitle(mModel == null ? R.string.add_address : R.string.edit_address);
        et_address_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = et_address_detail.getText().toString();
                // When the text fails the length check for 0..20, it is replaced by cleanName's
                // result and the cursor is moved to its end; that setText fires this watcher again
                // with the new text.
                if (!StringUtil.getCheckLength(input, 0, 20)) {
                    String cleaned = StringUtil.cleanName(input, 20);
                    et_address_detail.setText(cleaned);
                    et_address_detail.setSelection(cleaned.length());
                }
                checkBtnEnable();
            }
        });
        et_consignee_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = et_consignee_name.getText().toString();
                // Same trimming as the detail field, but with a limit of 10.
                if (!StringUtil.getCheckLength(input, 0, 10)) {
                    String cleaned = StringUtil.cleanName(input, 10);
                    et_consignee_name.setText(cleaned);
                    et_consignee_name.setSelection(cleaned.length());
                }
                checkBtnEnable();
            }
        });
        et_contact_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnEnable();
            }
        });

        // A new address starts with id and shopId at -1 (unsaved, no community) and gender 1, so
        // the first radio option is checked.
        if (mModel == null) {
            mModel = new ReceivingAddressModel();
            mModel.setId(-1L);
            mModel.setShopId(-1L);
            mModel.setGender(1);
        }
        bindOnClickLister(this, iv_man_select, tv_man, iv_madam_select, tv_madam, tv_address, tv_label_home, tv_label_company, tv_label_school, btn_save_use);
    }

    private void setView() {
        et_consignee_name.setText(mModel.getConsignee());
        setGender(mModel.getGender());
        et_contact_mobile.setText(mModel.getMobile());
        // With no community chosen the address field stays empty, which keeps checkBtnEnable from
        // enabling save.
        if (mModel.getShopId() != -1) {
            tv_address.setText(mModel.getProvince() + mModel.getCity() + mModel.getHousingEstate());
        } else {
            tv_address.setText("");
        }
        // Each setText above fires its field's watcher; this one runs after tv_address is filled,
        // so its checkBtnEnable call sees the complete loaded data and can enable save for a valid
        // edit.
        et_address_detail.setText(mModel.getDetailedAddress());
        int tag = mModel.getTag();
        // setLabel toggles, clearing a label that is already selected, so the tag is zeroed first
        // to make it select the stored one. Example: stored tag 2 becomes 0, then setLabel(2) sees
        // 0 ≠ 2, highlights the company label and stores 2 again. A stored 0 hits setLabel's
        // default branch and leaves all labels off.
        mModel.setTag(0);
        setLabel(tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_man_select:
            case R.id.tv_man: {
                setGender(1);
                break;
            }
            case R.id.iv_madam_select:
            case R.id.tv_madam: {
                setGender(2);
                break;
            }
            case R.id.tv_label_home: {
                setLabel(1);
                break;
            }
            case R.id.tv_label_company: {
                setLabel(2);
                break;
            }
            case R.id.tv_label_school: {
                setLabel(3);
                break;
            }
            case R.id.tv_address: {
                choseCommunity();
                break;
            }
            case R.id.btn_save_use: {
                saveAndUse();
                break;
            }
            default:
                break;
        }
    }

    private void choseCommunity() {
        // An empty cache triggers a fetch; on success the method calls itself to open the dialog.
        // If the server returns nothing, no dialog appears and the next tap fetches again.
        if (mShopAddressList.size() == 0) {
            showLoading();
            ShopHttp.getCanChoseAddressList(new CallBack<CallBackModel<List<CanChoseAddressModel>>>() {
                @Override
                public void onSuccess(CallBackModel<List<CanChoseAddressModel>> data, String msg) {
                    clearLoading();
                    List<CanChoseAddressModel> list = data.getData();
                    if (list != null) {
                        mShopAddressList.addAll(list);
                        if (mShopAddressList.size() > 0) {
                            choseCommunity();
                        }
                    }
                }

                @Override
                public void onFailure(String message, String code) {
                    clearLoading();
                    showBaseTopTip(message);
                }
            });
        } else {
            List<String> list = new ArrayList<>();
            int cursor = -1;
            for (int i = 0; i < mShopAddressList.size(); i++) {
                CanChoseAddressModel model = mShopAddressList.get(i);
                list.add(model.getProvince() + model.getCity() + model.getHousingEstate());
                // Preselects the community already in the model; cursor stays -1 when none
                // matches, and a later match overrides an earlier one.
                if (model.getShopId() == mModel.getShopId()) {
                    cursor = i;
                }
            }
            new BottomList2Dialog
                    .Builder(this)
                    .setList(list)
                    .setTitle(getResources().getString(R.string.receiving_address))
                    .setCurrentIndex(cursor)
                    .setOnItemClickListener(new BottomList2Dialog.OnItemClickListener() {
                        @Override
                        public void onClick(BottomList2Dialog bottomList2Dialog, int index) {
                            // index comes from list, which was built in the same order as
                            // mShopAddressList, so both lookups refer to the same community.
                            CanChoseAddressModel model = mShopAddressList.get(index);
                            mModel.setShopId(model.getShopId());
                            mModel.setProvince(model.getProvince());
                            mModel.setCity(model.getCity());
                            mModel.setHousingEstate(model.getHousingEstate());
                            bottomList2Dialog.dismiss();
                            tv_address.setText(list.get(index));
                            checkBtnEnable();
                        }
                    })
                    .build()
                    .show();
        }
    }

    /**
     * 1 checks the first option and any other value checks the second; onClick only passes 1 or 2.
     */
    private void setGender(int gender) {
        mModel.setGender(gender);
        if (gender == 1) {
            iv_man_select.setImageResource(R.mipmap.icon_checked_1);
            iv_madam_select.setImageResource(R.mipmap.icon_unchecked_1);
        } else {
            iv_man_select.setImageResource(R.mipmap.icon_unchecked_1);
            iv_madam_select.setImageResource(R.mipmap.icon_checked_1);
        }
    }

    /**
     * Positions 1, 2 and 3 map to home, company and school. Tapping the selected label clears it
     * to tag 0; tapping another highlights it, resets the other two and stores its position.
     */
    private void setLabel(int labelPosition) {
        switch (labelPosition) {
            case 1: {
                if (mModel.getTag() == labelPosition) {
                    tv_label_home.setTextColor(getResources().getColor(R.color.c_999999));
                    tv_label_home.setBackgroundResource(R.drawable.bg_radio_f0f0f0_2);
                    mModel.setTag(0);
                } else {
                    tv_label_home.setTextColor(getResources().getColor(R.color.white));
                    tv_label_home.setBackgroundResource(R.drawable.bg_radio_theme_2);
                    tv_label_company.setTextColor(getResources().getColor(R.color.c_999999));
                    tv_label_company.setBackgroundResource(R.drawable.bg_radio_f0f0f0_2);
                    tv_label_school.setTextColor(getResources().getColor(R.color.c_999999));
                    tv_label_school.setBackgroundResource(R.drawable.bg_radio_f0f0f0_2);
                    mModel.setTag(1);
                }
                break;
            }
            case 2: {
                if (mModel.getTag() == labelPosition) {
                    tv_label_company.setTextColor(getResources().getColor(R.color.c_999999));
                    tv_label_company.setBackgroundResource(R.drawable.bg_radio_f0f0f0_2);
                    mModel.setTag(0);
                } else {
                    tv_label_home.setTextColor(getResources().getColor(R.color.c_999999));
                    tv_label_home.setBackgroundResource(R.drawable.bg_radio_f0f0f0_2);
                    tv_label_company.setTextColor(getResources().getColor(R.color.white));
                    tv_label_company.setBackgroundResource(R.drawable.bg_radio_theme_2);
                    tv_label_school.setTextColor(getResources().getColor(R.color.c_999999));
                    tv_label_school.setBackgroundResource(R.drawable.bg_radio_f0f0f0_2);
                    mModel.setTag(2);
                }
                break;
            }
            case 3: {
                if (mModel.getTag() == labelPosition) {
                    tv_label_school.setTextColor(getResources().getColor(R.color.c_999999));
                    tv_label_school.setBackgroundResource(R.drawable.bg_radio_f0f0f0_2);
                    mModel.setTag(0);
                } else {
                    tv_label_home.setTextColor(getResources().getColor(R.color.c_999999));
                    tv_label_home.setBackgroundResource(R.drawable.bg_radio_f0f0f0_2);
                    tv_label_company.setTextColor(getResources().getColor(R.color.c_999999));
                    tv_label_company.setBackgroundResource(R.drawable.bg_radio_f0f0f0_2);
                    tv_label_school.setTextColor(getResources().getColor(R.color.white));
                    tv_label_school.setBackgroundResource(R.drawable.bg_radio_theme_2);
                    mModel.setTag(3);
                }
                break;
            }
            default:
                break;
        }
    }

    private void saveAndUse() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The id is only sent for an existing address; a new one (id -1) posts without it.
        if (mModel.getId() != -1) {
            map.put("id", mModel.getId());
        }
        map.put("shopId", mModel.getShopId());
        map.put("consignee", mModel.getConsignee());
        map.put("gender", mModel.getGender());
        map.put("mobile", mModel.getMobile());
        map.put("province", mModel.getProvince());
        map.put("city", mModel.getCity());
        map.put("housingEstate", mModel.getHousingEstate());
        map.put("detailedAddress", mModel.getDetailedAddress());
        map.put("tag", mModel.getTag());
        // Every save sends isDefault as 1.
        map.put("isDefault", 1);
        ShopHttp.saveOrUpdateAddress(map, new CallBack<CallBackModel<ReceivingAddressModel>>() {
            @Override
            public void onSuccess(CallBackModel<ReceivingAddressModel> data, String msg) {
                clearLoading();
                Intent intent = new Intent();
                // The caller reads the saved model from this extra once the result comes back as
                // RESULT_OK.
                intent.putExtra("RECEIVING_ADDRESS_MODEL", data.getData());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: non-empty name, a mobile that passes
     * isPhoneNum, a chosen community, then non-empty detail. Name, mobile and detail are copied
     * into mModel only when all four pass, so the enabled button always means the model holds the
     * current valid text.
     */
    private void checkBtnEnable() {
        String name = et_consignee_name.getText().toString();
        if (StringUtil.isEmpty(name)) {
            btn_save_use.setEnabled(false);
            return;
        }
        String mobile = et_contact_mobile.getText().toString();
        if (!StringUtil.isPhoneNum(mobile)) {
            btn_save_use.setEnabled(false);
            return;
        }
        String address = tv_address.getText().toString();
        if (StringUtil.isEmpty(address)) {
            btn_save_use.setEnabled(false);
            return;
        }
        String detailAddress = et_address_detail.getText().toString();
        if (StringUtil.isEmpty(detailAddress)) {
            btn_save_use.setEnabled(false);
            return;
        }
        mModel.setConsignee(name);
        mModel.setMobile(mobile);
        mModel.setDetailedAddress(detailAddress);
        btn_save_use.setEnabled(true);
    }
}
