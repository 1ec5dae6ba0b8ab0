/*
 * Draws the same style of history timeline but from its own item layout, and each row also shows
 * the record's description. Rows are bound by position. The top connector is hidden on the first
 * row and the bottom one on the last, and a tap reports the position to the OnItemClickListener
 * given to the constructor.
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

public class HistoryRecordAdapter1 extends RecyclerView.Adapter<HistoryRecordAdapter1.HistoryRecordViewHolder> {
    private List<HistoryRecordModel> list;
    private Context mContext;
    private OnItemClickListener listener;

    public HistoryRecordAdapter1(Context context, List<HistoryRecordModel> list, OnItemClickListener listener) {
        this.mContext = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public HistoryRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent with attachToRoot false, so the item root gets
        // layout params from the RecyclerView and the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_record_1, parent, false);
        return new HistoryRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryRecordViewHolder holder, final int position) {
        HistoryRecordModel model = list.get(position);
        // Hidden connectors use INVISIBLE to keep their space. Example: with 2 records, row 0
        // hides iv_top and shows iv_bottom, and row 1 shows iv_top and hides iv_bottom.
        holder.iv_top.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.iv_bottom.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        holder.tv_time.setText(model.getTime());
        holder.tv_desc.setText(model.getDesc());
        holder.tv_end.setText(model.getEndStr());

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time. The listener is called without a
                // check, so it must be non-null.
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
        TextView tv_desc;
        TextView tv_end;

        public HistoryRecordViewHolder(View view) {
            super(view);
            this.view = view;
            this.iv_top = view.findViewById(R.id.iv_top);
            this.iv_bottom = view.findViewById(R.id.iv_bottom);
            this.tv_time = view.findViewById(R.id.tv_time);
            this.tv_desc = view.findViewById(R.id.tv_desc);
            this.tv_end = view.findViewById(R.id.tv_end);
        }
    }

}
