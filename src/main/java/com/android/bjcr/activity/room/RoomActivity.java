/*
 * Shows one room: its name, its device count and a grid of its devices, and lets the user rename
 * or delete it. initBundle parses the room, its home and the home's room list from JSON. onCreate
 * stops unless the room parsed, then loads the devices through DeviceHttp and draws them. Rename
 * and delete are allowed only when the home's roleId is 0. Both report success to the caller with
 * OPERATE_TYPE. Rename keeps the screen open, while delete closes it.
 */
package com.android.bjcr.activity.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.adapter.DeviceAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.RoomInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NoScrollGridView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomActivity extends BaseActivity implements View.OnClickListener {
    public static final String MODEL = "MODEL";
    public static final String HOME_INFO_MODEL = "HOME_INFO_MODEL";
    /**
     * JSON list of the home's rooms, used to refuse a new name that another room already has.
     */
    public static final String ROOM_LIST = "ROOM_LIST";
    /**
     * Result extra that carries the server's success message for a rename or a delete.
     */
    public static final String OPERATE_TYPE = "OPERATE_TYPE";

    @BindView(R.id.rl_name)
    RelativeLayout rl_name;// 房间名称
    @BindView(R.id.tv_name)
    TextView tv_name;// 房间名（展示）
    @BindView(R.id.tv_dev_title)
    TextView tv_dev_title;// 设备标题
    @BindView(R.id.gv_device)
    NoScrollGridView gv_device;// 设备列表
    @BindView(R.id.btn_del)
    Button btn_del;// 删除房间

    private RoomInfoModel mModel;
    private HomeInfoModel mHomeInfoModel;
    private List<DeviceModel> mList;

    /**
     * May still be null after initBundle; changeName then falls back to
     * BjcrConstants.getHomeRoomList.
     */
    private List<RoomInfoModel> roomList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_room_device);
        if (mModel == null) {
            return;
        }
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type mT = new TypeToken<RoomInfoModel>() {
        }.getType();
        Type mT1 = new TypeToken<HomeInfoModel>() {
        }.getType();
        Type mT2 = new TypeToken<List<RoomInfoModel>>() {
        }.getType();
        try {
            // Parsing runs in order and stops at the first failure: if MODEL fails, mModel stays
            // null and onCreate stops; if a later key fails, mModel is kept but the following
            // fields stay null.
            mModel = new Gson().fromJson(bundle.getString(MODEL), mT);
            mHomeInfoModel = new Gson().fromJson(bundle.getString(HOME_INFO_MODEL), mT1);
            roomList = new Gson().fromJson(bundle.getString(ROOM_LIST), mT2);
        } catch (JsonSyntaxException | JSONException e) {
            showBaseTopTip("数据有误");
        }

    }

    private void initView() {
        setTopBarTitle(R.string.room_detail);
        tv_name.setText(mModel.getSpaceTitle());
        // Created before getData so the request callback always has a list to fill.
        mList = new ArrayList<>();
        bindOnClickLister(this, new View[]{rl_name, btn_del});
    }

    private void getData() {
        DeviceHttp.getRoomDeviceList(mModel.getId(), new CallBack<CallBackModel<List<DeviceModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<DeviceModel>> model, String msg) {
                List<DeviceModel> list = model.getData();
                // Clearing first makes each load replace the old devices; null data leaves an
                // empty list and a count of 0.
                mList.clear();
                if (list != null) {
                    mList.addAll(list);
                }
                setView();

            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                showBaseTopTip(msg);
            }
        });
    }

    private void setView() {
        tv_dev_title.setText(String.format(getResources().getString(R.string.have_n_devices), mList.size() + ""));
        setList();
    }

    private void setList() {
        if (mList.size() == 0) {
            gv_device.setVisibility(View.GONE);
        } else {
            gv_device.setVisibility(View.VISIBLE);
            // The last adapter flag is true only when this room's family id equals the current
            // home's id; Objects.equals compares the boxed Long values, so 12 and 12 give true.
            gv_device.setAdapter(new DeviceAdapter(this, mList, false, Objects.equals(Long.valueOf(mModel.getFamilyId()), Long.valueOf(BjcrConstants.getHomeInfoModel().getId()))));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_name:// 修改名字
                // Only role 0 may edit; any other role just sees a tip telling them to ask the
                // super admin.
                if (mHomeInfoModel.getRoleId() != 0) {
                    showBaseTopTip(getResources().getString(R.string.call_super_admin_change_room_set));
                    return;
                }
                changeName();
                break;
            case R.id.btn_del:// 删除房间
                if (mHomeInfoModel.getRoleId() != 0) {
                    showBaseTopTip(getResources().getString(R.string.call_super_admin_change_room_set));
                    return;
                }
                delRoom();
                break;
        }
    }

    private void changeName() {
        EditTextDialog.Builder builder = new EditTextDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.room_name))
                .setHint(getResources().getString(R.string.please_enter_room_name))
                .setText(mModel.getSpaceTitle())
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String text) {
                        if (StringUtil.isEmpty(text)) {
                            showBaseTopTip(getResources().getString(R.string.name_null_tip));
                            return;
                        }
                        // Uses the list cached by BjcrConstants when none came in the bundle.
                        if (roomList == null) {
                            roomList = BjcrConstants.getHomeRoomList();
                        }
                        if (roomList != null) {
                            // An exact, case-sensitive match on any entry refuses the name; if the
                            // list includes this room, confirming its unchanged name is refused
                            // too.
                            for (RoomInfoModel model : roomList) {
                                if (Objects.equals(model.getSpaceTitle(), text)) {
                                    showBaseTopTip(getResources().getString(R.string.name_exit));
                                    return;
                                }
                            }
                        }
                        showLoading();
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", mModel.getId());
                        params.put("spaceTitle", text);
                        HomeHttp.updateRoom(params, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> model, String msg) {
                                clearLoading();
                                // Screen and model take the new name and a result is set, but the
                                // activity stays open; only the dialog closes.
                                tv_name.setText(text);
                                mModel.setSpaceTitle(text);
                                Intent intent = new Intent();
                                intent.putExtra(OPERATE_TYPE, msg);
                                setResult(Activity.RESULT_OK, intent);
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailure(String msg, String code) {
                                super.onFailure(msg, code);
                                // On failure the dialog stays open so the user can edit the name
                                // and try again.
                                clearLoading();
                                showBaseTopTip(msg);
                            }
                        });
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText et_name) {
                        String text = et_name.getText().toString();
                        // If either check fails, the text is replaced by cleanName(text, 10) and
                        // the cursor is moved to the end.
                        if (!StringUtil.getCheckLength(text, 0.0, 10.0) || !StringUtil.isName(text)) {
                            text = StringUtil.cleanName(text, 10);
                            et_name.setText(text);
                            // setText moves the cursor, so it is put back at the end of the
                            // trimmed text.
                            et_name.setSelection(text.length());
                        }
                    }
                }).build().show();
    }

    private void delRoom() {
        // Repeats the role check so this method refuses on its own, whatever calls it.
        if (mHomeInfoModel.getRoleId() != 0) {
            showBaseTopTip(getResources().getString(R.string.call_super_admin_change_room_set));
            return;
        }
        TipDialog.Builder builder = new TipDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.room_del))
                .setTip(getResources().getString(R.string.del_room_confirm))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        showLoading();
                        HomeHttp.delRoom(mModel.getId(), new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> model, String msg) {
                                clearLoading();
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra(OPERATE_TYPE, msg);
                                setResult(Activity.RESULT_OK, intent);
                                // After deletion the room no longer exists, so the screen closes
                                // and the caller gets RESULT_OK with the message.
                                finish();
                            }

                            @Override
                            public void onFailure(String msg, String code) {
                                super.onFailure(msg, code);
                                clearLoading();
                                showBaseTopTip(msg);
                            }
                        });

                    }
                }).build().show();
    }

}
