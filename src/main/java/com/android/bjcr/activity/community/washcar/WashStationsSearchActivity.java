/*
 * Lets the user search a list of car-wash stations passed in by the caller, without any network
 * request. Each edit of the search box refilters that list into mShowList by title or address, and
 * the shared adapter redraws it. Tapping a row either opens the detail screen or, for navigation,
 * offers the map apps found installed and launches the chosen one. The adapter is created once
 * over mShowList, so the filter must change that list in place rather than replace it.
 */
package com.android.bjcr.activity.community.washcar;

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
import com.android.bjcr.adapter.StationItemClickListener;
import com.android.bjcr.adapter.WashCarStationAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.BottomListDialog;
import com.android.bjcr.model.LatLngModel;
import com.android.bjcr.model.NavigationModel;
import com.android.bjcr.model.community.washcar.WashCarStationModel;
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
 * 洗车：搜索界面
 */

public class WashStationsSearchActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView        rv_list;

    @BindView(R.id.tv_no_device)
    TextView            tv_no_device;

    @BindView(R.id.et_search)
    EditText            et_search;

    private List<WashCarStationModel> mList;    // 从第一个界面传递过来的列表
    /**
     * Filtered rows shown by the adapter. The adapter keeps this same list, so after setList first
     * runs it is only cleared and refilled, never reassigned.
     */
    private List<WashCarStationModel> mShowList;
    private WashCarStationAdapter     mAdapter;
    /**
     * User position passed to the adapter; it is null if USER_POSITION is missing or unparsable.
     */
    private LatLngModel               mCurrentLatLng;

    public static final String     STATION_LIST = "STATION_LIST";
    public static final String     USER_POSITION = "USER_POSITION";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_car_stations_search);
        initView();
        setList();
    }

    /**
     * Parses the station list and user position from the bundle with Gson. Any parse error sets
     * mList to null, which initView then turns into empty lists, so a bad user position also
     * discards the stations.
     */
    @Override protected void initBundle(JSONObject json) {
        Type listType1 = new TypeToken<List<WashCarStationModel>>(){}.getType();
        Type listType2 = new TypeToken<LatLngModel>(){}.getType();
        try {
            mList = new Gson().fromJson(json.getString(STATION_LIST), listType1);
            mShowList = new ArrayList<>();
            mCurrentLatLng = new Gson().fromJson(json.getString(USER_POSITION), listType2);
        } catch (JsonSyntaxException | JSONException e) {
            mList = null;
        }
    }

    private void initView(){
        setTopBarTitle(R.string.search);

        // Fallback for a failed parse; mShowList is replaced too, since the exception may come
        // before it was created.
        if(mList == null){
            mList = new ArrayList<>();
            mShowList = new ArrayList<>();
        }
        tv_no_device.setText(R.string.search_no_device);
        rv_list.setLayoutManager(new LinearLayoutManager(this));

        initSearch();
    }

    private void initSearch(){
        et_search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable editable) {
                String key_word = et_search.getText().toString();
                mShowList.clear();
                if(StringUtil.isEmpty(key_word)){ // 关键字为空
                    mShowList.clear();
                }else{ // 关键字非空，进行搜索
                    // Case-sensitive substring match on title or address: the keyword "Gate" keeps
                    // a station titled "North Gate Wash" but not "north gate wash". An empty
                    // keyword leaves the list empty instead of showing every station.
                    for(WashCarStationModel model : mList){
                        if(model.getTitle().contains(key_word) || model.getAddress().contains(key_word)){
                            mShowList.add(model);
                        }
                    }
                }
                setList();
            }
        });
        ScreenUtil.showSoftInputFromWindow(this, et_search);
    }

    private void setList(){
        // The first call, from onCreate, builds the adapter over the still-empty mShowList; later
        // calls from the text watcher only notify it of the in-place changes.
        if(mAdapter == null){
            mAdapter = new WashCarStationAdapter(this, mShowList, new StationItemClickListener() {
                @Override public void onClick(int position, int func_code) {
                    // 点击效果：0：进入详情界面  1：开始导航
                    if(func_code == 0){ // 进入详情界面
                        jumpToDetail(mShowList.get(position));
                    }else if(func_code == 1){ // 开始导航
                        showNavigationDialog(mShowList.get(position));
                    }
                }
            }, mCurrentLatLng);
            rv_list.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }

        // The empty-result message appears only when a keyword was typed and nothing matched, so
        // an empty box shows neither rows nor message.
        if(mShowList.size() == 0 && !StringUtil.isEmpty(et_search.getText().toString())){
            tv_no_device.setVisibility(View.VISIBLE);
        }else{
            tv_no_device.setVisibility(View.GONE);
        }
    }

    private void jumpToDetail(WashCarStationModel model){
        JSONObject json = new JSONObject();
        try {
            json.put("MODEL", JsonUtil.getJsonStrFromModel(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), WashCarDetailActivity.class);
    }

    private void showNavigationDialog(WashCarStationModel model){
        // Only map apps found installed by package name are offered, in a fixed order; with none,
        // a toast asks the user to install one.
        List<String> list = new ArrayList<>();
        if(AppUtil.isInstallApp("com.autonavi.minimap")) {
            list.add(getResources().getString(R.string.gaode_map));
        }
        if(AppUtil.isInstallApp("com.baidu.BaiduMap")){
            list.add(getResources().getString(R.string.baidu_map));
        }
        if(AppUtil.isInstallApp("com.tencent.map")) {
            list.add(getResources().getString(R.string.tengxun_map));
        }

        if(list.size() == 0) {
            showToast(R.string.please_install_map_app);
            return;
        }

        BottomListDialog dialog = new BottomListDialog.Builder(this)
                .setTitle(getResources().getString(R.string.navigation))
                .setList(list)
                .setSubtitle(getResources().getString(R.string.please_chose_map))
                .setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
                    @Override public void onClick(BottomListDialog dialog, int position) {
                        dialog.dismiss();
                        // The chosen label is read back from the same list and matched to a map
                        // app again in jumpToNavigation by comparing it with the resource strings.
                        jumpToNavigation(list.get(position), model);
                    }
                }).build();
        dialog.show();
    }

    /**
     * Builds the destination from the station's coordinates and title, then opens whichever of the
     * three apps has the matching label; a name that matches none opens nothing.
     */
    private void jumpToNavigation(String mapName, WashCarStationModel model) {
        NavigationModel navigationModel = new NavigationModel();
        navigationModel.setDlat(model.getLatitude());
        navigationModel.setDlon(model.getLongitude());
        navigationModel.setDname(model.getTitle());
        navigationModel.setType(3);
        if (Objects.equals(mapName, getResources().getString(R.string.gaode_map))) {
            AppUtil.openGaoDeMap(this, navigationModel);
        } else if (Objects.equals(mapName, getResources().getString(R.string.baidu_map)))  {
            AppUtil.openBaiduMap(this, navigationModel);
        } else if (Objects.equals(mapName, getResources().getString(R.string.tengxun_map)))  {
            AppUtil.openTencent(this, navigationModel);
        }
    }

}
