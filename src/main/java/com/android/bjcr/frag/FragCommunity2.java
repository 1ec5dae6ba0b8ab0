/*
 * Builds the community tab screen: a five-column grid of ten menu shortcuts, a vertical list of
 * property notices and an image banner, all filled from in-memory arrays and lists. onViewCreated
 * calls initView, which wires the three adapters to the bound views before getData refills the
 * shared notice and banner lists and notifies the adapters. Clicks from the community label, the
 * more-notices button and every menu cell come back to one onClick, which tells menu cells apart
 * by the drawable id stored as their tag; notice rows report through onItemClick. Most actions
 * only show a toast; confirming the community dialog opens ChangeCommunityActivity.
 */
package com.android.bjcr.frag;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.ChangeCommunityActivity;
import com.android.bjcr.adapter.AdCircleImageAdapter;
import com.android.bjcr.adapter.PropertyNoticeAdapter;
import com.android.bjcr.base.BaseSuperFragment;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.community.PropertyNoticeModel;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;

/**
 * The fragment is its own listener for view clicks and notice-row clicks, so one instance receives
 * every interaction on this screen.
 */
public class FragCommunity2 extends BaseSuperFragment implements View.OnClickListener, PropertyNoticeAdapter.OnItemClickPropertyListener {

    @BindView(R.id.tv_community_choose)
    TextView tvCommunityChoose;
    @BindView(R.id.banner_community)
    Banner bannerCommunity;
    @BindView(R.id.rv_menu_community)
    RecyclerView rvMenuCommunity;
    @BindView(R.id.rv_notice_community)
    RecyclerView rvNoticeCommunity;
    @BindView(R.id.lookout_more_notice)
    AppCompatButton lookoutMoreNotice;

    /**
     * Created in initView; getData calls notifyDataSetChanged on it, so it must exist before
     * getData runs.
     */
    private PropertyNoticeAdapter propertyNoticeAdapter;
    private AdCircleImageAdapter adImageAdapter;

    /**
     * getData refills these same list objects in place and then notifies the adapters that were
     * constructed with them, instead of building new lists.
     */
    private ArrayList<PropertyNoticeModel> propertyNoticeModels = new ArrayList<>();
    private ArrayList<String> adListData = new ArrayList<>();

    /**
     * Factory with an empty argument Bundle; nothing in this class reads the arguments.
     */
    public static FragCommunity2 newInstance() {
        Bundle args = new Bundle();
        FragCommunity2 fragment = new FragCommunity2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * 初始化view组件
     */
    private void initView() {
        //初始化社区功能部分的adapter
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5, RecyclerView.VERTICAL, false);
        // Five spans per row, so the ten menu entries lay out as two rows of five.
        rvMenuCommunity.setLayoutManager(gridLayoutManager);
        rvMenuCommunity.setAdapter(new MenuRvAdapter());
        //初始化公告部分的adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvNoticeCommunity.setLayoutManager(linearLayoutManager);
        // Adds a 16dp gap, converted to pixels by ScreenUtil, below every notice row.
        rvNoticeCommunity.addItemDecoration(new SpacesItemDecoration(ScreenUtil.dip2px(getContext(), 16)));
        // The fragment itself is passed as the row click listener, so taps on notices land in
        // onItemClick.
        propertyNoticeAdapter = new PropertyNoticeAdapter(propertyNoticeModels, this);
        rvNoticeCommunity.setAdapter(propertyNoticeAdapter);
        //初始化广告栏图片的adapter
        adImageAdapter = new AdCircleImageAdapter(getContext(), adListData);
        // Chained banner setup: gallery-style paging, a circle page indicator, and the fragment
        // registered as lifecycle owner for the banner.
        bannerCommunity.setAdapter(adImageAdapter).setBannerGalleryEffect(18, 10)
                .setIndicator(new CircleIndicator(getContext()))
                .addBannerLifecycleObserver(this);
        //获取数据源
        getData();
        // Both listeners point at this fragment; onClick tells the two views apart by id.
        lookoutMoreNotice.setOnClickListener(this);
        tvCommunityChoose.setOnClickListener(this);
    }


