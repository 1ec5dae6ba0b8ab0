/*
 * Shows one community's weather: a current-weather header and a horizontal list of index entries,
 * first from the model passed in the launch bundle and then, after a network request, optionally
 * from a device. For anything to show, initBundle must have set mModel before initView and setView
 * run, and mLinkComId before getData sends the request. The adapter keeps a reference to mList, so
 * changeSource refills that same list in place and setWeatherList refreshes the view. Tapping
 * ll_source toggles between the cloud source and the first device, but only once the request has
 * returned devices.
 */
package com.android.bjcr.activity.community;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrApplication;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.WeatherAliModel;
import com.android.bjcr.model.community.WeatherAllModel;
import com.android.bjcr.model.community.WeatherDevModel;
import com.android.bjcr.model.community.WeatherInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.StringUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.ll_source) LinearLayout ll_source;
    @BindView(R.id.tv_weather_source) TextView tv_weather_source;
    @BindView(R.id.iv_change_source) ImageView iv_change_source;
    @BindView(R.id.iv_weather) ImageView iv_weather;
    @BindView(R.id.tv_weather_desc) TextView tv_weather_desc;
    @BindView(R.id.tv_temp) TextView tv_temp;
    @BindView(R.id.tv_max_temp) TextView tv_max_temp;
    @BindView(R.id.tv_min_temp) TextView tv_min_temp;
    @BindView(R.id.tv_community_name) TextView tv_community_name;
    @BindView(R.id.tv_provinces_city) TextView tv_provinces_city;
    @BindView(R.id.rv_weathers) RecyclerView rv_weathers;

    /**
     * Keys read from the bundle JSON: MODEL holds the model as a JSON string and LINK_COM_ID holds
     * the community id sent with the request.
     */
    public static final String MODEL = "MODEL";
    public static final String LINK_COM_ID = "LINK_COM_ID";
    private WeatherAliModel mModel;
    private long mLinkComId;
    /**
     * Entries currently displayed; the adapter shares this list, so it is only cleared and
     * refilled, never replaced.
     */
    private List<WeatherInfoModel> mList;
    /**
     * Device weather sources from the request; only element 0 is ever displayed.
     */
    private List<WeatherDevModel> mDevWeatherList;
    private WeatherAdapter mWeatherAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.act_weather);
        initView();
        setView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // Any parse failure leaves mModel null; because getLong runs after the model parse, a
        // missing LINK_COM_ID also discards a valid model and leaves mLinkComId at 0.
        Type type = new TypeToken<WeatherAliModel>() {}.getType();
        try {
            mModel = new Gson().fromJson(jsonObject.getString(MODEL),type);
            mLinkComId = jsonObject.getLong(LINK_COM_ID);
        }catch (JsonSyntaxException | JSONException e){
            mModel = null;
        }
    }

    private void initView() {
        //TopBar标题
        setTopBarTitle(R.string.weather_detail);
        if (!ConnectUtil.haveNetWork(BjcrApplication.context())) {
            showNoNetPopTips();
        }
        mList = new ArrayList<>();
        // A null model or null index list leaves mList empty instead of failing.
        List<WeatherInfoModel> indexList = mModel == null ? null : mModel.getIndexList();
        if (indexList != null){
            mList.addAll(indexList);
        }
        rv_weathers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mDevWeatherList = new ArrayList<>();
    }

    private void setView(){
        // Without a model the header stays as laid out, and no adapter is attached until
        // changeSource runs.
        if (mModel == null){
            return;
        }
        Glide.with(this).load(mModel.getWeatherBigPic()).into(iv_weather);
        tv_weather_desc.setText(mModel.getDescription());
        // Each temperature gets ℃ appended, so a value of 25 reads "25℃".
        tv_temp.setText(mModel.getTemperature() + "℃");
        tv_max_temp.setText(mModel.getHighestTemperature() + "℃");
        tv_min_temp.setText(mModel.getLowestTemperature() +"℃");
        tv_community_name.setText(mModel.getCommunityName());
        // An empty province shows only the city; otherwise province and city are joined by two
        // spaces.
        if (StringUtil.isEmpty(mModel.getProvince())){
            tv_provinces_city.setText(mModel.getCity());
        }else {
            tv_provinces_city.setText(mModel.getProvince() + "  "+mModel.getCity());
        }
        setWeatherList();
    }
    /**
     * 获取社区所有天气信息
     */
    private void getData() {
        // The source row becomes visible on success and on failure, but the change icon and the
        // click handling are only set up when devices arrive.
        CommunityHttp.getCommunityWeatherAll(mLinkComId, new CallBack<CallBackModel<WeatherAllModel>>(){
            @Override
            public void onSuccess(CallBackModel<WeatherAllModel> callBackModel, String message) {
                controlWeatherAllData(callBackModel.getData());
                ll_source.setVisibility(View.VISIBLE);
            }
            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                ll_source.setVisibility(View.VISIBLE);
            }
        });
    }

    private void controlWeatherAllData(WeatherAllModel weatherAllModel) {
        // A null payload or null device list hides the change icon and leaves ll_source without a
        // click listener.
        if (weatherAllModel == null || weatherAllModel.getDevice() == null){
            iv_change_source.setVisibility(View.GONE);
            return;
        }
        // This appends rather than replaces, so the list holds a single response only as long as
        // this runs once per activity.
        mDevWeatherList.addAll(weatherAllModel.getDevice());
        if (mDevWeatherList.size() > 0){
            //有设备天气，显示更换来源按钮
            changeSource();
            iv_change_source.setVisibility(View.VISIBLE);
            bindOnClickLister(this,ll_source);
        }else {
            //无设备天气，不显示更换来源按钮
            iv_change_source.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_source){
            //切换来源按钮点击
            changeSource();
        }
    }

    /**
     * 切换天气来源
     *  默认：阿里云，点击：设备
     */
    private void changeSource(){
        // The label text decides the current source. If it matches the cloud string, the first
        // device's entries and name are shown; otherwise the model's entries return and the label
        // is reset. get(0) needs a non-empty device list, which holds because this is only reached
        // after controlWeatherAllData found devices.
        if (Objects.equals(getResources().getString(R.string.ali_cloud), tv_weather_source.getText().toString())){
            mList.clear();
            if (mDevWeatherList.get(0).getIndexList() != null){
                mList.addAll(mDevWeatherList.get(0).getIndexList());
            }
            tv_weather_source.setText(mDevWeatherList.get(0).getDeviceName());
            setWeatherList();
        }else {
            mList.clear();
            if (mModel != null && mModel.getIndexList() != null){
                mList.addAll(mModel.getIndexList());
            }
            tv_weather_source.setText(getResources().getString(R.string.ali_cloud));
            setWeatherList();
        }
    }

    /**
     * 提示无网使用默认内容
     */
    private void showNoNetPopTips() {
        // Posting through a view shows the tip later on the UI thread, not during initView.
        tv_weather_desc.post(() ->
                showBaseTopTip(getResources().getString(R.string.network_not_available))
        );
    }

    private void setWeatherList(){
        // The first call creates the adapter around mList; later calls only notify it, which works
        // because mList is the same object the adapter holds.
        if (mWeatherAdapter == null){
            mWeatherAdapter = new WeatherAdapter(this,mList);
            rv_weathers.setAdapter(mWeatherAdapter);
        }else {
            mWeatherAdapter.notifyDataSetChanged();
        }
    }

    private static class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.WeatherViewHolder>{
        private List<WeatherInfoModel> list;
        private Context mContext;
        public WeatherAdapter(Context context, List<WeatherInfoModel> list) {
            this.list = list;
            this.mContext = context;
        }
        @NonNull
        @Override
        public WeatherViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_weather_info, viewGroup, false);
            return new WeatherViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WeatherViewHolder weatherViewHolder, int position) {
            // position indexes the shared list, so that list must not change size without a
            // following notify.
            WeatherInfoModel model = list.get(position);
            Glide.with(mContext).load(model.getIndexUrl()).into(weatherViewHolder.iv_icon);
            weatherViewHolder.tv_name.setText(model.getIndexName());
            weatherViewHolder.tv_desc.setText(model.getIndexData());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
        /**
         * Finds the three child views once per inflated item, so binding does not search for them
         * again.
         */
        public static class WeatherViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_icon;
            TextView tv_name;
            TextView tv_desc;
            public WeatherViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                iv_icon = view.findViewById(R.id.iv_icon);
                tv_name = view.findViewById(R.id.tv_name);
                tv_desc = view.findViewById(R.id.tv_desc);
            }
        }
    }

}
