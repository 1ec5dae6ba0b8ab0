/*
 * Supplies plain text rows to a wheel picker. The base adapter holds the string list and asks this
 * subclass for three things: the row layout, a holder built from each inflated view, and binding
 * that writes one string into the row's text view.
 */
package com.android.bjcr.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.view.WheelSingleBaseAdapter;

import java.util.ArrayList;

public class WheelSimpleAdapter extends WheelSingleBaseAdapter<WheelSimpleAdapter.SingleViewHolder> {
    public WheelSimpleAdapter(ArrayList<String> arrData) {
        super(arrData);
    }

    @Override
    public SingleViewHolder getViewHolder(View view) {
        return new SingleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleViewHolder holder, int position) {
        // Each row shows the string at this position in the base class's data list.
        holder.tv_content.setText(getDatas().get(position));
    }

    @Override
    public int getLayout() {
        return R.layout.item_wheel_third_dialog;
    }

    class SingleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        public SingleViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
