/*
 * Shows a list of strings as a popup menu with one row per string, a highlighted current row and a
 * cancel area that dismisses. Builder copies the list, click listener and current index into the
 * dialog. onCreate then looks up the views, attaches a vertical LinearLayoutManager and sets the
 * adapter. The inner adapter reads the dialog's mCurrentIndex and mListener directly. It styles
 * the first, last and middle rows with different backgrounds and reports a tapped row's position
 * to the listener.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;
import com.android.bjcr.util.ScreenUtil;

import java.util.List;

public class ListDialog extends BaseDialog {

    private Context mContext;
    private List<String> mList;
    private OnItemClickListener mListener;

    /**
     * Index of the row to highlight. Builder defaults it to -1, which matches no position, so no
     * row is highlighted unless setCurrentIndex was called.
     */
    private int mCurrentIndex;

    private RecyclerView rv_list;
    private RelativeLayout rl_cancel;

    private ListDialog(Context mContext) {
        super(mContext, R.style.dialogTheme);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        initView();
        // Must follow initView, since setView uses the rv_list found there.
        setView();
    }

    private void initView() {
        rv_list = findViewById(R.id.rv_list);
        rl_cancel = findViewById(R.id.rl_cancel);

        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_list.setLayoutManager(manager);

        setList();
    }

    /**
     * mList must be non-null by the time the dialog is shown, because its size is read here.
     */
    private void setList() {
        rv_list.setAdapter(new ListAdapter(mList));
        // Beyond five items, the list height is fixed to five times 60dp, converted to pixels by
        // ScreenUtil.dip2px, so extra rows scroll. With five or fewer items, the layout's own
        // height stands.
        if (mList.size() > 5) {
            rv_list.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(mContext, 60.0F) * 5));
        }
    }

    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {
        private List<String> list;

        public ListAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_list, parent, false);
            return new ListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ListViewHolder holder, int position) {
            holder.tv_item.setText(list.get(position));
            // The divider under the last row is hidden. Rows are recycled, so the other branch
            // must show it again.
            if (position == list.size() - 1) {
                holder.v_line.setVisibility(View.GONE);
            } else {
                holder.v_line.setVisibility(View.VISIBLE);
            }
            // These background colors are overwritten below by position-based drawables in every
            // case except the selected middle row; only the text color set here survives.
            if (mCurrentIndex == position) {
                holder.tv_item.setTextColor(mContext.getResources().getColor(R.color.theme));
                holder.tv_item.setBackgroundColor(mContext.getResources().getColor(R.color.theme_10));
            } else {
                holder.tv_item.setTextColor(mContext.getResources().getColor(R.color.c_333333));
                holder.tv_item.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // A single item is both first and last, so it takes the fully rounded, shadowed
            // background. Otherwise the first row is rounded on top and the last row on the
            // bottom.
            if (position == 0) {
                if (list.size() == 1) {
                    holder.view.setBackgroundResource(R.drawable.bg_radio_white_8_shadow);
                    if (mCurrentIndex == position) {
                        holder.tv_item.setBackgroundResource(R.drawable.bg_radio_theme10_8_shadow);
                    } else {
                        holder.tv_item.setBackgroundResource(R.drawable.bg_radio_white_8_shadow);
                    }
                } else {
                    holder.view.setBackgroundResource(R.drawable.bg_radio_white_8_top);
                    if (mCurrentIndex == position) {
                        holder.tv_item.setBackgroundResource(R.drawable.bg_radio_theme10_8_top);
                    } else {
                        holder.tv_item.setBackgroundResource(R.drawable.bg_radio_white_8_top);
                    }
                }
            } else if (position == list.size() - 1) {
                holder.view.setBackgroundResource(R.drawable.bg_radio_white_8_bottom_shadow);
                if (mCurrentIndex == position) {
                    holder.tv_item.setBackgroundResource(R.drawable.bg_radio_theme10_8_bottom_shadow);
                } else {
                    holder.tv_item.setBackgroundResource(R.drawable.bg_radio_white_8_bottom_shadow);
                }
            } else {
                holder.view.setBackgroundResource(R.drawable.item_bg_1);
                if (mCurrentIndex == position) {
                    // A selected middle row gets a flat highlight color, since it needs no rounded
                    // corners.
                    holder.tv_item.setBackgroundColor(mContext.getResources().getColor(R.color.theme_10));
                } else {
                    holder.tv_item.setBackgroundResource(R.drawable.item_bg_1);
                }
            }
            holder.tv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. A listener must have been set
                    // through the Builder before rows are tapped, and dismissing is left to it.
                    mListener.onClick(ListDialog.this, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the whole row view, whose background is set per position, plus the text view and
         * the divider.
         */
        public class ListViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_item;
            View v_line;

            public ListViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                tv_item = itemView.findViewById(R.id.tv_item);
                v_line = itemView.findViewById(R.id.v_line);
            }
        }
    }

    public static abstract class OnItemClickListener {
        public abstract void onClick(ListDialog dialog, int position);
    }

    public static class Builder {
        private Context mContext;
        private List<String> list;
        private OnItemClickListener listener;
        /**
         * -1 matches no adapter position, so no row is highlighted by default.
         */
        private int currentIndex = -1;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setList(List<String> list) {
            this.list = list;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
            return this;
        }

        public ListDialog build() {
            ListDialog dialog = new ListDialog(mContext);
            dialog.mList = list;
            dialog.mListener = listener;
            dialog.mCurrentIndex = currentIndex;
            return dialog;
        }
    }
}
