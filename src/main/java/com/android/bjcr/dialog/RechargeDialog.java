/*
 * Shows a full-width dialog at the bottom of the screen that lays a list of amount strings out in
 * a grid and reports which cell was tapped. A caller fills a Builder with a context, the strings
 * and an OnItemClickListener, then calls build, which writes those values into the dialog's
 * fields. Later, onCreate inflates the layout, wires the left area, sizes the window, and hands
 * the list to a RechargeAdapter. Each cell's click passes this dialog and the cell's position to
 * the listener, which then decides what happens next.
 */
package com.android.bjcr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bjcr.R;

import java.util.List;

public class RechargeDialog extends Dialog {
    private Context mContext;
    /**
     * Receives grid taps; it is assigned by Builder.build before the dialog is shown.
     */
    private OnItemClickListener listener;
    private RelativeLayout rl_left,rl_right;
    private GridView gv_recharge;
    //数据列表
    private List<String> mList;

    /**
     * Applies the dialogTheme style. The list and the listener are not constructor arguments, so
     * Builder sets them right after calling this.
     */
    public RechargeDialog(Context context) {
        super(context, R.style.dialogTheme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain rl_left, rl_right and gv_recharge. initView runs before setView
        // so that gv_recharge is already found when the adapter is attached.
        setContentView(R.layout.diaolg_recharge);
        initView();
        setView();
    }

    private void initView() {
        rl_left = findViewById(R.id.rl_left);
        rl_right = findViewById(R.id.rl_right);
        gv_recharge = findViewById(R.id.gv_recharge);
        // Runs after setContentView has been called, so the width and gravity changes apply to
        // this dialog's window.
        setPosition();
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left area only closes the dialog; it does not notify the listener.
                dismiss();
            }
        });

        rl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void setView() {
        // mList is read here, during onCreate, so the list must be given to the Builder before the
        // dialog is first shown; the adapter keeps that same List reference.
        gv_recharge.setAdapter(new RechargeAdapter(mContext,mList));
    }


    //点击条目点击接口
    public abstract static class OnItemClickListener {
        /**
         * position is the grid index of the tapped cell, which is the same index as in the list
         * passed to Builder.setList.
         */
        public abstract void onClick(RechargeDialog dialog, int position);
    }

    private void setPosition() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);// 设置生成的位置
        // The width is the full display width in pixels, e.g. 1080 on a 1080-pixel-wide screen, so
        // with LEFT gravity the dialog spans the whole screen.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
    }

    //数据适配器
    private class RechargeAdapter extends BaseAdapter {
        private List<String> list;
        private LayoutInflater inflater;

        public RechargeAdapter(Context context, List<String> list) {
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The count is read directly from the list that the Builder handed in.
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // A recycled cell passed in by the GridView is reused, and its holder is taken from
            // the view tag instead of looking up its views again.
            AmountViewHolder holder;
            if (convertView == null) {
                // Inflating with a null parent means the layout_ attributes on item_recharge's
                // root are not applied.
                convertView = inflater.inflate(R.layout.item_recharge, null);
                holder = new AmountViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AmountViewHolder) convertView.getTag();
            }
            String amount = list.get(position);
            // Appending "" leaves a non-null string unchanged; a null element would show as the
            // text null.
            holder.tv_money.setText(amount + "");
            // The click listener is set again on every bind so that a recycled cell reports its
            // current position, not the one it was first created for.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(RechargeDialog.this, position);
                }
            });
            return convertView;
        }

        /**
         * Holds the cell's root view and its amount label so getView avoids repeated findViewById
         * calls.
         */
        public class AmountViewHolder {
            TextView tv_money;
            View view;

            public AmountViewHolder(View v) {
                view = v;
                tv_money = v.findViewById(R.id.tv_money);
            }
        }
    }

    /**
     * Collects the values a RechargeDialog cannot take in its constructor; build copies them into
     * the new dialog's fields, passing the list by reference.
     */
    public static class Builder {
        private Context context;
        private OnItemClickListener listener;
        private List<String> list;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setList(List<String> list) {
            this.list = list;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public RechargeDialog build() {
            RechargeDialog dialog = new RechargeDialog(context);
            dialog.mList = list;
            dialog.listener = listener;
            return dialog;
        }
    }
}
