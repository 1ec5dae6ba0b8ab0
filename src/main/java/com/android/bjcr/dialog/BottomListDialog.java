/*
 * Bottom sheet that lists strings, optionally under a title and subtitle bar, highlights the
 * current item and has a cancel row. Builder.build() copies the settings into a new dialog.
 * onCreate runs initView to configure the top bar and cancel row, then setView to attach the
 * RecyclerView and cap its height. A tapped item's position goes to OnItemClickListener together
 * with the dialog; only the cancel row closes the dialog by itself.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;

import java.util.List;

public class BottomListDialog extends BaseDialog {

    private LinearLayout ll_top_bar;
    private TextView tv_title, tv_subtitle;
    private RecyclerView rv_list;
    private RelativeLayout rl_cancel;

    private String mTitle, mSubtitle;
    private List<String> mList;
    private OnItemClickListener mListener;
    /**
     * Highlighted position. The Builder default of -1 matches no row, so nothing is highlighted.
     */
    private int mCurrentIndex;
    private Context mContext;

    public static abstract class OnItemClickListener {
        public abstract void onClick(BottomListDialog dialog, int position);
    }

    private BottomListDialog(Context context) {
        super(context, R.style.dialogTheme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_list);
        initView();
        setView();
    }

    private void initView() {
        ll_top_bar = findViewById(R.id.ll_top_bar);
        tv_title = findViewById(R.id.tv_title);
        tv_subtitle = findViewById(R.id.tv_subtitle);
        rv_list = findViewById(R.id.rv_list);
        rl_cancel = findViewById(R.id.rl_cancel);

        // The subtitle is only considered when a title is present; with an empty title the whole
        // top bar is hidden, subtitle included.
        if (StringUtil.isEmpty(mTitle)) {
            ll_top_bar.setVisibility(View.GONE);
        } else {
            ll_top_bar.setVisibility(View.VISIBLE);

            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(mTitle);

            if (StringUtil.isEmpty(mSubtitle)) {
                tv_subtitle.setVisibility(View.GONE);
            } else {
                tv_subtitle.setVisibility(View.VISIBLE);
                tv_subtitle.setText(mSubtitle);
            }
        }

        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setView() {
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));

        setList();
    }

    private void setList() {
        rv_list.setAdapter(new ListAdapter(mList));

        // More than five items fixes the list height at five rows of 60dp, so the rest scroll;
        // width -1 is MATCH_PARENT. Example: 8 items on a screen where 60dp is 180px give a
        // 900px-tall list showing five rows. With five or fewer items, the layout's own height
        // stays.
        if (mList.size() > 5) {
            rv_list.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtil.dip2px(mContext, 60) * 5));
        }
    }

    /**
     * Holds the list as passed in and inflates item_dialog_list rows, each with a text and a
     * divider.
     */
    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {

        private List<String> list;

        public ListAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_list, parent, false);
            return new ListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
            holder.tv_item.setText(list.get(position));

            // The divider is hidden only under the last row: for 3 items, positions 0 and 1 show
            // it and position 2 does not.
            holder.v_line.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);

            // Rows are recycled, so both text and background colours are set on every bind;
            // otherwise a reused row could keep the highlight.
            if (mCurrentIndex == position) {
                holder.tv_item.setTextColor(mContext.getResources().getColor(R.color.theme));
                holder.tv_item.setBackgroundColor(mContext.getResources().getColor(R.color.theme_10));
            } else {
                holder.tv_item.setTextColor(mContext.getResources().getColor(R.color.c_333333));
                // Unselected rows get a transparent background when there is no title bar and a
                // white one when there is.
                if (StringUtil.isEmpty(mTitle)) {
                    holder.tv_item.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                } else {
                    holder.tv_item.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }

            // Reports the position and the dialog; the dialog stays open unless the listener
            // dismisses it.
            holder.tv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClick(BottomListDialog.this, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {

            private View view, v_line;
            private TextView tv_item;

            public ListViewHolder(@NonNull View itemView) {
                super(itemView);

                this.view = itemView;
                tv_item = itemView.findViewById(R.id.tv_item);
                v_line = itemView.findViewById(R.id.v_line);
            }
        }
    }

    @Override
    public boolean isBottom() {
        return true;
    }

    /**
     * An unset title stays null, which hides the top bar. The list must be set before the dialog
     * is shown, because setList reads its size.
     */
    public static class Builder {
        private Context context;

        private String title, subtitle;
        private List<String> list;
        private OnItemClickListener listener;

        private int currentIndex = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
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

        public BottomListDialog build() {
            BottomListDialog bottomListDialog = new BottomListDialog(context);
            bottomListDialog.mTitle = this.title;
            bottomListDialog.mSubtitle = this.subtitle;
            bottomListDialog.mList = this.list;
            bottomListDialog.mListener = this.listener;
            bottomListDialog.mCurrentIndex = this.currentIndex;
            return bottomListDialog;
        }
    }
}
