/*
 * Lists areas fetched from the server, lets the user narrow them by typing, and returns the tapped
 * area's communities as the activity result. onCreate reads the optional "model" extra, creates
 * the two lists, then requests data; only the success callback fills mList and calls setView,
 * which wires the search listeners and builds the adapter. The adapter holds mShowList, which
 * setList (full copy) and filterList (matching subset) clear and refill in place. finish() also
 * closes ChoseCommunityActivity, but only while mModel is still null.
 */
package com.android.bjcr.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.AreaCommunityModel;
import com.android.bjcr.model.community.CommunityModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 选择小区所在城市
 */

public class ChoseCommunityCityActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.top_bar)
    View top_bar;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_cancel_search)
    ImageView iv_cancel_search;
    @BindView(R.id.tv_cancel_search)
    TextView tv_cancel_search;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Created by setList on its first call and reused afterwards, so refreshes only need
     * notifyDataSetChanged.
     */
    private CommunityAdapter mAdapter;
    /**
     * Full server result. It is never shown directly; it is the source that setList and filterList
     * copy from.
     */
    private List<AreaCommunityModel> mList;
    /**
     * The list instance handed to the adapter. It must be cleared and refilled rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<AreaCommunityModel> mShowList;
    /**
     * This is the currently chosen community, or null when none was passed in. A row click on an
     * area with communities replaces it before finish() reads it.
     */
    private CommunityModel mModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chose_community_city);

        // May be null when the caller passes no selection. The adapter uses it to highlight a row,
        // and finish() uses it to decide whether to close the parent screen.
        mModel = getIntent().getParcelableExtra("model");

        // initView must run before getData, because the success callback writes into mList and
        // mShowList.
        initView();
        getData();
    }

    private void initView() {
        setTopBarTitle(R.string.chose_city);

        mList = new ArrayList<>();
        mShowList = new ArrayList<>();
    }

    private void getData() {
        CommunityHttp.getAreaCommunityList(-1L, new CallBack<CallBackModel<List<AreaCommunityModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<AreaCommunityModel>> data, String msg) {
                // Clearing first keeps a repeated fetch from appending duplicate areas.
                mList.clear();

                List<AreaCommunityModel> list = data.getData();
                // A null payload leaves mList empty, but the view is still built, so the screen
                // shows an empty list.
                if (list != null) {
                    mList.addAll(list);
                }

                // The search listeners and the adapter are set up only here. After a failed
                // request the list stays unset and the search field does nothing.
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);

                showToast(message);
            }
        });
    }

    private void setView() {
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // While the search field has focus, the top bar is hidden and the text cancel
                // button is shown. Losing focus reverses both.
                top_bar.setVisibility(b ? View.GONE : View.VISIBLE);
                tv_cancel_search.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchValue = et_search.getText().toString();

                // An empty query restores the full list and swaps the clear icon for the cancel
                // text. Any other text filters the list and shows the clear icon instead.
                if (StringUtil.isEmpty(searchValue)) {
                    iv_cancel_search.setVisibility(View.GONE);
                    tv_cancel_search.setVisibility(View.VISIBLE);

                    setList();
                } else {
                    iv_cancel_search.setVisibility(View.VISIBLE);
                    tv_cancel_search.setVisibility(View.GONE);

                    filterList(searchValue);
                }
            }
        });

        // Fills the list once with every area before the user types anything.
        setList();

        // Click listeners are bound after setList, so mAdapter already exists by the time a clear
        // action can trigger filterList.
        bindOnClickLister(this, iv_cancel_search, tv_cancel_search);
    }

    private void setList() {
        mShowList.clear();

        mShowList.addAll(mList);

        // Only the first call creates the layout manager and adapter. Later calls just notify,
        // since the adapter already holds mShowList.
        if (mAdapter == null) {
            rv_list.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new CommunityAdapter(this, mShowList);
            rv_list.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Relies on mAdapter being non-null. That holds because setList runs at the end of setView,
     * before any user input reaches the text listener.
     */
    private void filterList(String searchValue) {
        mShowList.clear();

        for (AreaCommunityModel model : mList) {
            // This is a case-sensitive substring match on the title, and areas with a null title
            // are skipped. For example, the query "ab" keeps "Cabot" but drops "ABC".
            if (model.getTitle() != null
                    && model.getTitle().contains(searchValue)) {
                mShowList.add(model);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void topBarRightClick(View view) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel_search:
                // Emptying the text fires afterTextChanged with an empty value, which restores the
                // full list.
                et_search.setText("");
                break;
            case R.id.tv_cancel_search:
                // Dropping focus runs the focus listener, which brings the top bar back. The typed
                // text and the filtered list stay as they are.
                et_search.clearFocus();
                break;
        }
    }

    @Override
    public void finish() {
        // Only when no selection was passed in does leaving here also close
        // ChoseCommunityActivity. A row click on an area with communities sets mModel first, so
        // picking such a city never closes it.
        if (mModel == null) {
            ActManager.getInstance().finishActivity(ChoseCommunityActivity.class);
        }

        super.finish();
    }

    /**
     * Displays area titles, highlights the area that matches the current selection, and turns a
     * row tap into the activity result.
     */
    private class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.CommunityViewHolder> {

        private List<AreaCommunityModel> list;
        private Context mContext;

        public CommunityAdapter(Context context, List<AreaCommunityModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public CommunityAdapter.CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_community, parent, false);

            return new CommunityAdapter.CommunityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CommunityAdapter.CommunityViewHolder holder, int position) {
            AreaCommunityModel model = list.get(position);
            holder.tv_name.setText(model.getTitle());
            // The row is shaded when its id equals the selected community's area id. Every other
            // row, including all rows when there is no selection, is reset to white, because view
            // holders are recycled.
            if (mModel != null
                    && mModel.getAreaId() == model.getId()) {
                holder.view.setBackgroundColor(getResources().getColor(R.color.c_000000_10));
            } else {
                holder.view.setBackgroundColor(getResources().getColor(R.color.white));
            }


            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();

                    // Each community is stamped with its area's title before being returned, so
                    // the caller receives the city name along with every community.
                    for (CommunityModel model1 :
                            model.getCommunityList()) {
                        model1.setAreaTitle(model.getTitle());
                    }

                    // Only a non-empty list changes mModel, to the first community. An empty list
                    // leaves mModel unchanged, so if it was null, finish() still closes
                    // ChoseCommunityActivity.
                    if (!model.getCommunityList().isEmpty()) {
                        mModel = model.getCommunityList().get(0);
                    }

                    // The result is always RESULT_OK with "communityList", even when that list is
                    // empty.
                    intent.putParcelableArrayListExtra("communityList",
                            (ArrayList<CommunityModel>) model.getCommunityList());
                    setResult(RESULT_OK, intent);

                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        public class CommunityViewHolder extends RecyclerView.ViewHolder {
            View view, v_line;
            TextView tv_name;

            public CommunityViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;

                tv_name = itemView.findViewById(R.id.tv_name);
                v_line = itemView.findViewById(R.id.v_line);
            }
        }
    }
}
