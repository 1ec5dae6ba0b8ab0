/*
 * Lists the sockets of a charging station. Each ChargeSocketModel supplies a picture, a status
 * that chooses the badge text and colours, and a type that decides whether a description and
 * parking number are shown. Taps report only the row position to the OnItemClickListener, so the
 * caller looks the socket up in its own list.
 */
package com.android.bjcr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.model.community.charge.ChargeSocketModel;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class ChargeSocketAdapter extends RecyclerView.Adapter<ChargeSocketAdapter.ChargeSocketViewHolder> {

    /**
     * Used for inflating rows, loading pictures with Glide and reading the socket suffix string.
     */
    private Context mContext;
    private List<ChargeSocketModel> list;
    private OnItemClickListener listener;

    public ChargeSocketAdapter(Context mContext, List<ChargeSocketModel> list, OnItemClickListener listener) {
        this.mContext = mContext;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ChargeSocketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_charge_socket_1, parent, false);
        return new ChargeSocketViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChargeSocketViewHolder holder, final int position) {
        ChargeSocketModel model = list.get(position);
        Glide.with(mContext).load(model.getChargePicture())
                .into(holder.iv_icon);
        // Status -1 shows the outline label, 0 free, 1 occupy, and any other value fault. Only
        // status 0 uses the theme-coloured panel and the 05d76b badge. All other statuses get the
        // grey f0f0f0 panel.
        if (model.getStatus() == -1) {
            holder.tv_online.setText(R.string.outline);
            holder.tv_online.setBackgroundResource(R.drawable.bg_radio_dcdcdc_4_lt_br);
            holder.rl_status.setBackgroundResource(R.drawable.bg_radio_f0f0f0_8_left);
        } else if (model.getStatus() == 0) {
            holder.tv_online.setText(R.string.free);
            holder.tv_online.setBackgroundResource(R.drawable.bg_radio_05d76b_4_lt_rb);
            holder.rl_status.setBackgroundResource(R.drawable.bg_radio_theme_8_left);
        } else if (model.getStatus() == 1) {
            holder.tv_online.setText(R.string.occupy);
            holder.tv_online.setBackgroundResource(R.drawable.bg_radio_theme_4_lt_rb);
            holder.rl_status.setBackgroundResource(R.drawable.bg_radio_f0f0f0_8_left);
        } else {
            holder.tv_online.setText(R.string.fault);
            holder.tv_online.setBackgroundResource(R.drawable.bg_radio_dcdcdc_4_lt_br);
            holder.rl_status.setBackgroundResource(R.drawable.bg_radio_f0f0f0_8_left);
        }
        // Type 0 rows show the description and parking number. Other types hide both and instead
        // append the socket string to the title.
        if (model.getType() == 0) {
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.ll_parking_number.setVisibility(View.VISIBLE);
            holder.tv_name.setText(model.getTitle());
            holder.tv_desc.setText(model.getDesc());
            // An empty parking value falls back to the not_yet string, so the field is never
            // blank.
            if (StringUtil.isEmpty(model.getParking())) {
                holder.tv_parking_number.setText(R.string.not_yet);
            } else {
                holder.tv_parking_number.setText(model.getParking());
            }
        } else {
            holder.tv_desc.setVisibility(View.GONE);
            holder.ll_parking_number.setVisibility(View.GONE);
            holder.tv_name.setText(model.getTitle() + mContext.getResources().getString(R.string.socket));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps call the listener directly with the bind-time position, so a listener must
                // be passed to the constructor.
                listener.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed in is used as is, so changes to it appear only after the caller notifies
        // the adapter.
        return list.size();
    }

    public class ChargeSocketViewHolder extends RecyclerView.ViewHolder {
        NiceImageView iv_icon;
        TextView tv_online, tv_name, tv_desc, tv_parking_number;
        LinearLayout ll_parking_number;
        RelativeLayout rl_status;

        public ChargeSocketViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_online = itemView.findViewById(R.id.tv_online);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            ll_parking_number = itemView.findViewById(R.id.ll_parking_number);
            tv_parking_number = itemView.findViewById(R.id.tv_parking_number);
            rl_status = itemView.findViewById(R.id.rl_status);
        }
    }
}
