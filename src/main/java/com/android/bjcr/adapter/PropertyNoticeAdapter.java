/*
 * Shows notices in a RecyclerView in one of two modes, chosen by the constructor used: property
 * notices with a callback that receives the item, or community notices with a callback that
 * receives the position. Each constructor sets only its own list and listener and leaves the other
 * pair null. onBindViewHolder and getItemCount test propertyNoticeModels for null to pick the
 * mode. Both modes use one item layout with an image, a title and a time, and show a default icon
 * when Glide fails.
 */
package com.android.bjcr.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.model.community.CommunityNoticeModel;
import com.android.bjcr.model.community.PropertyNoticeModel;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PropertyNoticeAdapter extends RecyclerView.Adapter<PropertyNoticeAdapter.PropertyNoticeViewHolder> {

    private OnItemClickListener listener;

    private ArrayList<CommunityNoticeModel> noticeModels;

    /**
     * Community mode; propertyNoticeModels stays null, so this list drives counting and binding.
     */
    public PropertyNoticeAdapter(ArrayList<CommunityNoticeModel> noticeModels, OnItemClickListener listener) {
        this.noticeModels = noticeModels;
        this.listener = listener;
    }

    private OnItemClickPropertyListener propertyListener;

    private ArrayList<PropertyNoticeModel> propertyNoticeModels;

    /**
     * Property mode takes precedence wherever both lists are checked, because it is tested first.
     */
    public PropertyNoticeAdapter(ArrayList<PropertyNoticeModel> propertyNoticeModels, OnItemClickPropertyListener propertyListener) {
        this.propertyNoticeModels = propertyNoticeModels;
        this.propertyListener = propertyListener;
    }

    public interface OnItemClickPropertyListener {
        void onItemClick(PropertyNoticeModel info);
    }

    @NonNull
    @Override
    public PropertyNoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_property_notice2, parent, false);
        return new PropertyNoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PropertyNoticeViewHolder holder, final int position) {
        if (propertyNoticeModels != null) {
            final PropertyNoticeModel info = propertyNoticeModels.get(position);
            // Binding Glide to the ImageView ties the request to that view, and error() shows the
            // default notice icon when loading fails.
            Glide.with(holder.item_image).load(info.getIconStr()).error(R.mipmap.icon_notice_default).into(holder.item_image);
            holder.item_time.setText(info.getTimeStr());
            holder.item_title.setText(info.getTitle());
            // Passes the model object rather than the position; propertyListener is called without
            // a null check.
            holder.itemView.setOnClickListener(v -> propertyListener.onItemClick(info));
            return;
        }
        CommunityNoticeModel model = noticeModels.get(position);
        Glide.with(holder.item_image).load(model.getBannerImgUrl()).error(R.mipmap.icon_notice_default).into(holder.item_image);
        // The community notice's raw date is formatted by StringUtil with a year-month-day
        // hour:minute pattern.
        holder.item_time.setText(StringUtil.getDate(model.getDateCurrent(), "yyyy-MM-dd HH:mm"));
        holder.item_title.setText(model.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (propertyNoticeModels != null) {
            return propertyNoticeModels.size();
        }
        // A null community list counts as empty, and a non-null property list always wins.
        return noticeModels == null ? 0 : noticeModels.size();
    }

    class PropertyNoticeViewHolder extends RecyclerView.ViewHolder {
        NiceImageView item_image;
        TextView item_title;
        TextView item_time;

        public PropertyNoticeViewHolder(View itemView) {
            super(itemView);
            item_image = itemView.findViewById(R.id.item_image);
            item_title = itemView.findViewById(R.id.item_title);
            item_time = itemView.findViewById(R.id.item_time);
        }
    }
}
