/*
 * Shows the sub-devices attached to one gateway, and lets the user rename them or open the screen
 * that adds another. The gateway's DeviceModel arrives as a JSON string in the bundle and is
 * parsed in initBundle. onCreate then builds the list, requests the sub-devices for that device
 * id, and uses setView to switch between the list and an empty tip. A rename goes to the server
 * first. Only after it succeeds is the new name written into the row model and into the cached
 * DeviceModel for that sub-device, and a RefreshEvent posted.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.add.ManualAddDeviceActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.SubDevModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.util.IconUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SubDevicesActivity  extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_null_tip)
    TextView tv_null_tip;
    @BindView(R.id.btn_add)
    Button btn_add;
    /**
     * Device whose sub-devices are listed. Only initBundle assigns it, and it feeds both the list
     * request and the add screen.
     */
    private DeviceModel mDeviceModel;
    /**
     * Backing list shared by reference with every SubDevAdapter, so a rename through the adapter
     * edits these same objects.
     */
    private List<SubDevModel> mSubList;
    /**
     * Key under which the bundle JSON carries the device model; the same key is written when
     * opening the add screen.
     */
    public  static  final String DEVICE_MODEL = "DEVICE_MODEL";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sub_devices);
        // initView must run before getData because the response callback appends to mSubList,
        // which initView creates. The setView right after shows the empty tip while the list is
        // still empty.
        initView();
        getData();
        setView();
    }

    @Override
    protected void initBundle(JSONObject bundleJson) {
        // Parses the model stored as a JSON string under DEVICE_MODEL. A missing key or malformed
        // JSON only prints the stack trace and leaves mDeviceModel unassigned.
        Type t = new TypeToken<DeviceModel>() {}.getType();
        try {
            mDeviceModel = new Gson().fromJson(bundleJson.getString(DEVICE_MODEL),t);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        setTopBarTitle(R.string.sub_dev_management);
        mSubList = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        bindOnClickLister(this,btn_add);
    }

    private void getData(){
        // The request takes a list of ids; here it holds just this device's id.
        List<Long>ids = new ArrayList<>();
        ids.add(mDeviceModel.getId());
        GatewayHttp.getSubDevList(ids, new CallBack<CallBackModel<List<SubDevModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<SubDevModel>> response, String msg) {
                List<SubDevModel> list = response.getData();
                if (list!=null){
                    // Appends rather than replaces. A null data field leaves the list as it is,
                    // but the view is still refreshed.
                    mSubList.addAll(list);
                }
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                // Failure is left to the base callback, so the screen keeps whatever setView last
                // showed.
                super.onFailure(message, code);
            }
        });
    }
    private void setView(){
        if (mSubList.size()==0){
            rv_list.setVisibility(View.GONE);
            tv_null_tip.setVisibility(View.VISIBLE);
        }else {
            rv_list.setVisibility(View.VISIBLE);
            tv_null_tip.setVisibility(View.GONE);
            // A new adapter is built on each non-empty refresh, wrapping the same mSubList rather
            // than a copy.
            SubDevAdapter adapter = new SubDevAdapter(this,mSubList);
            rv_list.setAdapter(adapter);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:
                jumpToAdd();
                break;
        }
    }

    private void jumpToAdd(){
        JSONObject j = new JSONObject();
        try {
            // The add screen receives the TYPE value "sub_1c" together with this device model
            // serialized back to JSON, under the same DEVICE_MODEL key that initBundle reads.
            j.put("TYPE","sub_1c");
            j.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(j.toString(),ManualAddDeviceActivity.class);
    }

    /**
     * Adapter over the shared sub-device list. Each row shows an icon and a shortened name, and a
     * tap opens the rename dialog for that row's model.
     */
    private class SubDevAdapter extends RecyclerView.Adapter<SubDevAdapter.SubDevViewHolder> {
        private Context mContext;
        private List<SubDevModel> list;

        public SubDevAdapter(Context context, List<SubDevModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public SubDevAdapter.SubDevViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null root, so the layout_ attributes on the item layout's root view
            // are not applied inside the RecyclerView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub_device, null);
            return new SubDevAdapter.SubDevViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SubDevAdapter.SubDevViewHolder holder, final int position) {
            SubDevModel model = list.get(position);
            holder.iv_left.setImageResource(IconUtil.getDeviceIcon(model.getSubProductModel()));
            // The title goes through getEllipsizedStr with a limit of 10, the same limit the
            // rename dialog applies to input.
            String name = StringUtil.getEllipsizedStr(model.getSubDeviceTitle(),10);
            holder.tv_left.setText(name);
            // The divider is hidden only under the last row. With 3 items, position 2 hides it
            // while positions 0 and 1 show it.
            holder.v_line.setVisibility(position==list.size()-1?View.GONE:View.VISIBLE);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model captured here is the row's object inside the shared list, so a
                    // successful rename updates it in place.
                    showRenameDialog(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class SubDevViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_left;
            TextView tv_left;
            View v_line;
            public SubDevViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                iv_left = itemView.findViewById(R.id.iv_left);
                tv_left = itemView.findViewById(R.id.tv_left);
                v_line = itemView.findViewById(R.id.v_line);
            }
        }

        private void showRenameDialog(SubDevModel model){
            EditTextDialog.Builder builder = new EditTextDialog.Builder(mContext);
            // The dialog opens pre-filled with the current title.
            builder.setText(model.getSubDeviceTitle());
            builder.setTitle(mContext.getResources().getString(R.string.rename));
            builder.setListener(new EditTextDialog.OnEditTextCLickListener() {
                @Override
                public void cancel(EditTextDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void confirm(EditTextDialog dialog, String text) {
                    // A null text shows the tip and returns without dismissing, so the user can
                    // try again.
                    if(text==null){
                        ToastUtil.showToast(R.string.name_null_tip);
                        return;
                    }
                    showLoading();
                    Map<String,Object> map = new HashMap<>();
                    // Only the sub-device id and the new title are sent. Local state changes only
                    // after the server confirms.
                    map.put("id",model.getId());
                    map.put("subDeviceTitle",text);
                    GatewayHttp.updateSubDev(map, new CallBack<CallBackModel<String>>() {
                        @Override
                        public void onSuccess(CallBackModel<String> response, String msg) {
                            clearLoading();
                            dialog.dismiss();
                            // Mirrors the new name into the row model and into the cached
                            // DeviceModel looked up by this sub-device id, so holders of that
                            // cached object see it. RefreshEvent(1) is then posted to subscribers
                            // and the adapter redraws.
                            model.setSubDeviceTitle(text);
                            DeviceModel deviceModel = BjcrConstants.getDeviceModelFromSubId(model.getId());
                            if (deviceModel!=null){
                                deviceModel.setDeviceTitle(text);
                            }
                            EventBus.getDefault().post(new RefreshEvent(1));
                            SubDevAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String message, String code) {
                            super.onFailure(message, code);
                            // On failure the dialog stays open with the entered text, and only the
                            // loading indicator is cleared.
                            clearLoading();
                            ToastUtil.showToast(R.string.name_null_tip);
                        }
                    });
                }

                @Override
                public void change(EditTextDialog dialog, EditText editText) {
                    String text = editText.getText().toString();
                    // After each edit, text that fails either the 0 to 10 length check or the
                    // isName check is replaced by cleanName(text, 10), and the cursor is moved to
                    // the end.
                    if (!(StringUtil.getCheckLength(text,0,10) && StringUtil.isName(text))){
                        text = StringUtil.cleanName(text,10);
                        editText.setText(text);
                        editText.setSelection(text.length());
                    }
                }
            });
            builder.build().show();
        }
    }
}
