/*
 * Shows the user's wallet. onCreate reads a UserInfoModel from the "model" intent extra. initView
 * creates the empty day list and the day-to-bills map and wires the three click targets. getData
 * then runs setView, which fills the avatar and attaches a ConsumptionDayAdapter. That adapter is
 * given the same dayList and mMap objects, so it renders whatever grouping initData builds: one
 * row per day, each with a nested bill list.
 */
package com.android.bjcr.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.adapter.ConsumptionDayAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.RechargeDialog;
import com.android.bjcr.model.community.BillModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WalletActivity extends BaseActivity implements View.OnClickListener {
    //头像
    @BindView(R.id.iv_head)
    NiceImageView iv_head;
    @BindView(R.id.tv_money)
    TextView tv_money;
    //充值
    @BindView(R.id.ll_recharge)
    LinearLayout ll_recharge;
    //退现
    @BindView(R.id.btn_withdrawal)
    Button btn_withdrawal;
    //更多详情
    @BindView(R.id.tv_more_detail)
    TextView tv_more_detail;
    // bill list grouped by day
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
//bill models list
    private List<BillModel> billList;
    //day list
    private List<String> dayList;
    //bills per day
    private Map<String, List<BillModel>> mMap;
    /**
     * User whose wallet is shown, taken from the "model" extra; setHead dereferences it with no
     * null check, so the launching intent must supply it.
     */
    private UserInfoModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallet);
    //user info
        mModel = getIntent().getParcelableExtra("model");
        //initialise view
        initView();
        //getdata
        getData();
    }

    /**
     * Must run before getData, because setList passes these collections to the adapter and rv_list
     * needs a layout manager before it can lay out rows.
     */
    private void initView() {
        setTopBarTitle(R.string.wallet);
        //new arraylist bill model call billList
        billList = new ArrayList<BillModel>();
        dayList = new ArrayList<String>();
        mMap = new LinkedHashMap<String, List<BillModel>>();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        bindOnClickLister(this, new View[]{ll_recharge, btn_withdrawal, tv_more_detail});
    }

    /**
     * Groups billList by day. Each billTime is parsed as a long, so a non-numeric value throws
     * NumberFormatException, and is formatted with the time_type_2 pattern. dayList keeps days in
     * first-seen order. Example: bills A on day1, B on day2 and C on day1 give dayList [day1,
     * day2], with day1 mapped to [A, C] and day2 to [B].
     */
    private void initData() {
        for (BillModel model : billList) {
            String date = StringUtil.getDate(Long.parseLong(model.getBillTime()), getResources().getString(R.string.time_type_2));
            // Each pass builds a new list, copies in the day's existing bills and then replaces
            // the map entry, so lists stored earlier are never changed in place.
            List<BillModel> list=new ArrayList<BillModel>();
            if (dayList.contains(date)) {
                list.addAll(mMap.get(date));
                list.add(model);
            } else {
                dayList.add(date);
                list.add(model);
            }
            mMap.put(date, list);
        }
    }


    private void getData() {
    setView();
    }

    private void setView() {
        setHead();
        setList();
    }

    /**
     * The avatar comes from the model's icon URL first, then from the head stored locally under
     * the user's id, and otherwise from a bundled image: gender 1 picks the man image, any other
     * value the woman image.
     */
    private void setHead() {
            if (!StringUtil.isEmpty(mModel.getIconUrl())) {
                Glide.with((Activity) this).load(mModel.getIconUrl()).into(iv_head);
            } else {
                String userHead = LocalStorageUtil.getUserHead(mModel.getId());
                if (StringUtil.isEmpty(userHead)) {
                    iv_head.setImageResource(mModel.getUserGender() == 1 ? R.mipmap.man_selected : R.mipmap.woman_selected);
                } else {
                    Glide.with((Activity) this).load(userHead).into(iv_head);
                }
            }

    }

    private void setList() {
        rv_list.setAdapter(new ConsumptionDayAdapter(this, dayList, mMap));
    }

    @Override
    public int getStatusBarColor() {
        return R.color.theme;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_recharge:
                //充值
                toRecharge();
                break;
            case R.id.btn_withdrawal:
                toWithdrawal();
                break;
            case R.id.tv_more_detail:
                //点击查看更多 详情
                toMoreDetail();
                break;

        }
    }

    /**
     * Offers nine fixed amounts, 100 to 4000, as strings; whichever is picked, the click handler
     * only shows a loading notice with a 3000 argument and the message.
     */
    private void toRecharge() {
        List<String> list = new ArrayList<String>();
        list.add(100+"");
        list.add(200+"");
        list.add(300+"");
        list.add(500+"");
        list.add(800+"");
        list.add(1000+"");
        list.add(2000+"");
        list.add(3000+"");
        list.add(4000+"");
        RechargeDialog.Builder builder = new RechargeDialog.Builder(WalletActivity.this).setOnItemClickListener(
                new RechargeDialog.OnItemClickListener() {
            @Override
            public void onClick(RechargeDialog dialog, int data) {
                showLoading(3000, "充值暂未开放");
            }
        }).setList(list);
        builder.build().show();
    }

    private void skipToRecharge() {

    }

    private void toWithdrawal() {

    }
    private void toMoreDetail() {

    }
}
