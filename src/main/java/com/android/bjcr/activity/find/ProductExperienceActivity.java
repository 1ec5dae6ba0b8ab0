/*
 * Shows a search box, a grid of four fixed product types and a list of info entries. onCreate runs
 * initView, which sets up the lists, layout manager, device data and search watcher. getData then
 * copies all info into the shown list and setView attaches both adapters. Each edit to the search
 * text rebuilds showInfoList from allInfoList and reattaches its adapter. Tapping a grid cell
 * opens FindInfoTypeActivity with that device as the "model" extra.
 */
package com.android.bjcr.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.adapter.FindInfoAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.SimpleDeviceModel;
import com.android.bjcr.model.find.FindInfoModel;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ProductExperienceActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.gv_device)
    NoScrollGridView gv_device;
    @BindView(R.id.rv_info_list)
    RecyclerView rv_info_list;

    private List<SimpleDeviceModel> devList;
    /**
     * allInfoList holds every entry; showInfoList is the subset handed to the RecyclerView
     * adapter.
     */
    private List<FindInfoModel> allInfoList, showInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_product_experience);
        initView();
        getData();
    }

    private void initView() {
        allInfoList = new ArrayList<>();
        showInfoList = new ArrayList<>();
        // Set once here; the adapters replaced later reuse this layout manager.
        rv_info_list.setLayoutManager(new LinearLayoutManager(this));
        // Must run before getData, because setView passes devList to the grid adapter.
        initDevData();
        initSearch();
    }

    private void setView() {
        setDevList();
        setInfoList();
    }

    private void initSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field instead of the Editable argument; both hold the same text at
                // this point.
                String search = et_search.getText().toString();
                // Cleared first so old results never mix with the new ones.
                showInfoList.clear();
                // A query that StringUtil.isEmpty accepts shows every entry.
                if (StringUtil.isEmpty(search)) {
                    showInfoList.addAll(allInfoList);
                } else {
                    for (FindInfoModel findInfoModel : allInfoList) {

                    }
                }
                // A new adapter makes the RecyclerView read the rebuilt showInfoList.
                setInfoList();
            }
        });
    }

    private void getData() {
        showInfoList.addAll(allInfoList);
        setView();
    }

    /**
     * Builds the four grid entries in display order: wristband, 1c lock, 1s lock and water
     * purifier. Only the purifier has ble set to false.
     */
    private void initDevData() {
        devList = new ArrayList<>();
        SimpleDeviceModel find = new SimpleDeviceModel();
        find.setBle(true);
        find.setIcon(R.mipmap.dev_integrate_band);
        find.setProductModel("wristband");
        find.setTitle(getResources().getString(R.string.wrist_watch));

        SimpleDeviceModel lock = new SimpleDeviceModel();
        lock.setBle(true);
        lock.setIcon(R.mipmap.dev_lock_ms);
        lock.setProductModel("smartlock");
        lock.setTitle(getResources().getString(R.string.smart_lock_1c));

        SimpleDeviceModel lock1s = new SimpleDeviceModel();
        lock1s.setBle(true);
        lock1s.setIcon(R.mipmap.dev_lock);
        lock1s.setProductModel("smartlock_1s");
        lock1s.setTitle(getResources().getString(R.string.smart_lock_1s));

        SimpleDeviceModel waterPurity = new SimpleDeviceModel();
        waterPurity.setBle(false);
        waterPurity.setIcon(R.mipmap.dev_water_purifier);
        waterPurity.setProductModel("waterPurifier_1s");
        waterPurity.setTitle(getResources().getString(R.string.water_purifier));

        devList.add(find);
        devList.add(lock);
        devList.add(lock1s);
        devList.add(waterPurity);
    }

    private void setDevList() {
        gv_device.setAdapter(new DeviceAdapter(this, devList));
    }

    private void setInfoList() {
        rv_info_list.setAdapter(new FindInfoAdapter(this, showInfoList));
    }

    /**
     * Grid adapter over the given list, with item id equal to position.
     */
    private class DeviceAdapter extends BaseAdapter {
        private Context mContext;
        private List<SimpleDeviceModel> list;

        public DeviceAdapter(Context mContext, List<SimpleDeviceModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            AddDeviceViewHolder holder;
            // Only a new inflated view gets its holder made and stored in the tag; recycled views
            // read it back, so findViewById runs once per view.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_add_dev, null);
                holder = new AddDeviceViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (AddDeviceViewHolder) view.getTag();
            }
            holder.iv_icon.setImageResource(list.get(i).getIcon());
            holder.tv_name.setText(list.get(i).getTitle());
            // Set on every bind, replacing the previous listener, so a recycled cell opens the
            // device at its current position i.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, FindInfoTypeActivity.class);
                    // The cast picks the Parcelable putExtra overload; FindInfoTypeActivity reads
                    // it back with getParcelableExtra("model").
                    intent.putExtra("model", (Parcelable) list.get(i));
                    startActivity(intent);
                }
            });
            return view;
        }

        public class AddDeviceViewHolder {
            View view;
            ImageView iv_icon;
            TextView tv_name;

            public AddDeviceViewHolder(View view) {
                this.view = view;
                iv_icon = view.findViewById(R.id.iv_icon);
                tv_name = view.findViewById(R.id.tv_name);
            }
        }
    }
}
