/*
 * Renders a list of day labels, each row holding a nested RecyclerView of that day's bills. The
 * day strings are keys into the shared map, so every entry in list needs a map entry. A missing
 * key would hand ConsumptionAdapter a null list, which fails as soon as it counts its items.
 */
package com.android.bjcr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.model.community.BillModel;

import java.util.List;
import java.util.Map;

public class ConsumptionDayAdapter extends RecyclerView.Adapter<ConsumptionDayAdapter.DayDetailViewHolder> {
    private Context mContext;
    private List<String> list;
    private Map<String, List<BillModel>> map;
//initial values  初始化参数
    public ConsumptionDayAdapter(Context context, List<String> list, Map<String, List<BillModel>> map) {
        this.mContext = context;
        this.list = list;
        this.map = map;
    }

    @Override
    public DayDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_consumption_day, null);
        return new DayDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DayDetailViewHolder holder, int position) {

        holder.tv_title.setText(list.get(position));
        // A new layout manager and adapter are set on every bind because holders are reused across
        // days, and the nested list must show the bills for the day now at this position.
        holder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv_list.setAdapter(new ConsumptionAdapter(mContext,map.get(list.get(position))));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class DayDetailViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_title;
        RecyclerView rv_list;

        public DayDetailViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tv_title = view.findViewById(R.id.tv_title);
            rv_list = view.findViewById(R.id.rv_list);
        }
    }
}