    /**
     * 获取数据源部分
     */
    private void getData() {
        propertyNoticeModels.clear();
        // Builds five notices with i from 0 to 4, appending i to title, content and time string so
        // rows differ; for example i = 2 gives the title 物业公告2.
        for (int i = 0; i < 5; i++) {
            PropertyNoticeModel propertyNoticeModel = new PropertyNoticeModel();
            propertyNoticeModel.setContent("物业公告:请注意现在是上午十二点五十,请大家拿上自己的身份证到物业办了相关手续" + i);
            propertyNoticeModel.setTitle("物业公告" + i);
            propertyNoticeModel.setTimeStr("2020-10-14 13:0" + i);
            propertyNoticeModel.setIconStr("https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg");
            propertyNoticeModels.add(propertyNoticeModel);
        }
        // One full refresh after all five notices are added, rather than a notification per item.
        propertyNoticeAdapter.notifyDataSetChanged();
        // Each list is cleared before its entries are appended.
        adListData.clear();
        adListData.add("https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg");
        adListData.add("https://img.zcool.cn/community/01639a56fb62ff6ac725794891960d.jpg");
        adListData.add("https://img.zcool.cn/community/01270156fb62fd6ac72579485aa893.jpg");
        adListData.add("https://img.zcool.cn/community/01233056fb62fe32f875a9447400e1.jpg");
        adListData.add("https://img.zcool.cn/community/016a2256fb63006ac7257948f83349.jpg");
        // Same pattern for the banner: five image URLs, then a single refresh.
        adImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by the clicked view's id; an id not listed falls through with no action.
        switch (v.getId()) {
            case R.id.tv_community_choose:
                // The dialog is built without a title; cancel only dismisses it, while confirm
                // opens the community-change screen and shows a toast.
                TipDialog tipDialog = new TipDialog.Builder(getContext()).setShowTitle(false).setTip(getResources().getString(R.string.tipdialog_no_cummunity_show))
                        .setCancelText(getResources().getString(R.string.cancel))
                        .setConfirmText(getResources().getString(R.string.bind_community)).setListener(new TipDialog.OnTipCLickListener() {
                            @Override
                            public void cancel(TipDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void confirm(TipDialog dialog) {
                                //确定后跳转到绑定小区界面
                                jumpToChangeCommunity();
                                ToastUtil.showToast("跳转到绑定社区界面");
                            }
                        }).build();
                tipDialog.show();
                break;
            case R.id.lookout_more_notice:
                ToastUtil.showToast("跳转到公告列表中");
                break;
            // All menu cells share this id, so the cell is identified by its tag, which
            // onBindViewHolder sets to the cell's drawable resource id; the cast unboxes that
            // Integer.
            case R.id.item_community_menu_cstl:
                //点击各个菜单按钮进行的处理
                clickMenu((int) v.getTag());
                break;
        }
    }

    //跳转到小区绑定界面
    private void jumpToChangeCommunity() {
        // Explicit intent with no extras, started from this fragment.
        Intent changeCommunityIntent = new Intent(getActivity(), ChangeCommunityActivity.class);
        startActivity(changeCommunityIntent);
    }

    //点击各个菜单进行处理
    private void clickMenu(int drawable) {
        //以菜单图片资源id区分各菜单项
        switch (drawable) {
            case R.mipmap.complaint_praise:
                ToastUtil.showToast("complaint_praise");
                break;
            case R.mipmap.one_click_open_door:
                ToastUtil.showToast("one_click_open_door");
                break;
            case R.mipmap.visitor_access:
                ToastUtil.showToast("visitor_access");
                break;
            case R.mipmap.butler_service:
                ToastUtil.showToast("butler_service");
                break;
            case R.mipmap.convenient_life:
                ToastUtil.showToast("convenient_life");
                break;
            case R.mipmap.neighborhood_interaction:
                ToastUtil.showToast("neighborhood_interaction");
                break;
            case R.mipmap.one_click_security:
                ToastUtil.showToast("one_click_security");
                break;
            case R.mipmap.park_supermarket:
                ToastUtil.showToast("park_supermarket");
                break;
            case R.mipmap.property_payment:
                ToastUtil.showToast("property_payment");
                break;
            case R.mipmap.report_for_repair:
                ToastUtil.showToast("report_for_repair");
                break;
        }
    }

    @Override
    public void onItemClick(PropertyNoticeModel info) {
        ToastUtil.showToast("跳转到公告详情中");
    }


    /**
     * Inner class, so each instance holds a reference to the fragment; it sets only a bottom
     * offset, so the last row also gets the gap below it.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom = space;
        }
    }

    /**
     * Parallel to MENU_DRAWABLE: index i gives the title shown beside drawable i, so both arrays
     * must keep the same order and length.
     */
    private static final String[] MENU_TITLE = new String[]{
            "一键开门", "访客通行", "一键安防", "报修报事", "管家服务", "园区超时", "物业缴费", "便民生活", "邻里互动", "投诉表扬"
    };

    private static final int[] MENU_DRAWABLE = new int[]{
            R.mipmap.one_click_open_door, R.mipmap.visitor_access, R.mipmap.one_click_security,
            R.mipmap.report_for_repair,
            R.mipmap.butler_service, R.mipmap.park_supermarket, R.mipmap.property_payment,
            R.mipmap.convenient_life, R.mipmap.neighborhood_interaction, R.mipmap.complaint_praise
    };

    /**
     * 自定义的菜单adapter
     */
    class MenuRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Every cell uses the item_community_menu layout and a single view type.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_menu, parent, false);
            return new MenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Always true here, because onCreateViewHolder only creates MenuViewHolder.
            if (holder instanceof MenuViewHolder) {
                MenuViewHolder viewHolder = (MenuViewHolder) holder;
                viewHolder.imageView.setImageResource(MENU_DRAWABLE[position]);
                viewHolder.textView.setText(MENU_TITLE[position]);
                // Tag and listener are set on every bind because recycled holders move between
                // positions; the tag carries the drawable id that clickMenu switches on.
                holder.itemView.setTag(MENU_DRAWABLE[position]);
                holder.itemView.setOnClickListener(FragCommunity2.this);
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from MENU_DRAWABLE, so MENU_TITLE must hold at least as many entries
            // or binding would index past its end.
            return MENU_DRAWABLE.length;
        }

        class MenuViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            ImageView imageView;

            /**
             * Looks up the two child views once per holder, so binding needs no findViewById.
             */
            public MenuViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.item_community_menu_tv);
                imageView = itemView.findViewById(R.id.item_community_menu_img);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_community2;
    }
}
