/*
 * Bottom sheet that lists strings under a title and marks one as selected with an icon.
 * Builder.build() copies the title, list, listener and current index into a new dialog. onCreate
 * then runs initView for the title and close icon, and setView to attach a RecyclerView with the
 * adapter. Tapping a row reports its position and the dialog to OnItemClickListener without
 * closing the dialog, so the listener decides whether to dismiss.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;
import com.android.bjcr.util.StringUtil;

import java.util.List;

public class BottomList2Dialog extends BaseDialog {

    private TextView tv_title;
    private ImageView iv_close;
    private RecyclerView rv_list;

    private String mTitle;
    private List<String> mList;
    private OnItemClickListener mListener;
    /**
     * Position shown as selected. The Builder defaults it to -1, which matches no row because
     * positions start at 0.
     */
    private int mCurrentIndex;
    private Context mContext;

    public static abstract class OnItemClickListener {
        public abstract void onClick(BottomList2Dialog dialog, int position);
    }

    private BottomList2Dialog(Context context) {
        super(context, R.style.dialogTheme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_list_2);
        initView();
        setView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        rv_list = findViewById(R.id.rv_list);
        iv_close = findViewById(R.id.iv_close);

        // The title is shown in both cases; when StringUtil.isEmpty reports it empty, the
        // please_chose string is used instead.
        if (StringUtil.isEmpty(mTitle)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(R.string.please_chose);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(mTitle);
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void setView() {
        // A LinearLayoutManager with default settings lays the rows out vertically.
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        setList();
    }

    private void setList() {
        rv_list.setAdapter(new ListAdapter(mList));
    }

    /**
     * Holds the list as passed in and reads its size and items on every bind, inflating
     * item_bottom_dialog_frag rows.
     */
    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {

        private List<String> list;

        public ListAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_dialog_frag, parent, false);
            return new ListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
            holder.tv_choose_content.setText(list.get(position));

            // Example: with current index 2, only the third row shows the selected icon; with the
            // default -1, none does. Rows are recycled, so the icon visibility is set in both
            // branches.
            if (mCurrentIndex == position) {
                holder.iv_selected_icon.setVisibility(View.VISIBLE);
            } else {
                holder.iv_selected_icon.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the dialog itself so the listener can dismiss it after handling the
                    // choice.
                    mListener.onClick(BottomList2Dialog.this, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {

            private View view, v_line;
            private TextView tv_choose_content;
            private ImageView iv_selected_icon;

            /**
             * Looks up the row's views once, so binding only sets text and visibility.
             */
            public ListViewHolder(@NonNull View itemView) {
                super(itemView);

                this.view = itemView;
                tv_choose_content = itemView.findViewById(R.id.tv_choose_content);
                iv_selected_icon = itemView.findViewById(R.id.iv_selected_icon);
                v_line = itemView.findViewById(R.id.v_line);
            }
        }
    }

    @Override
    public boolean isBottom() {
        return true;
    }

    public static class Builder {
        private Context context;

        private String title;
        private List<String> list;
        private OnItemClickListener listener;

        /**
         * -1 means no row is marked selected unless setCurrentIndex is called.
         */
        private int currentIndex = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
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

        public BottomList2Dialog build() {
            BottomList2Dialog bottomListDialog = new BottomList2Dialog(context);
            bottomListDialog.mTitle = this.title;
            bottomListDialog.mList = this.list;
            bottomListDialog.mListener = this.listener;
            bottomListDialog.mCurrentIndex = this.currentIndex;
            return bottomListDialog;
        }
    }
}
