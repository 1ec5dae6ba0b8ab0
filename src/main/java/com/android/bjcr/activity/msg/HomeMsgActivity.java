/*
 * Shows a titled screen whose RecyclerView lists notice-style rows, one per string in mList.
 * onCreate inflates act_home_msg, then initView sets the title, creates mList and gives rv_list a
 * vertical linear layout manager. getData then calls setList, which attaches a NoticeAdapter built
 * over mList. HomeMsgActivity_ViewBinding assigns rv_list, so that field must be filled before
 * initView uses it.
 */
package com.android.bjcr.activity.msg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeMsgActivity extends BaseActivity {


    @BindView(R.id.rv_list)
    RecyclerView rv_list;


    /**
     * The adapter built in setList receives this same list instance, so it reads whatever the list
     * holds.
     */
    private List<String> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before initView, because rv_list lives in the inflated layout
        // and initView uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_msg);
        initView();
        getData();
    }

    private void initView() {
        setTopBarTitle(R.string.home_relevant);
        mList = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getData() {
        setList();
    }

    private void setList() {
        rv_list.setAdapter(new HomeMsgActivity.NoticeAdapter(this, mList));
    }

    /**
     * Inflates item_msg_notice for each row and caches its tv_title, tv_time and v_red_sign views
     * in the holder. The row count comes straight from the list it was given.
     */
    private class NoticeAdapter extends RecyclerView.Adapter<HomeMsgActivity.NoticeAdapter.NoticeViewHolder> {
        private Context mContext;
        private List<String> list;

        public NoticeAdapter(Context context, List<String> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_notice, null);
            return new HomeMsgActivity.NoticeAdapter.NoticeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HomeMsgActivity.NoticeAdapter.NoticeViewHolder viewHolder, int position) {


        }

        @Override
        public int getItemCount() {
            // Counts the list reference stored by the constructor, not a copy, so the count
            // follows changes to mList.
            return list.size();
        }

        public class NoticeViewHolder extends RecyclerView.ViewHolder {

            View view;
            TextView tv_title, tv_time;
            View v_red_sign;

            public NoticeViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_time = itemView.findViewById(R.id.tv_time);
                v_red_sign = itemView.findViewById(R.id.v_red_sign);
            }
        }
    }


}
