/*
 * Binds wash-car station records to RecyclerView rows. onCreateViewHolder inflates the row and
 * StationViewHolder caches its views. onBindViewHolder then fills in the title, address and icon,
 * a distance from the current position, and an online badge. The distance text is computed during
 * binding and also written back into the station model. Clicks on the distance icon and on the row
 * both go to the single listener given at construction, which tells them apart by a code. The list
 * and the current position are set only in the constructor.
 */
package com.android.bjcr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.model.LatLngModel;
import com.android.bjcr.model.community.washcar.WashCarStationModel;
import com.android.bjcr.util.MapUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class WashCarStationAdapter extends RecyclerView.Adapter<WashCarStationAdapter.StationViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read it directly, so a
     * caller that changes this list must notify the adapter.
     */
    private List<WashCarStationModel> list;
    private StationItemClickListener listener;
    private LatLngModel mCurrentLatLng;

    public WashCarStationAdapter(Context context, List<WashCarStationModel> list, StationItemClickListener listener, LatLngModel currentLatLng) {
        this.mContext = context;
        this.list = list;
        this.listener = listener;
        this.mCurrentLatLng = currentLatLng;
    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_wash_car_station, parent, false);
        return new StationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StationViewHolder holder, int position) {
        WashCarStationModel model = list.get(position);
        holder.tv_title.setText(model.getTitle());
        holder.tv_location.setText(model.getAddress());
        Glide.with(mContext)
                .load(model.getIcon())
                .placeholder(R.mipmap.icon_wash_car_placeholder)
                .into(holder.iv_icon);

        // A null position or exactly (0,0) is treated as no location fix, so the placeholder text
        // is shown and the model's distance is left unchanged.
        if (mCurrentLatLng==null || (mCurrentLatLng.getLatitude()==0 && mCurrentLatLng.getLongitude()==0)){
            holder.tv_distance.setText("--m");
        }else {
            LatLngModel latLngModel = new LatLngModel(model.getLatitude(), model.getLongitude());

            // The cast truncates toward zero, so a result of 999.9 metres becomes 999 and still
            // shows in metres.
            int distance = (int) MapUtil.getDistance(mCurrentLatLng, latLngModel);
            String distanceStr = "";
            if (distance<1000){
                distanceStr = distance+"m";
            }else {
                // Integer math gives kilometres with one truncated decimal: 2345 gives 2345/1000 =
                // 2 and (2345%1000)/100 = 3, so "2.3km"; 1050 gives "1.0km".
                distanceStr = distance/1000 + "."+ ((distance%1000)/100) +"km";
            }
            // The formatted text is stored on the list item itself, so the list passed in carries
            // the last distance shown for each bound station.
            model.setDistance(distanceStr);

            holder.tv_distance.setText(distanceStr);
        }

        // Each status branch sets visibility, badge background and row background together; status
        // 0 hides the badge but still resets both backgrounds, so a recycled row does not keep
        // another station's grey offline look.
        if (model.getOnline()==0){//不显示
            holder.tv_online.setVisibility(View.GONE);
            holder.tv_online.setBackgroundResource(R.drawable.bg_radio_05d76b_4_lt_rb);
            holder.rl_item.setBackgroundResource(R.drawable.bg_radio_white_8_shadow);
        }else if (model.getOnline()==1){//在线
            holder.tv_online.setVisibility(View.VISIBLE);
            holder.tv_online.setText(R.string.online);
            holder.tv_online.setBackgroundResource(R.drawable.bg_radio_05d76b_4_lt_rb);
            holder.rl_item.setBackgroundResource(R.drawable.bg_radio_white_8_shadow);
        }else if (model.getOnline()==2){//离线
            holder.tv_online.setVisibility(View.VISIBLE);
            holder.tv_online.setText(R.string.outline);
            holder.tv_online.setBackgroundResource(R.drawable.bg_radio_dcdcdc_4_lt_br);
            holder.rl_item.setBackgroundResource(R.drawable.bg_radio_f0f0f0_8);
        }


        // Both handlers report the same bound position; the second argument is 1 for the distance
        // icon and 0 for a tap anywhere else on the row.
        holder.iv_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(position,1);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(position,0);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class StationViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_item;
        NiceImageView iv_icon;
        TextView tv_online;
        TextView tv_title;
        TextView tv_location;
        ImageView iv_distance;
        TextView tv_distance;

        public StationViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_item = itemView.findViewById(R.id.rl_item);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_online = itemView.findViewById(R.id.tv_online);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_location = itemView.findViewById(R.id.tv_location);
            iv_distance = itemView.findViewById(R.id.iv_distance);
            tv_distance = itemView.findViewById(R.id.tv_distance);
        }
    }
}
