/*
 * Lists the communities of one area for the user to pick, with a search box that filters by title
 * or address. The pick is returned as the "model" result. Without a "model" extra it goes straight
 * to the city chooser, and the list that screen returns fills this one. mList holds the full set
 * and mShowList the visible subset. The adapter reads mShowList by reference, so both list methods
 * edit it in place and then notify.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
 * 选择小区
 */
public class ChoseCommunityActivity extends BaseActivity implements View.OnClickListener {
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
     * Request code for the city chooser; onActivityResult acts only on results carrying it.
     */
    private final int mChoseCityResult = 10001;
    /**
     * Current community: it comes from the intent, supplies the area id and title, and highlights
     * its row. It is cleared after a new area is chosen, so nothing is highlighted then.
     */
    private CommunityModel mModel;
    private CommunityAdapter mAdapter;
    private List<CommunityModel> mList;
    /**
     * The same instance is handed to the adapter once, so it must never be reassigned.
     */
    private List<CommunityModel> mShowList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chose_community);
        mModel = getIntent().getParcelableExtra("model");
        initView();
        getData();
    }

    private void initView() {
        setShowTopBarRight(true);
        setTopBarTitle(R.string.chose_neighbourhood);
        // The right side of the top bar shows the area name; tapping it reopens the city chooser.
        if (mModel != null) {
            setTopBarRightImgAndText(mModel.getAreaTitle(), R.mipmap.icon_enter_theme);
        }
        mList = new ArrayList<>();
        mShowList = new ArrayList<>();
    }

    /**
     * Wires the search listeners and then creates the adapter through setList. It runs after data
     * arrives: from getData's success, or from onActivityResult when no adapter exists yet.
     */
    private void setView() {
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // While the search box has focus, the top bar is swapped for the cancel text.
                top_bar.setVisibility(b ? View.GONE : View.VISIBLE);
                tv_cancel_search.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text restores the full list, and any other text filters it. The watcher is
                // added just before setList creates the adapter, so filterList always finds one.
                String text = et_search.getText().toString();
                if (StringUtil.isEmpty(text)) {
                    iv_cancel_search.setVisibility(View.GONE);
                    tv_cancel_search.setVisibility(View.VISIBLE);
                    setList();
                } else {
                    iv_cancel_search.setVisibility(View.VISIBLE);
                    tv_cancel_search.setVisibility(View.GONE);
                    filterList(text);
                }
            }
        });
        setList();
        bindOnClickLister(this, iv_cancel_search, tv_cancel_search);
    }

    /**
     * With no community to start from, the user must choose a city first. Otherwise this area's
     * communities are fetched. On failure setView is not run, so no adapter or search listeners
     * exist.
     */
    private void getData() {
        if (mModel == null) {
            skipToChoseCity();
        } else {
            CommunityHttp.getAreaCommunityList(mModel.getAreaId(), new CallBack<CallBackModel<List<AreaCommunityModel>>>() {
                @Override
                public void onSuccess(CallBackModel<List<AreaCommunityModel>> result, String message) {
                    mList.clear();
                    // Only the first area entry of the response is used.
                    if (result.getData() != null && result.getData().size() > 0) {
                        List<CommunityModel> list = result.getData().get(0).getCommunityList();
                        if (list != null) {
                            mList.addAll(list);
                        }
                    }
                    setView();
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                }
            });
        }
    }

    private void setList() {
        mShowList.clear();
        mShowList.addAll(mList);
        // The adapter and layout manager are created on the first call only; later calls just
        // refresh over the same mShowList.
        if (mAdapter == null) {
            rv_list.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new CommunityAdapter(this, mShowList);
            rv_list.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void filterList(String text) {
        mShowList.clear();
        for (CommunityModel item : mList) {
            // Plain, case-sensitive substring match on title or detail address. Example: "Garden"
            // matches "Sun Garden" but not "sun garden". Null fields never match.
            if ((item.getTitle() != null && item.getTitle().contains(text)) ||
                    (item.getDetailAddress() != null && item.getDetailAddress().contains(text))) {
                mShowList.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void topBarRightClick(View v) {
        skipToChoseCity();
    }

    @Override
    public void onClick(View view) {
        // The clear icon empties the text, which through the watcher restores the full list. The
        // cancel text drops focus, which brings the top bar back.
        switch (view.getId()) {
            case R.id.iv_cancel_search:
                et_search.setText("");
                break;
            case R.id.tv_cancel_search:
                et_search.clearFocus();
                break;
        }
    }

    private class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.CommunityViewHolder> {
        private Context mContext;
        private List<CommunityModel> list;

        public CommunityAdapter(Context context, List<CommunityModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public CommunityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_community, viewGroup, false);
            return new CommunityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CommunityViewHolder holder, int i) {
            CommunityModel model = list.get(i);
            holder.tv_name.setText(model.getTitle());
            // Highlights the row of the currently chosen community by id.
            if (mModel != null && model.getId() == mModel.getId()) {
                holder.view.setBackgroundColor(getResources().getColor(R.color.c_000000_10));
            } else {
                holder.view.setBackgroundColor(getResources().getColor(R.color.white));
            }
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The area title from the previous choice is copied onto the picked model
                    // before it is returned. After a city change mModel is null, so nothing is
                    // copied.
                    if (mModel != null) {
                        model.setAreaTitle(mModel.getAreaTitle());
                    }
                    mModel = model;
                    Intent intent = new Intent();
                    intent.putExtra("model", mModel);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class CommunityViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_name;
            View v_line;

            public CommunityViewHolder(View view) {
                super(view);
                this.view = view;
                tv_name = view.findViewById(R.id.tv_name);
                v_line = view.findViewById(R.id.v_line);
            }
        }
    }

    /**
     * Passes the current community, which may be null, on to the city chooser.
     */
    private void skipToChoseCity() {
        Intent intent = new Intent(ChoseCommunityActivity.this, ChoseCommunityCityActivity.class);
        intent.putExtra("model", mModel);
        startActivityForResult(intent, mChoseCityResult);
    }

    /**
     * Ignores results without data. On OK from the city chooser it replaces the list with
     * "communityList", retitles the top bar from the first entry's area, and clears the selection.
     * It builds the screen if no adapter exists yet, otherwise it only refreshes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == mChoseCityResult) {
                    mList.clear();
                    ArrayList<CommunityModel> list = data.getParcelableArrayListExtra("communityList");
                    if (list != null) {
                        mList.addAll(list);
                    }
                    if (mList.size() > 0) {
                        setTopBarRightImgAndText(mList.get(0).getAreaTitle(), R.mipmap.icon_enter_theme);
                    }
                    mModel = null;
                    // The adapter is missing when the screen opened without a model, because
                    // getData skipped the request and setView never ran.
                    if (mAdapter == null) {
                        setView();
                    } else {
                        setList();
                    }
                }
                break;
        }
    }
}
