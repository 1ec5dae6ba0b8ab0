/*
 * Displays a read-only list of chosen delivery devices grouped by type, each group as a header
 * with a count above its own nested device list. initBundle parses the device list from the JSON
 * bundle under MODEL_LIST. controlList then buckets it into an insertion-ordered map keyed by
 * type. TypeAdapter renders one row per map entry and gives that row a DeviceAdapter over the
 * entry's list. mList must be set before onCreate reaches initView, because controlList iterates
 * it.
 */
package com.android.bjcr.activity.community.informationdelivery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.community.informationdelivery.DeliveryDeviceModel;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryDeviceSelectedActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Bundle key whose string value is a JSON array of DeliveryDeviceModel.
     */
    public static final String MODEL_LIST = "MODEL_LIST";

    private List<DeliveryDeviceModel> mList;
    /**
     * Keys are type strings in a fixed order, and only non-empty groups are present, so the map
     * size equals the number of header rows.
     */
    private Map<String, List<DeliveryDeviceModel>> mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_delivery_device_selected);

        initView();
    }

    @Override
    protected void initBundle(JSONObject bundleObj) {
        // The TypeToken keeps the generic element type, so Gson builds DeliveryDeviceModel objects
        // rather than untyped maps.
        Type type = new TypeToken<List<DeliveryDeviceModel>>() {
        }.getType();
        try {
            mList = new Gson().fromJson(bundleObj.getString(MODEL_LIST), type);
        } catch (JSONException e) {
            e.printStackTrace();
            mList = new ArrayList<>();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.playback_device);

        // controlList must fill mMap before the adapter is built, because TypeAdapter keeps this
        // map reference and reads its size.
        controlList();

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(new TypeAdapter(this, mMap));
    }

    private void controlList() {
        mMap = new LinkedHashMap<>();

        List<DeliveryDeviceModel> accessControls = new ArrayList<>(); //门禁
        List<DeliveryDeviceModel> elevators = new ArrayList<>(); //电梯
        List<DeliveryDeviceModel> squares = new ArrayList<>(); //广场
        List<DeliveryDeviceModel> streetLamps = new ArrayList<>(); //路灯

        // Each device goes into at most one bucket. Types outside the four strings, including
        // null, match no branch and are left out.
        for (DeliveryDeviceModel model : mList) {
            if ("accessControl".equals(model.getType())) {
                accessControls.add(model);
            } else if ("elevator".equals(model.getType())) {
                elevators.add(model);
            } else if ("square".equals(model.getType())) {
                squares.add(model);
            } else if ("streetLamp".equals(model.getType())) {
                streetLamps.add(model);
            }
        }

        // Groups are added in this fixed order, not in the order devices arrive, and LinkedHashMap
        // keeps that order for TypeAdapter. Empty groups are skipped so no header shows a count of
        // zero.
        if (accessControls.size() > 0) {
            mMap.put("accessControl", accessControls);
        }
        if (elevators.size() > 0) {
            mMap.put("elevator", elevators);
        }
        if (squares.size() > 0) {
            mMap.put("square", squares);
        }
        if (streetLamps.size() > 0) {
            mMap.put("streetLamp", streetLamps);
        }
    }

    private static class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeViewHolder> {

        private Context mContext;
        private Map<String, List<DeliveryDeviceModel>> map;

        public TypeAdapter(Context context, Map<String, List<DeliveryDeviceModel>> map) {
            this.mContext = context;
            this.map = map;
        }

        @NonNull
        @Override
        public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_delivery_device_type, null);
            return new TypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final TypeViewHolder holder, int position) {
            // A map has no index access, so this walks the key set with a counter starting at -1
            // until it reaches the row's position. For example, with keys elevator and streetLamp,
            // position 1 binds streetLamp. The row order therefore depends on the map's iteration
            // order.
            int index = -1;
            for (String key : map.keySet()) {
                index++;
                if (index != position) {
                    continue;
                }

                // Known keys get a fixed label; any other key would show as its raw string, though
                // controlList only produces the four known keys.
                if (Objects.equals(key, "accessControl")) {
                    holder.tv_name.setText("单元门禁");
                } else if (Objects.equals(key, "elevator")) {
                    holder.tv_name.setText("电梯画屏");
                } else if (Objects.equals(key, "square")) {
                    holder.tv_name.setText("广场大屏");
                } else if (Objects.equals(key, "streetLamp")) {
                    holder.tv_name.setText("智慧路灯");
                } else {
                    holder.tv_name.setText(key);
                }

                // Shows the group size in parentheses; for example, three elevators give 3.
                // controlList guarantees it is at least 1.
                holder.tv_num.setText("（" + map.get(key).size() + ")");

                // A new layout manager and DeviceAdapter are built on every bind, so a recycled
                // header row always shows the devices of the group it is bound to.
                holder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
                holder.rv_list.setAdapter(new DeviceAdapter(mContext, map.get(key)));

                break;
            }
        }

        @Override
        public int getItemCount() {
            return map.size();
        }

        private static class TypeViewHolder extends RecyclerView.ViewHolder {

            TextView tv_name, tv_num;
            RecyclerView rv_list;

            public TypeViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_name = itemView.findViewById(R.id.tv_name);
                tv_num = itemView.findViewById(R.id.tv_num);
                rv_list = itemView.findViewById(R.id.rv_list);
            }
        }
    }

    /**
     * Uses the same row layout as the fragment's list but with no selection: the checkmark is
     * always hidden and rows get no click handling.
     */
    private static class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {

        private Context mContext;
        private List<DeliveryDeviceModel> list;

        public DeviceAdapter(Context context, List<DeliveryDeviceModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @NonNull
        @Override
        public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_delivery_device, null);
            return new DeviceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
            DeliveryDeviceModel model = list.get(position);

            Glide.with(mContext).load(model.getPicPath()).into(holder.iv_img);
            holder.tv_name.setText(model.getDeviceName());
            // Status 1 means online; anything else is drawn as offline.
            if (model.getStatus() == 1) {
                holder.tv_online_status.setText(R.string.online);
                holder.tv_online_status.setBackgroundResource(R.drawable.bg_radio_05d76b_4);
            } else {
                holder.tv_online_status.setText(R.string.outline);
                holder.tv_online_status.setBackgroundResource(R.drawable.bg_radio_dcdcdc_4);
            }

            holder.iv_selected.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class DeviceViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_img;
            public TextView tv_name, tv_online_status;
            public ImageView iv_selected;

            public DeviceViewHolder(@NonNull View itemView) {
                super(itemView);

                iv_img = itemView.findViewById(R.id.iv_img);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_online_status = itemView.findViewById(R.id.tv_online_status);
                iv_selected = itemView.findViewById(R.id.iv_selected);
            }
        }
    }
}
