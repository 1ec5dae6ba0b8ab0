/*
 * Draws a vertical timeline of history records, one row per HistoryRecordModel showing its time
 * and end text. The connector image above the first row and the one below the last row are hidden,
 * so the line begins and ends at the outer items. A tap on a row reports its position to the
 * shared OnItemClickListener.
 */
package com.android.bjcr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.model.HistoryRecordModel;

import java.util.List;

public class HistoryRecordAdapter extends RecyclerView.Adapter<HistoryRecordAdapter.HistoryRecordViewHolder> {
    private List<HistoryRecordModel> list;
    private Context mContext;
    private OnItemClickListener listener;

    public HistoryRecordAdapter(Context context, List<HistoryRecordModel> list, OnItemClickListener listener) {
        this.mContext = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public HistoryRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so the item root's layout width and height
        // attributes are not turned into layout params here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_record, null);
        return new HistoryRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryRecordViewHolder holder, final int position) {
        HistoryRecordModel model = list.get(position);
        // INVISIBLE keeps the connector's space so row content stays aligned. Example: with 3
        // records, row 0 hides iv_top, row 2 hides iv_bottom and row 1 shows both; a single record
        // hides both.
        holder.iv_top.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.iv_bottom.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        holder.tv_time.setText(model.getTime());
        holder.tv_end.setText(model.getEndStr());

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so the constructor must receive a
                // non-null listener.
                listener.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected class HistoryRecordViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView iv_top;
        ImageView iv_bottom;
        TextView tv_time;
        TextView tv_end;

        public HistoryRecordViewHolder(View view) {
            super(view);
            this.view = view;
            this.iv_top = view.findViewById(R.id.iv_top);
            this.iv_bottom = view.findViewById(R.id.iv_bottom);
            this.tv_time = view.findViewById(R.id.tv_time);
            this.tv_end = view.findViewById(R.id.tv_end);
        }
    }

}
