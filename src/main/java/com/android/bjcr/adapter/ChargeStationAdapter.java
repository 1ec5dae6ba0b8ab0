/*
 * Lists charging stations with title, address, icon, distance from the user, online state, hours,
 * unit price and socket count. Distance is computed on each bind from the LatLngModel given at
 * construction. It is written back into the model as display text, so code reading the model sees
 * the last distance shown. Taps on the row and on the distance icon go to one
 * StationItemClickListener and are told apart by its second argument.
 */
package com.android.bjcr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.model.LatLngModel;
import com.android.bjcr.model.community.charge.ChargeStationModel;
import com.android.bjcr.util.MapUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class ChargeStationAdapter extends RecyclerView.Adapter<ChargeStationAdapter.ChargeStationViewHolder> {

    private Context mContext;
    private List<ChargeStationModel> list;
    /**
     * May be null or 0,0; both mean no known location, and the distance then shows as "--m".
     */
    private LatLngModel mCurrentLatLng;
    private StationItemClickListener listener;

    public ChargeStationAdapter(Context mContext, LatLngModel mCurrentLatLng, List<ChargeStationModel> list, StationItemClickListener listener) {
        this.mContext = mContext;
        this.mCurrentLatLng = mCurrentLatLng;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ChargeStationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the root's layout_width and layout_height are not
        // applied, and the layout manager supplies default parameters instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_charge_station, null);
        return new ChargeStationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChargeStationViewHolder holder, final int position) {
        ChargeStationModel model = list.get(position);
        holder.tv_title.setText(model.getTitle());
        holder.tv_location.setText(model.getAddress());
        Glide.with(mContext).load(model.getIcon()).into(holder.iv_icon);
        if (mCurrentLatLng != null && (mCurrentLatLng.getLatitude() != 0 || mCurrentLatLng.getLongitude() != 0)) {
            // The result is truncated to an int, which the formatting below treats as metres.
            int distance = (int) MapUtil.getDistance(mCurrentLatLng, new LatLngModel(model.getLatitude(), model.getLongitude()));
            String distanceStr;
            if (distance < 1000) {
                distanceStr = distance + "m";
            } else {
                // Kilometres keep one truncated decimal. For example, 2345 gives 2 and 345 / 100 =
                // 3, so "2.3km". Likewise 1999 gives "1.9km" and 1050 gives "1.0km".
                distanceStr = distance / 1000 + "." + (distance % 1000) / 100 + "km";
            }
            // Stored on the model so code holding the model can reuse the text without recomputing
            // it.
            model.setDistance(distanceStr);
            holder.tv_distance.setText(distanceStr);
        } else {
            holder.tv_distance.setText("--m");
        }
        // Type 0 stations hide the online badge, but the online field still chooses the row
        // background below.
        if (model.getType() == 0) {
            holder.tv_online.setVisibility(View.GONE);
        } else {
            holder.tv_online.setVisibility(View.VISIBLE);
        }
        if (model.getOnline() == 1) {
            holder.tv_online.setText(R.string.online);
            holder.tv_online.setBackgroundResource(R.drawable.bg_radio_05d76b_4_lt_rb);
            holder.rl_item.setBackgroundResource(R.drawable.bg_radio_white_8_shadow);
        } else {
            holder.tv_online.setText(R.string.outline);
            holder.tv_online.setBackgroundResource(R.drawable.bg_radio_dcdcdc_4_lt_br);
            holder.rl_item.setBackgroundResource(R.drawable.bg_radio_f0f0f0_8);
        }
        holder.tv_timer.setText(model.getOpeningHours());
        holder.tv_unit_cost.setText(model.getChargingUnitPrice());
        // Concatenated with an empty string so the count is set as text. Otherwise setText would
        // take the int as a string resource id.
        holder.tv_dev_num.setText("" + model.getSocketAllNum());
        // Second argument 1 marks a tap on the distance icon and 0 a tap on the row. Both pass the
        // bind-time position.
        holder.iv_distance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(position, 1);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(position, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ChargeStationViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item;
        NiceImageView iv_icon;
        TextView tv_title, tv_location, tv_distance;
        ImageView iv_distance;
        TextView tv_online, tv_timer, tv_unit_cost, tv_dev_num;

        public ChargeStationViewHolder(View itemView) {
            super(itemView);
            rl_item = itemView.findViewById(R.id.rl_item);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_location = itemView.findViewById(R.id.tv_location);
            iv_distance = itemView.findViewById(R.id.iv_distance);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_online = itemView.findViewById(R.id.tv_online);
            tv_timer = itemView.findViewById(R.id.tv_timer);
            tv_unit_cost = itemView.findViewById(R.id.tv_unit_cost);
            tv_dev_num = itemView.findViewById(R.id.tv_dev_num);
        }
    }
}
