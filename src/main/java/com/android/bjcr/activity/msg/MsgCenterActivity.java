/*
 * Message-center screen: two tappable rows open the notice and home-relevant screens, and a
 * RecyclerView lists device types, each with an icon and a name. onCreate inflates the layout, and
 * initView sets the title, creates mList, attaches a linear layout manager and registers this
 * activity for clicks on both rows. getData then calls setList to attach a DeviceAdapter over
 * mList. onClick dispatches on the clicked view's id to one of two skip methods, and each opens
 * its target activity through jumpAct.
 */
package com.android.bjcr.activity.msg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.SimpleDeviceModel;
import com.android.bjcr.util.IconUtil;
import com.android.bjcr.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_notice)
    RelativeLayout rl_notice;
    @BindView(R.id.rl_home_relevant)
    RelativeLayout rl_home_relevant;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private List<SimpleDeviceModel> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_msg_center);
        initView();
        getData();
    }

    private void initView() {
        setTopBarTitle(R.string.my_msg);
        mList = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // The activity implements View.OnClickListener, so passing it here with both rows makes
        // onClick below the handler for their taps.
        bindOnClickLister(this, new View[]{rl_notice, rl_home_relevant});
    }

    private void getData() {
        setList();
    }

    private void setList() {
        rv_list.setAdapter(new MsgCenterActivity.DeviceAdapter(this, mList));
    }


    @Override
    public void onClick(View v) {
        // Only the two row ids are handled; any other id matches no case and the click does
        // nothing.
        switch (v.getId()) {
            case R.id.rl_notice:
                skipToNotice();
                break;
            case R.id.rl_home_relevant:
                skipToHomeRelevant();
                break;

        }
    }

    private void skipToNotice() {
        jumpAct(null, NoticeActivity.class);
    }

    private void skipToHomeRelevant() {
        jumpAct(null, HomeMsgActivity.class);
    }


    /**
     * Binds each SimpleDeviceModel to an item_msg_dev_type row. It holds the activity's mList by
     * reference rather than a copy.
     */
    private class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {
        private Context mContext;
        private List<SimpleDeviceModel> list;

        public DeviceAdapter(Context context, List<SimpleDeviceModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_dev_type, null);
            return new DeviceAdapter.DeviceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DeviceViewHolder viewHolder, int position) {

            // The icon and the title both come from the same productModel value: IconUtil returns
            // a drawable resource id for it, and StringUtil returns a display name. The position
            // index stays below list.size() because getItemCount reports that size.
            viewHolder.iv_icon.setImageResource(IconUtil.getDeviceIcon(list.get(position).getProductModel()));
            viewHolder.tv_title.setText(StringUtil.getDeviceTypeNameFromCategory(list.get(position).getProductModel()));

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class DeviceViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_icon;
            TextView tv_title, tv_num, tv_num_red;

            public DeviceViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                iv_icon = itemView.findViewById(R.id.iv_icon);
                tv_num_red = itemView.findViewById(R.id.tv_num_red);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_num = itemView.findViewById(R.id.tv_num);
            }
        }
    }
}
