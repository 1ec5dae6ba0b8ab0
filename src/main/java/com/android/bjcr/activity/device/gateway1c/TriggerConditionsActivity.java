/*
 * Lists the trigger conditions configured for one gateway, lets the user delete one by swiping its
 * row, and opens a screen to add a new one. The DeviceModel is parsed from the bundle in
 * initBundle. onCreate only sets up the list and its swipe menu, while onResume fetches the
 * conditions each time the screen comes to the front, so returning from SelectDevTriggerActivity
 * reloads them. mList is the single backing list: getData replaces its contents, delConditions
 * removes from it, and setView switches between the list and an empty tip.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.AlertConditionModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TriggerConditionsActivity extends BaseActivity implements View.OnClickListener{
    public static final String DEVICE_MODEL ="DEVICE_MODEL";
    @BindView(R.id.srv_list)
    SwipeRecyclerView srv_list;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.tv_null_tip)
    TextView tv_null_tip;
    /**
     * Backing list shared with each DevTriggerAdapter. The positions reported by the swipe menu
     * index straight into it.
     */
    private List<AlertConditionModel> mList;
    private DeviceModel mDeviceModel;
    /**
     * Request code passed to jumpAct when opening the add screen.
     */
    private final int addResult = 10007;
    /**
     * Current adapter. setView replaces it on each non-empty refresh, and it is reattached after a
     * delete.
     */
    private DevTriggerAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trigger_conditions);
        // Loading is left to onResume, which also runs after onCreate, so the first fetch happens
        // there.
        initView();
    }

    @Override
    protected void initBundle(JSONObject bundleJson) {
        Type t = new TypeToken<DeviceModel>() {}.getType();
        try {
            // Parses the DeviceModel JSON string. On a missing key or bad JSON, mDeviceModel
            // becomes null, which makes getData skip the request.
            mDeviceModel = new Gson().fromJson(bundleJson.getString(DEVICE_MODEL),t);
        } catch (JsonSyntaxException | JSONException e) {
            mDeviceModel = null;
        }
    }
    private void initView(){
        setTopBarTitle(R.string.trigger_conditions);
        mList = new ArrayList<>();
        srv_list.setLayoutManager(new LinearLayoutManager(this));
        setListViewMode();
        bindOnClickLister(this,btn_add);
    }
    private void getData(){
        if(mDeviceModel==null)return;
        GatewayHttp.getSceneConditions(mDeviceModel.getId(), new CallBack<CallBackModel<List<AlertConditionModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<AlertConditionModel>> response, String msg) {
                List<AlertConditionModel> list = response.getData();
                // Clears before adding, so repeated onResume fetches replace the list instead of
                // duplicating it; null data leaves it empty.
                mList.clear();
                if(list!=null)
                 mList.addAll(list);
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
            }
        });
    }
    private void setView(){
        if (mList.size()==0){
            srv_list.setVisibility(View.GONE);
            tv_null_tip.setVisibility(View.VISIBLE);
        }else {
            srv_list.setVisibility(View.VISIBLE);
            tv_null_tip.setVisibility(View.GONE);
            // A fresh adapter over the same mList is set on every non-empty refresh.
            mAdapter = new DevTriggerAdapter(this,mList);
            srv_list.setAdapter(mAdapter);
        }

    }
    private void setListViewMode() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Every row gets the same right-side menu with a single delete item: red
                // background, 56 dp high and 54 dp wide after conversion to pixels, and a delete
                // icon.
                SwipeMenuItem menuDelete = new SwipeMenuItem(TriggerConditionsActivity.this);
                menuDelete.setBackground(R.color.c_ea3535);
                menuDelete.setHeight(UIUtil.dip2px(TriggerConditionsActivity.this,56));
                menuDelete.setWidth(ScreenUtil.dip2px(TriggerConditionsActivity.this,54));
                menuDelete.setImage(R.mipmap.icon_del_1);
                rightMenu.addMenuItem(menuDelete);
            }
        };
        srv_list.setSwipeMenuCreator(swipeMenuCreator);
        srv_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu reports the adapter position, which indexes mList directly because the
                // adapter wraps that list unchanged.
                delConditions(position);
            }
        });
        srv_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:
                jumpToAddDevTrigger();
                break;
        }
    }
    private void delConditions(final int position){
        showLoading();
        // The server delete runs first; the row is removed locally only after it succeeds.
        GatewayHttp.delSceneCondition(mList.get(position).getId(), new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> response, String msg) {
                clearLoading();
                // Removes the entry at the position captured when the menu was tapped, then
                // reattaches the adapter and runs setView. setView builds a new adapter, or
                // switches to the empty tip when the last condition was deleted.
                mList.remove(position);
                srv_list.setAdapter(mAdapter);
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                // Shows the server's failure message in the top tip.
                showBaseTopTip(message);
            }
        });
    }
    private void jumpToAddDevTrigger(){
        JSONObject j = new JSONObject();
        try {
            // Only the device model is passed on, under the same DEVICE_MODEL key that initBundle
            // reads.
            j.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(j.toString(),SelectDevTriggerActivity.class,addResult);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here brings the list up to date each time the activity returns to the front,
        // including after the add screen closes.
        getData();
    }

    /**
     * Adapter that shows each condition as a device title on the left and a condition description
     * on the right.
     */
    private class DevTriggerAdapter extends RecyclerView.Adapter<DevTriggerAdapter.DevTriggerViewHolder> {
            private Context mContext;
            private List<AlertConditionModel> list;

            public DevTriggerAdapter(Context context, List<AlertConditionModel> list) {
                this.mContext = context;
                this.list = list;
            }

            @Override
            public DevTriggerAdapter.DevTriggerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_dev_trigger, null);
                return new DevTriggerAdapter.DevTriggerViewHolder(view);
            }

             @Override
             public void onBindViewHolder(DevTriggerAdapter.DevTriggerViewHolder holder, final int position) {
                AlertConditionModel model = list.get(position);
                // The device title comes from the global cache by subConfigId. When no device is
                // found, tv_left is cleared.
                DeviceModel deviceModel  = BjcrConstants.getDeviceModelFromSubId(model.getSubConfigId());
                if (deviceModel!=null){
                    // Device titles are shortened here with a limit of 7.
                    String title = StringUtil.getEllipsizedStr(deviceModel.getDeviceTitle(),7);
                    holder.tv_left.setText(title);
                }else {
                    holder.tv_left.setText("");
                }
                StringBuilder sb = new StringBuilder();
                // Builds the description from the type code. Types 1 and 2 are temperature
                // thresholds that append paramValue and ℃: type 1 with paramValue 30 gives the
                // temperature and greater_than strings followed by 30℃. Types 3 to 5 are humidity
                // levels, and 6 to 12 each map to one or two fixed strings. Any other code leaves
                // the text empty.
                switch (model.getType()){
                    case 1:
                        sb.append(getResources().getString(R.string.temperature));
                        sb.append(getResources().getString(R.string.greater_than));
                        sb.append(model.getParamValue());
                        sb.append("℃");
                        break;
                    case 2:
                        sb.append(getResources().getString(R.string.temperature));
                        sb.append(getResources().getString(R.string.less_than));
                        sb.append(model.getParamValue());
                        sb.append("℃");
                        break;
                    case 3:
                        sb.append(getResources().getString(R.string.humidity));
                        sb.append(getResources().getString(R.string.dry));
                        break;
                    case 4:
                        sb.append(getResources().getString(R.string.humidity));
                        sb.append(getResources().getString(R.string.comfortable));
                        break;
                    case 5:
                        sb.append(getResources().getString(R.string.humidity));
                        sb.append(getResources().getString(R.string.damp));
                        break;
                    case 6:
                        sb.append(getResources().getString(R.string.gas_leakage));
                        break;
                    case 7:
                        sb.append(getResources().getString(R.string.gate_magnetism_on));
                        break;
                    case 8:
                        sb.append(getResources().getString(R.string.gate_magnetism_off));
                        break;
                    case 9:
                        sb.append(getResources().getString(R.string.gate_magnetism));
                        sb.append(getResources().getString(R.string.open_or_close));
                        break;
                    case 10:
                        sb.append(getResources().getString(R.string.soaking));
                        break;
                    case 11:
                        sb.append(getResources().getString(R.string.people_move));
                        break;
                    case 12:
                        sb.append(getResources().getString(R.string.fire_alarm));
                        break;
                }
                holder.tv_right.setText(sb.toString());
             }

                @Override
                public int getItemCount() {
                    return list.size();
                }

                public class DevTriggerViewHolder extends RecyclerView.ViewHolder {
                    View view;
                    TextView tv_left;
                    TextView tv_right;
                    public DevTriggerViewHolder(View itemView) {
                        super(itemView);
                        view = itemView;
                        tv_left = itemView.findViewById(R.id.tv_left);
                        // view is the same object as itemView, so both lookups search the row's
                        // own layout.
                        tv_right = view.findViewById(R.id.tv_right);
                    }
                }
        }
}
