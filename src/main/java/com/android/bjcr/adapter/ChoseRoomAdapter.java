/*
 * Renders room tiles and keeps one selected room, by id, in spaceId. getView reuses rows through
 * RoomViewHolder. A tile whose model id equals spaceId is styled as selected and any other as
 * plain, and the last position is drawn as a + add tile unless it is the selected one. Clicks go
 * to the caller's OnItemClickListener by position, and clicks on any tile but the last also toggle
 * spaceId and call notifyDataSetChanged so the visible tiles restyle.
 */
package com.android.bjcr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.model.home.RoomInfoModel;
import com.android.bjcr.util.IconUtil;
import com.android.bjcr.util.ToastUtil;

import java.util.List;

/**
 * 功能：房间选择
 */

public class ChoseRoomAdapter extends BaseAdapter {

    private List<RoomInfoModel> list;
    private Context mContext;
    /**
     * Starts as the caller's selectedId and becomes -1 when the selected tile is clicked again; it
     * is compared with RoomInfoModel.getId() on every bind.
     */
    private long spaceId;

    public ChoseRoomAdapter(Context context, List<RoomInfoModel> list, long selectedId, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.list = list;
        this.spaceId = selectedId;
        this.onItemClickListener = onItemClickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private LayoutInflater inflater;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RoomInfoModel model = list.get(position);
        RoomViewHolder holder;
        // A recycled row carries its holder in the view tag, so findViewById runs once per
        // inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_room_icon_2, null);
            holder = new RoomViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RoomViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(model.getSpaceTitle());
        // Each branch sets the background, icon, color and size explicitly, because a recycled row
        // may still carry the styling of a selected or add tile.
        if (spaceId == model.getId()) {
            holder.rl_bg.setBackgroundResource(R.drawable.bg_radio_theme_4);
            holder.iv_icon.setImageResource(IconUtil.getRoomSelectIcon(model.getIconNum()));
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_name.setTextSize(16);
        } else {
            holder.rl_bg.setBackgroundResource(R.drawable.bg_radio_f4f4f4_4);
            holder.iv_icon.setImageResource(IconUtil.getRoomIcon(model.getIconNum()));
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.c_333333));
            holder.tv_name.setTextSize(16);
            // The add check sits inside the unselected branch, so a selected last entry is drawn
            // as a normal room. Example: with 4 entries, an unselected position 3 replaces its
            // title with + at size 30 in the theme color.
            if (position == list.size() - 1) {
                holder.rl_bg.setBackgroundResource(R.drawable.btn_type_4_4);
                holder.tv_name.setText("+");
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.theme));
                holder.tv_name.setTextSize(30);
            }
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // When a listener is set, the last tile is refused with a toast and the
                    // listener is skipped if the home role id is anything but 0.
                    if (position == list.size() - 1 && BjcrConstants.getHomeInfoModel().getRoleId() != 0){
                        ToastUtil.showToast(R.string.call_super_admin_change_room_set);
                        return;
                    }
                    onItemClickListener.onClick(position);
                }
                // Clicking the selected room clears the selection to -1, and clicking another room
                // selects it; the last tile never changes spaceId.
                if (position != list.size() - 1){
                    if (spaceId == model.getId()) {
                        spaceId = -1;
                    }else {
                        spaceId = model.getId();
                    }
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    private OnItemClickListener onItemClickListener;

    public static abstract class OnItemClickListener {
        public abstract void onClick(int position);
    }

    public static class RoomViewHolder {
        View view;
        RelativeLayout rl_bg;
        ImageView iv_icon;
        TextView tv_name;

        public RoomViewHolder(View view) {
            this.view = view;
            this.rl_bg = view.findViewById(R.id.rl_bg);
            this.iv_icon = view.findViewById(R.id.iv_icon);
            this.tv_name = view.findViewById(R.id.tv_name);
        }
    }

}
