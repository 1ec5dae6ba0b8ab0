/*
 * Lists a community's property notices and opens one when it is tapped. getData asks the server
 * for the notices of communityId and maps each one into a display model for PropertyNoticeAdapter.
 * It also keeps the raw list, which the click handler reads by the same position. setViewVisible
 * switches between the list, an empty state and a network error state with a refresh link that
 * calls getData again. PropertyItemDecoration spaces the rows using the shared
 * DIVIDER_LINE_HEIGHT.
 */
package com.android.bjcr.activity.community;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrApplication;
import com.android.bjcr.R;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.CommunityNoticeModel;
import com.android.bjcr.model.community.PropertyNoticeModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.util.AppUtil;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyNoticeActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.iv_no_data)
    ImageView    iv_no_data;
    @BindView(R.id.tv_no_data)
    TextView     tv_no_data;
    @BindView(R.id.tv_refresh)
    TextView     tv_refresh;
    @BindView(R.id.top_bar)
    View         top_bar;

    // 页面显示状态
    private static final int NET_FAILED  = 0;
    private static final int NET_SUCCESS = 1;
    private static final int NO_DATA     = 2;

    /**
     * Static and computed only while it is still 0, so the 16dp pixel value is worked out once per
     * process and shared by every instance's decoration.
     */
    public static int DIVIDER_LINE_HEIGHT;
    /**
     * Display models in the same order as communityNoticeModels, so one adapter position indexes
     * both lists.
     */
    private ArrayList<PropertyNoticeModel> propertyNoticeModels  = new ArrayList<>();
    private PropertyNoticeAdapter          propertyNoticeAdapter;
    private List<CommunityNoticeModel>     communityNoticeModels;
    /**
     * Stays -1 unless initBundle reads COMMUNITY_ID; if that key is missing, getLong throws and
     * the catch leaves -1 in place.
     */
    private long communityId = -1;
    public static final String COMMUNITY_ID ="COMMUNITY_ID";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_property_notice);
        setTopBarTitle(getResources().getString(R.string.property_notice_name));
        if (DIVIDER_LINE_HEIGHT == 0) {
            DIVIDER_LINE_HEIGHT = ScreenUtil.dip2px(this, 16f);
        }
        propertyNoticeAdapter = new PropertyNoticeAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.addItemDecoration(new PropertyItemDecoration());
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(propertyNoticeAdapter);
        // The refresh link (shown only in NET_FAILED) re-runs the same request.
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            communityId = jsonObject.getLong(COMMUNITY_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        CommunityHttp.getCommunityNoticeList(communityId, new CallBack<CallBackModel<List<CommunityNoticeModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CommunityNoticeModel>> response, String message) {
                // The old rows are cleared before deciding, so an empty reply leaves no stale rows
                // behind.
                propertyNoticeModels.clear();
                if (response.getData() == null || response.getData().size() == 0) {
                    setViewVisible(NO_DATA);
                    propertyNoticeAdapter.notifyDataSetChanged();
                    return;
                }

                setViewVisible(NET_SUCCESS);
                // Raw notices kept for the click handler, which needs their type, links and
                // content.
                communityNoticeModels = response.getData();
                for (CommunityNoticeModel communityNoticeModel : response.getData()) {
                    PropertyNoticeModel propertyNoticeModel = new PropertyNoticeModel();
                    propertyNoticeModel.setContent(communityNoticeModel.getContent());
                    // The time is formatted here once, rather than on every bind.
                    propertyNoticeModel.setTimeStr(StringUtil.getDate(communityNoticeModel.getDateCurrent(), "yyyy-MM-dd HH:mm"));
                    propertyNoticeModel.setTitle(communityNoticeModel.getTitle());
                    propertyNoticeModel.setIconStr(communityNoticeModel.getContentImgUrl());
                    propertyNoticeModels.add(propertyNoticeModel);
                }
                propertyNoticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // Without a network connection the error state and refresh link appear. Otherwise,
                // rows already loaded stay visible, and the empty state shows only if there are
                // none.
                if (!ConnectUtil.haveNetWork(BjcrApplication.context())) {
                    setViewVisible(NET_FAILED);
                } else {
                    if (propertyNoticeModels.size() == 0){
                        setViewVisible(NO_DATA);
                    }
                }

                showBaseTopTip(message);
            }
        });
    }


    private void setViewVisible(int type) {
        switch (type) {
            case NO_DATA:
                iv_no_data.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.VISIBLE);
                tv_refresh.setVisibility(View.GONE);
                iv_no_data.setImageResource(R.mipmap.icon_no_data_notice);
                tv_no_data.setText(getResources().getString(R.string.no_publish_notice_info));
                rv_list.setVisibility(View.GONE);
                break;
            case NET_FAILED:
                iv_no_data.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.VISIBLE);
                tv_refresh.setVisibility(View.VISIBLE);
                iv_no_data.setImageResource(R.mipmap.bg_web_request_failed);
                tv_no_data.setText(getResources().getString(R.string.web_request_net_error));
                rv_list.setVisibility(View.GONE);
                break;
            case NET_SUCCESS:
                iv_no_data.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.GONE);
                tv_refresh.setVisibility(View.GONE);
                rv_list.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    class PropertyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every row gets the divider height above it, and the last row also gets it below.
            // With 3 items only position 2 matches count == position + 1.
            outRect.top = DIVIDER_LINE_HEIGHT;
            int position = parent.getChildAdapterPosition(view);
            if (state.getItemCount() == position + 1) {
                outRect.bottom = DIVIDER_LINE_HEIGHT;
            } else {
                outRect.bottom = 0;
            }

        }
    }

    class PropertyNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_property_notice_second_page, parent, false);
            return new PropertyNoticeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            PropertyNoticeViewHolder viewHolder = (PropertyNoticeViewHolder) holder;
            // Binds from the display models; the click handler reads the raw model at the same
            // position.
            viewHolder.tvTime.setText(propertyNoticeModels.get(position).getTimeStr());
            viewHolder.tvTitle.setText(propertyNoticeModels.get(position).getTitle());
            Glide.with(viewHolder.niceImageView).load(propertyNoticeModels.get(position).getIconStr()).into(viewHolder.niceImageView);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time.
                    CommunityNoticeModel noticeModel = communityNoticeModels.get(position);
                    // Type 1 opens the external URL in the web screen. Type 2 is rich text, and
                    // any other type does nothing on tap.
                    if (noticeModel.getType() == 1) {
                        // 外部链接
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("TITLE", noticeModel.getTitle());
                            jsonObject.put("SHOW_TOP_BAR", true);
                            jsonObject.put("LOAD_RICH_TEXT", false);
                            jsonObject.put("URL", noticeModel.getExternalUrl());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jumpAct(jsonObject.toString(), BridgeWebActivity.class);
                    } else if (noticeModel.getType() == 2) {
                        // 富文本
                        if (AppUtil.getAppVersion() >= 226) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("TITLE", noticeModel.getTitle());
                                jsonObject.put("URL", noticeModel.getContent());
                                jsonObject.put("LOAD_RICH_TEXT", true);
                                jsonObject.put("SHOW_TOP_BAR", true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jumpAct(jsonObject.toString(), BridgeWebActivity.class);
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("IMAGE_URL", noticeModel.getContentImgUrl());
                                jsonObject.put("TITLE", noticeModel.getTitle());
                                jsonObject.put("DATE_TITLE", StringUtil.getDate(noticeModel.getDateCurrent(), "yyyy-MM-dd HH:mm"));
                                jsonObject.put("CONTENT", noticeModel.getContent());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jumpAct(jsonObject.toString(), PropertyNoticeDetailActivity.class);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return propertyNoticeModels.size();
        }

        /**
         * Holds the time, title and image views of one notice row, looked up once when the row is
         * created.
         */
        class PropertyNoticeViewHolder extends RecyclerView.ViewHolder {
            TextView     tvTime;
            TextView     tvTitle;
            NiceImageView niceImageView;

            public PropertyNoticeViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tv_property_notice_time);
                tvTitle = itemView.findViewById(R.id.tv_community_notice_title);
                niceImageView = itemView.findViewById(R.id.iv_property_notice_content);
            }
        }
    }


}
