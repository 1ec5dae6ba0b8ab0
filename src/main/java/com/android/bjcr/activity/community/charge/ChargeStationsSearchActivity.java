/*
 * Lets the user filter a list of charge stations, passed in as JSON, by typing part of a title,
 * and then act on a match. initBundle parses the station list and the user position. initView and
 * setList then build the screen. Each edit of the search box refills mShowList from mList and
 * calls setList again. Tapping a result either opens the station's pile screen or offers
 * navigation through an installed map app.
 */
package com.android.bjcr.activity.community.charge;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.adapter.ChargeStationAdapter;
import com.android.bjcr.adapter.StationItemClickListener;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.BottomListDialog;
import com.android.bjcr.model.LatLngModel;
import com.android.bjcr.model.NavigationModel;
import com.android.bjcr.model.community.charge.ChargeStationModel;
import com.android.bjcr.util.AppUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：搜索电站
 */
public class ChargeStationsSearchActivity extends BaseActivity {

    /**
     * Bundle keys: CHARGE_PILE_LIST holds a JSON array of stations and USER_POSITION a JSON object
     * for the user's location, both read as strings.
     */
    public static final String CHARGE_PILE_LIST = "CHARGE_PILE_LIST";
    public static final String USER_POSITION = "USER_POSITION";

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_no_device)
    TextView tv_no_device;

    private ChargeStationAdapter mAdapter;
    /**
     * mList is the full parsed set; mShowList is the filtered subset on screen, filled only while
     * the search box holds text.
     */
    private List<ChargeStationModel> mList, mShowList;
    private LatLngModel mCurrentLatLng;
    /**
     * Taken from the first station; 0 selects the station wording of the empty-result text, any
     * other value the device wording, and it stays 0 for an empty list.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_charge_stations);

        initView();
        setList();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type mType = new TypeToken<List<ChargeStationModel>>() {
        }.getType();
        Type type2 = new TypeToken<LatLngModel>() {
        }.getType();
        // A parse failure of either the list or the position sets mList to null, which initView
        // replaces with empty lists so the screen still opens.
        try {
            mList = new Gson().fromJson(jsonObject.getString(CHARGE_PILE_LIST), mType);
            mShowList = new ArrayList<>();
            if (mList.size() > 0) {
                type = mList.get(0).getType();
            }
            mCurrentLatLng = new Gson().fromJson(jsonObject.getString(USER_POSITION), type2);
        } catch (JsonSyntaxException | JSONException e) {
            mList = null;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.search);
        // Covers the failed-parse case, so the filter loop and the adapter never see a null list.
        if (mList == null) {
            mList = new ArrayList<>();
            mShowList = new ArrayList<>();
        }
        tv_no_device.setText(type == 0 ? R.string.search_no_station : R.string.search_no_device);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        initSearch();
    }

    private void initSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = et_search.getText().toString();
                // mShowList is cleared and refilled in place, not reassigned, so the object handed
                // to the adapter in setList stays the one being filtered; an empty key leaves it
                // empty, so nothing is listed until something is typed.
                mShowList.clear();
                if (StringUtil.isEmpty(key)) {
                    mShowList.clear();
                } else {
                    for (ChargeStationModel model : mList) {
                        // Case-sensitive substring match: typing "ar" keeps "Car Park" but not
                        // "ARENA".
                        if (model.getTitle().contains(key)) {
                            mShowList.add(model);
                        }
                    }
                }
                setList();
            }
        });
        ScreenUtil.showSoftInputFromWindow(this, et_search);
    }

    private void setList() {
        // The adapter is created once, on the first call from onCreate while mShowList is still
        // empty; later calls only notify it.
        if (mAdapter == null) {
            mAdapter = new ChargeStationAdapter(this, mCurrentLatLng, mShowList, new StationItemClickListener() {
                @Override
                public void onClick(int position, int type) {
                    if (type == 0) {
                        //跳转至充电桩页面
                        jumpToChargePile(mShowList.get(position));
                    } else if (type == 1) {
                        showNavigationDialog(mShowList.get(position));
                    }
                }
            });
            rv_list.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // The empty-result text shows only when a non-empty search found nothing; a blank box
        // hides it although the list is empty.
        if (mShowList.size() == 0 && !StringUtil.isEmpty(et_search.getText().toString())) {
            tv_no_device.setVisibility(View.VISIBLE);
        } else {
            tv_no_device.setVisibility(View.GONE);
        }
    }

    private void jumpToChargePile(ChargeStationModel model) {
        // A station with online flag 0 only gets a tip and is not opened.
        if (model.getOnline() == 0) {
            showBaseTopTip(getResources().getString(R.string.dev_outline));
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The model travels as a JSON string under MODEL; if serialising throws, the jump
            // still happens without that key.
            jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), ChargeStationActivity.class);
    }

    private void showNavigationDialog(ChargeStationModel model) {
        // Labels are added only for map apps found installed by package name, so positions follow
        // installed apps and the choice is later resolved by label text.
        List<String> list = new ArrayList<>();
        if (AppUtil.isInstallApp("com.autonavi.minimap")) {
            list.add(getResources().getString(R.string.gaode_map));
        }
        if (AppUtil.isInstallApp("com.baidu.BaiduMap")) {
            list.add(getResources().getString(R.string.baidu_map));
        }
        if (AppUtil.isInstallApp("com.tencent.map")) {
            list.add(getResources().getString(R.string.tengxun_map));
        }
        // With no supported map app installed, a toast asks for one and no dialog opens.
        if (list.size() == 0) {
            showToast(R.string.please_install_map_app);
            return;
        }

        new BottomListDialog.Builder(this)
                .setTitle(getResources().getString(R.string.navigation))
                .setList(list)
                .setSubtitle(getResources().getString(R.string.please_chose_map))
                .setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BottomListDialog dialog, int position) {
                        dialog.dismiss();
                        jumpToNavigation(list.get(position), model);
                    }
                })
                .build().show();
    }

    private void jumpToNavigation(String title, ChargeStationModel model) {
        NavigationModel mModel = new NavigationModel();
        mModel.setDlat(model.getLatitude());
        mModel.setDlon(model.getLongitude());
        mModel.setDname(model.getTitle());
        mModel.setType(3);

        // The chosen label is matched against the same strings that built the list; an unmatched
        // label opens nothing.
        if (Objects.equals(title, getResources().getString(R.string.gaode_map))) {
            AppUtil.openGaoDeMap(this, mModel);
        } else if (Objects.equals(title, getResources().getString(R.string.baidu_map))) {
            AppUtil.openBaiduMap(this, mModel);
        } else if (Objects.equals(title, getResources().getString(R.string.tengxun_map))) {
            AppUtil.openTencent(this, mModel);
        }
    }
}
