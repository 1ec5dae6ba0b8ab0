/*
 * Lists published entries in a RecyclerView, filling four text fields per row from a PublishModel:
 * two top labels and two description lines. A click handler is installed only when a non-null
 * OnItemClickListener was given. When it is installed, a tap reports the position the row was
 * bound at.
 */
package com.android.bjcr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.model.PublishModel;

import java.util.List;

public class PublishAdapter extends RecyclerView.Adapter<PublishAdapter.PublishViewHolder> {
    private List<PublishModel> list;
    private Context mContext;
    private OnItemClickListener listener;

    public PublishAdapter(Context context, List<PublishModel> list, OnItemClickListener listener) {
        this.mContext = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public PublishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent without attaching, so the RecyclerView adds
        // the view and sizes it from the parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_publish, parent, false);
        return new PublishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PublishViewHolder holder, final int position) {
        PublishModel model = list.get(position);
        holder.tv_top_left.setText(model.getTopLeft());
        holder.tv_top_right.setText(model.getTopRight());
        holder.tv_desc_1.setText(model.getDesc1());
        holder.tv_desc_2.setText(model.getDesc2());
        // The check runs on every bind and nothing clears an installed handler. With a null
        // listener no handler is ever set, so rows stay unclickable through this adapter.
        if (listener != null) {
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.click(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class PublishViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_top_left;
        TextView tv_top_right;
        TextView tv_desc_1;
        TextView tv_desc_2;

        public PublishViewHolder(View view) {
            super(view);
            this.view = view;
            this.tv_top_left = view.findViewById(R.id.tv_top_left);
            this.tv_top_right = view.findViewById(R.id.tv_top_right);
            this.tv_desc_1 = view.findViewById(R.id.tv_desc_1);
            this.tv_desc_2 = view.findViewById(R.id.tv_desc_2);
        }
    }
}
