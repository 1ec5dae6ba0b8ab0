/*
 * Lists one day's bills, one row per BillModel, showing each bill's title, its amount and a
 * divider under every row except the last.
 */
package com.android.bjcr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.model.community.BillModel;

import java.util.List;

public class ConsumptionAdapter extends RecyclerView.Adapter<ConsumptionAdapter.DetailViewHolder> {
    private Context mContext;
    private List<BillModel> list;

    public ConsumptionAdapter(Context context, List<BillModel> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_consumption, null);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {

        BillModel model = list.get(position);
        holder.tv_title.setText(model.getTitle());
        long payAmount;
        // A bill with payStatus 1 shows the paid amount and any other status shows the billed
        // amount. Both are strings parsed as long, so a non-numeric value throws. The value is
        // divided by 100 as a float and shown after the fullwidth yen sign, so 1250 shows ¥12.5
        // and 1200 shows ¥12.0.
        if (model.getPayStatus() == 1) {
            payAmount = Long.parseLong(model.getPayAmount());
        } else {
            payAmount = Long.parseLong(model.getBillAmount());
        }
        // amounts are stored in cents
        holder.tv_money.setText("\uffe5" + (float) payAmount / 100);
        // The divider is hidden only at position size - 1, so no line appears under the final row.
        holder.v_line.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_title, tv_money;
        View v_line;

        public DetailViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tv_title = view.findViewById(R.id.tv_title);
            tv_money = view.findViewById(R.id.tv_money);
            v_line = view.findViewById(R.id.v_line);
        }
    }
}
