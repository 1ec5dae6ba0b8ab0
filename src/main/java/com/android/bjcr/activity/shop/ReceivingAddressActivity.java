/*
 * Shows the user's receiving addresses, lets them add, edit, delete or pick one, and hands the
 * picked address back to the caller through setResult. onCreate prepares the RecyclerView and
 * loads the list from ShopHttp into mList, which the inner adapter shares, so every change is made
 * in place and followed by setList. mCurrent and mShopId, read in initBundle, decide which row is
 * checked and which rows can be picked; rows from another shop are greyed. Add and edit open
 * ReceivingAddressSetActivity with a request code, and onActivityResult merges the returned
 * address into mList and mCurrent.
 */
package com.android.bjcr.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.shop.ReceivingAddressModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ShopHttp;
import com.android.bjcr.util.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceivingAddressActivity extends BaseActivity implements View.OnClickListener {

    public static final String SHOP_ID = "SHOP_ID";
    public static final String RECEIVING_ADDRESS_MODEL = "RECEIVING_ADDRESS_MODEL";
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.btn_add)
    Button btn_add;

    /**
     * Request codes given to jumpAct and matched in onActivityResult, so a returned address is
     * either merged over an existing entry (edit) or appended (add).
     */
    private final int editResult = 11101;
    private final int addResult = 11102;

    private AddressAdapter mAddressAdapter;
    private List<ReceivingAddressModel> mList;
    /**
     * Currently selected address; rows and results compare it by id, not by reference, and it is
     * null when nothing is selected or it was cleared for belonging to another shop.
     */
    private ReceivingAddressModel mCurrent;
    /**
     * Shop whose addresses may be selected; stays 0 if the bundle has no SHOP_ID, since the
     * JSONException is only logged.
     */
    private long mShopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_receiving_address);
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // Each key is read in its own try block, so a missing or malformed address still lets the
        // shop id be read, and the reverse.
        Type type = new TypeToken<ReceivingAddressModel>() {
        }.getType();
        try {
            mCurrent = new Gson().fromJson(jsonObject.getString(RECEIVING_ADDRESS_MODEL), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            mShopId = jsonObject.getLong(SHOP_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.my_address);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Created once and never reassigned: the adapter keeps this same list, so replacing it
        // would leave the adapter showing stale rows.
        mList = new ArrayList<>();
        bindOnClickLister(this, new View[]{btn_add});
    }

    private void getData() {
        ShopHttp.getAddressList(new CallBack<CallBackModel<List<ReceivingAddressModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<ReceivingAddressModel>> object, String msg) {
                List<ReceivingAddressModel> list = object.getData();
                // Cleared and refilled rather than swapped, for the shared adapter; a null payload
                // leaves the list empty and brings up the no-data view.
                mList.clear();
                if (list != null) {
                    mList.addAll(list);
                }
                setList();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // A null model marks an add, which makes jumpToAddressSet choose addResult.
                jumpToAddressSet(null);
                break;

            default:
                break;
        }
    }

    private void jumpToAddressSet(ReceivingAddressModel model) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The address goes under "MODEL"; the request code below, not the payload, tells
            // onActivityResult which branch handles the reply.
            jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        jumpAct(json, ReceivingAddressSetActivity.class, model == null ? addResult : editResult);
    }

    private void setList() {
        // The adapter is built on the first load only; later loads just notify it, which works
        // because it reads mList directly.
        ll_no_data.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
        if (mAddressAdapter == null) {
            mAddressAdapter = new AddressAdapter(this, mList);
            rv_list.setAdapter(mAddressAdapter);
        } else {
            mAddressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for confirmation, deletes on the server, then removes the row locally; if the removed
     * row was the current one, the first remaining address of this shop becomes current. Example:
     * current id 7 is deleted, the rest are for shops 2 then 5 and mShopId is 5, so the shop-5
     * address becomes current and is returned.
     */
    private void delAddress(ReceivingAddressModel model) {
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.confirm_del))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.showLoading();
                        ShopHttp.deleteAddress(model.getId(), new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> object, String msg) {
                                dialog.clearLoading();
                                dialog.dismiss();
                                // -1 stands for "nothing selected" so the id comparison below can
                                // run without a null check.
                                long currentId = mCurrent != null ? mCurrent.getId() : -1;
                                long removeId = model.getId();

                                // The model came from mList through the adapter, so this removes
                                // that same object.
                                mList.remove(model);
                                if (currentId == removeId) {
                                    mCurrent = null;
                                    if (mList.size() > 0) {
                                        for (ReceivingAddressModel address : mList) {
                                            if (mShopId == address.getShopId()) {
                                                mCurrent = address;
                                                setResult(RESULT_OK, new Intent().putExtra(RECEIVING_ADDRESS_MODEL, mCurrent));
                                                break;
                                            }
                                        }
                                    }
                                }
                                // A result with no address tells the caller nothing is selected,
                                // whether the list emptied or no remaining address matched the
                                // shop.
                                if (mList.size() == 0 || mCurrent == null) {
                                    setResult(RESULT_OK, new Intent());
                                }
                                setList();
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                dialog.clearLoading();
                                showToast(message);
                            }
                        });
                    }
                }).build().show();
    }

    /**
     * Requires mCurrent, which the row click sets just before. Sends every field of the address
     * back with isDefault forced to 1, then returns it to the caller and closes this screen.
     */
    private void saveAddressUpdate() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", mCurrent.getId());
        params.put("consignee", mCurrent.getConsignee());
        params.put("gender", mCurrent.getGender());
        params.put("mobile", mCurrent.getMobile());
        params.put("province", mCurrent.getProvince());
        params.put("city", mCurrent.getCity());
        params.put("housingEstate", mCurrent.getHousingEstate());
        params.put("detailedAddress", mCurrent.getDetailedAddress());
        params.put("tag", mCurrent.getTag());
        params.put("shopId", mCurrent.getShopId());
        // Set on the local model too, so the address handed back in the Intent carries the same
        // flag that was saved.
        mCurrent.setIsDefault(1);
        params.put("isDefault", mCurrent.getIsDefault());

        ShopHttp.saveOrUpdateAddress(params, new CallBack<CallBackModel<ReceivingAddressModel>>() {
            @Override
            public void onSuccess(CallBackModel<ReceivingAddressModel> object, String msg) {
                clearLoading();
                Intent intent = new Intent();
                // The caller receives mCurrent, not the object in the server response.
                intent.putExtra(ReceivingAddressActivity.RECEIVING_ADDRESS_MODEL, mCurrent);
                setResult(RESULT_OK, intent);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled replies or replies without data leave the list and selection untouched.
        if (data == null) return;
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case editResult:
                // The edited address replaces the entry with the same id, and if it is the current
                // one, mCurrent takes the new object so the checkmark and result reflect the edit.
                ReceivingAddressModel model = data.getParcelableExtra(RECEIVING_ADDRESS_MODEL);
                if (model != null) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getId() == model.getId()) {
                            mList.set(i, model);
                            break;
                        }
                    }
                    if (mCurrent != null && mCurrent.getId() == model.getId()) {
                        mCurrent = model;
                    }
                    setList();
                }
                if (mCurrent != null) {
                    // An edit may have moved the current address to another shop; then it is
                    // cleared and the result carries a null address. Example: mShopId 5, edited
                    // current address now has shop 3, so the caller gets no address.
                    if (mCurrent.getShopId() != mShopId) mCurrent = null;
                    setResult(RESULT_OK, new Intent().putExtra(RECEIVING_ADDRESS_MODEL, mCurrent));
                }
                break;

            case addResult:
                model = data.getParcelableExtra(RECEIVING_ADDRESS_MODEL);
                if (model != null) {
                    // A new address becomes current when nothing is selected and it belongs to
                    // this shop, or when the current one has the same shop id. Example: current is
                    // shop 5 and the new one is shop 5, so the new one is selected; a new shop-3
                    // address is only appended.
                    if (mCurrent == null && model.getShopId() == mShopId) {
                        mCurrent = model;
                    } else if (mCurrent != null && mCurrent.getShopId() == model.getShopId()) {
                        mCurrent = model;
                    }
                    mList.add(model);
                    setList();
                }
                if (mCurrent != null) {
                    setResult(RESULT_OK, new Intent().putExtra(RECEIVING_ADDRESS_MODEL, mCurrent));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Reads mCurrent and mShopId from the activity at each bind, so changes to them show only
     * after setList redraws.
     */
    class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
        private Context mContext;
        private List<ReceivingAddressModel> list;

        public AddressAdapter(Context context, List<ReceivingAddressModel> data) {
            mContext = context;
            list = data;
        }

        @Override
        public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_receiving_address, null);
            return new AddressViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AddressViewHolder holder, int position) {
            ReceivingAddressModel model = list.get(position);
            // Province, city and estate are joined directly, with a wide gap before the detailed
            // address.
            holder.tv_address.setText(model.getProvince() + model.getCity() + model.getHousingEstate() + "    " + model.getDetailedAddress());
            // Tags 1 to 3 map to home, company and school labels; a tag of 0 or less hides the
            // label.
            if (model.getTag() > 0) {
                holder.tv_label.setVisibility(View.VISIBLE);
                switch (model.getTag()) {
                    case 1:
                        holder.tv_label.setText(R.string.home_1);
                        break;

                    case 2:
                        holder.tv_label.setText(R.string.company);
                        break;

                    case 3:
                        holder.tv_label.setText(R.string.school);
                        break;

                    default:
                        break;
                }
            } else {
                holder.tv_label.setVisibility(View.GONE);
            }

            // Addresses from other shops get the grey background and, below, only an out-of-range
            // tip when clicked.
            if (model.getShopId() == mShopId) {
                holder.rl_content.setBackgroundResource(R.drawable.bg_radio_white_8);
            } else {
                holder.rl_content.setBackgroundResource(R.drawable.bg_radio_f0f0f0_8);
            }

            holder.tv_name.setText(model.getConsignee());
            holder.tv_mobile.setText(model.getMobile());
            // Checkmark by id match, so a model object replaced after an edit still shows as
            // selected.
            if (mCurrent != null && mCurrent.getId() == model.getId()) {
                holder.iv_selected.setVisibility(View.VISIBLE);
            } else {
                holder.iv_selected.setVisibility(View.GONE);
            }

            holder.rl_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToAddressSet(model);
                }
            });

            // A click on an address of this shop selects it and at once saves it as default and
            // closes the screen.
            holder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getShopId() == mShopId) {
                        mCurrent = model;
                        saveAddressUpdate();
                    } else {
                        showBaseTopTip(getResources().getString(R.string.out_of_range));
                    }
                }
            });

            // Long press opens the delete confirmation; returning true keeps the click from also
            // firing.
            holder.rl_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    delAddress(model);
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class AddressViewHolder extends RecyclerView.ViewHolder {
            View view;
            RelativeLayout rl_content;
            TextView tv_label;
            TextView tv_address;
            TextView tv_name;
            TextView tv_mobile;
            RelativeLayout rl_edit;
            ImageView iv_selected;

            public AddressViewHolder(View v) {
                super(v);
                view = v;
                rl_content = view.findViewById(R.id.rl_content);
                tv_address = view.findViewById(R.id.tv_address);
                tv_label = view.findViewById(R.id.tv_label);
                tv_name = view.findViewById(R.id.tv_name);
                tv_mobile = view.findViewById(R.id.tv_mobile);
                rl_edit = view.findViewById(R.id.rl_edit);
                iv_selected = view.findViewById(R.id.iv_selected);
            }
        }
    }
}
