/*
 * Edits the scene that one gateway sub-device runs for one trigger type: the scene's title, a
 * result-notice switch, and an ordered list of actions. initBundle reads the device and the
 * trigger type from the launch JSON, and getData fetches the saved scene, copying its actions into
 * mActionList. The list view is built by setList and SceneActionAdapter. Drag, swipe-delete and
 * onActivityResult edit that one list in place and set actionListChange; the rename dialog and the
 * switch set baseInfoChange. The top-bar save checks the actions, asks for a title if there is
 * none, sends the scene, and then finishes. finish asks for confirmation while either change flag
 * is still set.
 */
package com.android.bjcr.activity.device.gateway1c.sceneswitch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.SceneActionModel;
import com.android.bjcr.model.gateway.SceneSwitchSceneModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.util.AppUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.CustomSwitch;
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
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneSwitchSceneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keys read by initBundle: DEVICE_MODEL holds a DeviceModel as a Gson JSON string, and TYPE
     * holds an int.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    public static final String TYPE = "TYPE";
    /**
     * Request code used to open AddSceneActionActivity; onActivityResult ignores results that
     * carry any other code.
     */
    private final int addResult = 11001;

    private DeviceModel mDeviceModel;
    /**
     * Trigger type, sent as sceneType both when fetching and when saving; values 1, 2 and 3 also
     * choose the prefix of the default title.
     */
    private int type;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rl_rename)
    RelativeLayout rl_rename;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.cs_notification)
    CustomSwitch cs_notification;
    @BindView(R.id.rl_add_action)
    RelativeLayout rl_add_action;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.srv_list)
    SwipeRecyclerView srv_list;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.btn_del)
    Button btn_del;

    /**
     * The adapter holds this same list instance, so every change must be made in place; setList
     * and onActivityResult only create a new list when it is null.
     */
    private List<SceneActionModel> mActionList;
    private SceneActionAdapter mAdapter;

    @BindView(R.id.tv_scene_title)
    TextView tv_scene_title;

    /**
     * Stays null until getData succeeds; save, rename and setView return early while it is null.
     */
    private SceneSwitchSceneModel mModel;
    /**
     * Dirty flags read by finish; they are cleared after a successful save or delete, or when the
     * user confirms leaving.
     */
    private boolean baseInfoChange, actionListChange;
    /**
     * Debounce gate for onClick; a posted runnable sets it back to true 500 ms after each accepted
     * tap.
     */
    private boolean clickAble = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scene_switch_scene);

        // initView must run first: getData's callback calls setView and setList, which need
        // mActionList and the list's layout manager, menu and listeners to exist.
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject json) {
        // If DEVICE_MODEL is missing or malformed, the exception also skips the TYPE read, so type
        // becomes 1 and mDeviceModel keeps its previous value. If only TYPE fails, mDeviceModel is
        // set and type still falls back to 1.
        Type devT = new TypeToken <DeviceModel>() {}.getType();
        try {
            mDeviceModel = new Gson().fromJson(json.getString(DEVICE_MODEL), devT);
            type = json.getInt(TYPE);
        } catch (JsonSyntaxException | JSONException e) {
            type = 1;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.scene_edit);
        setShowTopBarRight(true);
        setTopBarRightText(R.string.save);

        mActionList = new ArrayList <>();

        setListViewMode();
        bindOnClickLister(this, new View[] {rl_rename, rl_add_action, btn_del});
    }

    private void getData() {
        // Asks the server for this sub-device's scene of the given trigger type; getData needs
        // mDeviceModel to have been set by initBundle.
        GatewayHttp.getSubScene(mDeviceModel.getId(), type, new CallBack <CallBackModel <SceneSwitchSceneModel>>() {
            @Override
            public void onSuccess(CallBackModel <SceneSwitchSceneModel> model, String msg) {
                mModel = model.getData();
                // When there is no saved scene, a blank model is made and linked to the gateway id
                // and sub-config id, and the bottom bar is removed with GONE, so no delete button
                // is shown.
                if (mModel == null) {
                    mModel = new SceneSwitchSceneModel();
                    mModel.setGatewayDeviceId(mDeviceModel.getGateWayId());
                    mModel.setSubConfigId(mDeviceModel.getId());
                    ll_bottom.setVisibility(View.GONE);
                } else {
                    // An existing scene keeps the bar INVISIBLE, so it still takes up layout space
                    // until setBottomPadding measures the page and shows it.
                    ll_bottom.setVisibility(View.INVISIBLE);
                }

                if (mModel.getActionList() != null) {
                    // The actions are added into the existing list instead of replacing it, so the
                    // adapter built later in setList shares them.
                    mActionList.addAll(mModel.getActionList());
                }

                setView();
            }

            @Override
            public void onFailure(String msg, String httpCode) {
                super.onFailure(msg, httpCode);
                showBaseTopTip(msg);
            }
        });
    }

    /**
     * Pushes the bottom bar down to the bottom of the screen when the content is shorter than the
     * visible area. It returns early before a scene exists or when the model id is -1.
     */
    private void setBottomPadding() {
        if (mModel == null || mModel.getId() == -1) {
            return;
        }

        ll_bottom.setVisibility(View.INVISIBLE);
        ll_bottom.setPadding(0, 0, 0, 0);//先恢复padding，再测量内容高度
        // Visible height = screen height minus a 45 dp top bar minus the status bar. For example,
        // 1920 px − 135 px (45 dp at density 3) − 72 px = 1713 px.
        int contentH = ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 45) - ScreenUtil.getStatusBarHeight(this);
        // The 200 ms delay lets the layout pass run, so that ll_content.getHeight() reflects the
        // list and padding just changed above.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With contentH 1713 and content 1200 px high, the top padding becomes 513 and the
                // bar sits at the screen bottom. Taller content gets no padding, and the bar
                // simply follows the list.
                if (ll_content.getHeight() < contentH) {
                    ll_bottom.setPadding(0, contentH - ll_content.getHeight(), 0, 0);
                }
                ll_bottom.setVisibility(View.VISIBLE);
            }
        }, 200);

    }

    private void setView() {
        if (mModel == null) {
            return;
        }

        tv_name.setText(mModel.getSceneTitle());
        // The switch is on only when resultsNotice is exactly 1; any other value shows it off.
        cs_notification.setChecked((mModel.getResultsNotice() == 1));
        cs_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only changes the switch reports as coming from the user mark the scene dirty.
                // The flag is cleared after use, so a later programmatic setChecked is not
                // counted.
                if (cs_notification.getIsFromUser()) {
                    baseInfoChange = true;
                    mModel.setResultsNotice((b ? 1 : 0));
                    cs_notification.setFromUser(false);

                    //提醒用户去打开通知权限
                    if (b && !AppUtil.getCanNotification()) {
                        // The notice stays saved as on even without permission; the user is only
                        // shown a tip and taken to the system notification settings.
                        showBaseTopTip(getResources().getString(R.string.please_check_permission));
                        AppUtil.openNotification(SceneSwitchSceneActivity.this);
                    }
                }
            }
        });

        setList();
    }

    private void setListViewMode() {
        // Runs once from initView: it sets up long-press drag reordering, a right swipe menu for
        // deleting, and a click listener that does nothing.
        srv_list.setLayoutManager(new LinearLayoutManager(this));
        //创建菜单
        SwipeMenuCreator mMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Every row gets exactly one right-hand delete item, 56 dp high and 54 dp wide,
                // whatever its position.
                SwipeMenuItem deleteItem = new SwipeMenuItem(SceneSwitchSceneActivity.this);
                deleteItem.setBackground(R.color.c_ea3535);
                deleteItem.setHeight(UIUtil.dip2px(SceneSwitchSceneActivity.this, 56));
                deleteItem.setWidth(ScreenUtil.dip2px(SceneSwitchSceneActivity.this, 54));
                deleteItem.setImage(R.mipmap.icon_del_1);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        //拖动监听
        OnItemMoveListener mOnMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 得到要拖拽和目标项
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();

                // These orders are 0-based adapter positions; sortList later rewrites them as
                // 1-based indexes before a refresh or save. For example, dragging row 2 onto row 1
                // first gives them orders 1 and 2, then swaps the two entries.
                mActionList.get(fromPosition).setExecutionOrder(toPosition);
                mActionList.get(toPosition).setExecutionOrder(fromPosition);

                Collections.swap(mActionList, fromPosition, toPosition);
                // notifyItemMoved, rather than a full refresh, keeps the drag animation going;
                // returning true tells the view that the move was accepted.
                mAdapter.notifyItemMoved(fromPosition, toPosition);

                actionListChange = true;
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        };

        srv_list.setLongPressDragEnabled(true);
        srv_list.setOnItemMoveListener(mOnMoveListener);
        srv_list.setSwipeMenuCreator(mMenuCreator);

        //删除监听
        srv_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Ignores menu clicks whose position is outside the current list, such as a row
                // that has just been removed.
                if (position < 0 || position >= mActionList.size()) {
                    return;
                }

                menuBridge.closeMenu();
                // Removing and then renumbering closes the gap: orders 1,2,3 with the middle one
                // removed become 1,2. setList then hides the list if it is now empty.
                mActionList.remove(position);
                sortList();
                setList();
                actionListChange = true;
            }
        });

        srv_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View srcHolder, int position) {

            }
        });
    }

    /**
     * Shows or hides the list and its divider, renumbers a non-empty list, refreshes the adapter,
     * then lays out the bottom bar again.
     */
    private void setList() {
        if (mActionList == null) {
            mActionList = new ArrayList <>();
        }

        if (mActionList.size() == 0) {
            v_line.setVisibility(View.GONE);
            srv_list.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
            srv_list.setVisibility(View.VISIBLE);
            sortList();
        }

        // The adapter is created once and bound to mActionList itself; later calls only tell it
        // that the data changed.
        if (mAdapter == null) {
            mAdapter = new SceneActionAdapter(this, mActionList);
            srv_list.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        setBottomPadding();
    }

    /**
     * Sets each action's executionOrder to its index plus one, so the first action runs as 1; an
     * empty or null list is left as it is.
     */
    private void sortList() {
        if (mActionList != null) {
            for (int i = 0; i < mActionList.size(); i++) {
                mActionList.get(i).setExecutionOrder((i + 1));
            }
        }
    }

    /**
     * 场景提交
     */
    @Override
    public void topBarRightClick(View v) {
        // Save flow: renumber, build the request map, check the actions, make sure there is a
        // title, add the actions if they changed, then post. It may run twice, because the title
        // dialog calls it again.
        if (mModel == null) {
            return;
        }

        sortList();
        mModel.setActionList(mActionList);

        Map <String, Object> params = new HashMap <>();
        // An id of -1 is left out, so the request carries no id in that case.
        if (mModel.getId() != -1) {
            params.put("id", mModel.getId());
        }
        params.put("sceneType", type);
        params.put("gatewayDeviceId", mModel.getGatewayDeviceId());
        params.put("subConfigId", mModel.getSubConfigId());
        params.put("sceneTitle", mModel.getSceneTitle());
        params.put("resultsNotice", mModel.getResultsNotice());

        // At least one action is required, and at least one of them must have an actionType other
        // than 1. For example, types [1,1] are rejected, while [1,3] pass.
        if (mModel.getActionList() == null || mModel.getActionList().size() == 0) {
            showBaseTopTip(getResources().getString(R.string.please_select_action));
            return;
        } else {
            boolean needTit = false;
            for (SceneActionModel actionModel : mModel.getActionList()) {
                if (actionModel.getActionType() != 1) {
                    needTit = true;
                }
            }

            if (!needTit) {
                showBaseTopTip(getResources().getString(R.string.scene_action_err_tip));
                return;
            }
        }

        // With no title, a name dialog opens, pre-filled with the trigger-type prefix plus a
        // suffix; for a type outside 1–3 only the suffix is used. The return below ends this call,
        // and saving continues only after confirm.
        if (StringUtil.isEmpty(mModel.getSceneTitle())) {
            StringBuilder defaultTitle = new StringBuilder();
            switch (type) {
                case 1:
                    defaultTitle.append(getResources().getString(R.string.press_one));
                    break;
                case 2:
                    defaultTitle.append(getResources().getString(R.string.press_double));
                    break;
                case 3:
                    defaultTitle.append(getResources().getString(R.string.press_long));
                    break;
            }
            defaultTitle.append(getResources().getString(R.string.do_scene));

            new EditTextDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.set_name))
                    .setText(defaultTitle.toString())
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void confirm(EditTextDialog dialog, String text) {
                            if (StringUtil.isEmpty(text)) {
                                showToast(R.string.name_null_tip);
                                return;
                            }

                            dialog.dismiss();

                            mModel.setSceneTitle(text);
                            // Calling again with the title now set runs the whole flow from the
                            // start and rebuilds the request map from scratch.
                            topBarRightClick(new View(SceneSwitchSceneActivity.this));
                        }

                        @Override
                        public void change(EditTextDialog dialog, EditText edit) {
                            String content = edit.getText().toString();
                            // When the text fails the length check (0 to 10) or the name check,
                            // cleanName cuts it down to at most 10 characters and the cursor moves
                            // to the end.
                            if (!StringUtil.getCheckLength(content, 0.0, 10.0) || !StringUtil.isName(content)) {
                                content = StringUtil.cleanName(content, 10);
                                edit.setText(content);
                                edit.setSelection(content.length());
                            }
                        }
                    }).build().show();

            return;
        }

        // The action list is sent only when it changed; otherwise the request carries just the
        // scene's base fields.
        if (actionListChange) {
            JSONArray array = new JSONArray();

            if (mModel.getActionList() != null) {
                for (SceneActionModel actionModel : mModel.getActionList()) {
                    JSONObject json = new JSONObject();

                    try {
                        // Each action object holds its id (unless -1), its type and its order,
                        // plus the fields for its type: device fields for 2, the notice text for
                        // 3, and the delay for 1.
                        if (actionModel.getId() != -1) {
                            json.put("id", actionModel.getId());
                        }

                        json.put("actionType", actionModel.getActionType());
                        json.put("executionOrder", actionModel.getExecutionOrder());

                        switch (actionModel.getActionType()) {
                            case 2:
                                json.put("gatewayDeviceId", actionModel.getGatewayDeviceId());
                                json.put("actionDeviceId", actionModel.getActionDeviceId());
                                json.put("actionDeviceProductModel", actionModel.getActionDeviceProductModel());
                                json.put("actionDeviceExecutionType", actionModel.getActionDeviceExecutionType());
                                break;
                            case 3:
                                json.put("mobileNoticeContent", actionModel.getMobileNoticeContent());
                                break;
                            case 1:
                                json.put("delayTime", actionModel.getDelayTime());
                                break;
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The object is added even when a put failed, holding whatever keys were
                    // written before the error.
                    array.put(json);
                }
            }
            params.put("actionList", array);
        }

        showLoading();
        GatewayHttp.addOrUpdateSubScene(params, new CallBack <CallBackModel <String>>() {
            @Override
            public void onSuccess(CallBackModel <String> model, String msg) {
                clearLoading();
                // The flags are cleared before finish, so finish closes at once instead of asking
                // to discard.
                baseInfoChange = false;
                actionListChange = false;
                finish();
            }

            @Override
            public void onFailure(String msg, String httpCode) {
                super.onFailure(msg, httpCode);
                clearLoading();
                showBaseTopTip(msg);
            }
        });
    }

    @Override
    public void finish() {
        if (!baseInfoChange &&
                !actionListChange) {
            super.finish();
            return;
        }

        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.quit_confirm_tip))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.dismiss();
                        baseInfoChange = false;
                        actionListChange = false;
                        finish();
                    }
                }).build().show();
    }

    @Override
    public void onClick(View view) {
        // A second tap on any of the three views within 500 ms of an accepted tap is dropped.
        if (!clickAble) {
            return;
        }

        clickAble = false;
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickAble = true;
            }
        }, 500L);

        int id = view.getId();
        if (id == R.id.rl_rename) {
            rename();
        } else if (id == R.id.rl_add_action) {
            addAction();
        } else if (id == R.id.btn_del) {
            delScene();
        }
    }

    private void rename() {
        if (mModel == null) {
            return;
        }

        new EditTextDialog.Builder(this)
                .setTitle(getResources().getString(R.string.rename_1))
                .setText(mModel.getSceneTitle())
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String text) {
                        if (StringUtil.isEmpty(text)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }

                        baseInfoChange = true;
                        tv_name.setText(text);
                        mModel.setSceneTitle(text);
                        dialog.dismiss();
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText edit) {
                        String content = edit.getText().toString();
                        if (!StringUtil.getCheckLength(content, 0.0, 10.0) || !StringUtil.isName(content)) {
                            content = StringUtil.cleanName(content, 10);
                            edit.setText(content);
                            edit.setSelection(content.length());
                        }
                    }
                }).build().show();
    }

    private void addAction() {
        // Opens the action picker under request code addResult, so the chosen action comes back
        // through onActivityResult; it slides up from the bottom.
        jumpAct(null, AddSceneActionActivity.class, addResult);
        overridePendingTransition(R.anim.act_bottom_in, 0);
    }

    private void delScene() {
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.del_scene_tip))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        showLoading();
                        // Deletes by the loaded scene's id. The dialog stays open while the
                        // request runs; on failure it stays open and a toast shows the message.
                        GatewayHttp.delSubScene(mModel.getId(), new CallBack <CallBackModel <String>>() {
                            @Override
                            public void onSuccess(CallBackModel <String> model, String msg) {
                                clearLoading();
                                dialog.dismiss();
                                baseInfoChange = false;
                                actionListChange = false;
                                finish();
                            }

                            @Override
                            public void onFailure(String msg, String httpCode) {
                                super.onFailure(msg, httpCode);
                                clearLoading();
                                showToast(msg);
                            }
                        });
                    }
                }).build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result that carries an intent and uses request code addResult adds an
        // action; anything else is ignored.
        if (data == null) {
            return;
        }

        switch (resultCode) {
            case RESULT_OK:
                break;

            default:
                return;
        }

        if (requestCode == addResult) {
            SceneActionModel model = data.getParcelableExtra("model");

            if (model != null) {
                actionListChange = true;
                // The new action is given this device's gateway id, added at the end, and
                // renumbered, so with three actions already it gets order 4.
                model.setGatewayDeviceId(mDeviceModel.getGateWayId());

                if (mActionList == null) {
                    mActionList = new ArrayList <>();
                }

                mActionList.add(model);
                srv_list.setVisibility(View.VISIBLE);
                sortList();
                setList();
            }
        }
    }

    /**
     * Shows each action as a label on the left and a description on the right, reading the same
     * list instance as the activity.
     */
    private class SceneActionAdapter extends RecyclerView.Adapter <SceneActionAdapter.SceneActionViewHolder> {
        private Context mContext;
        private List <SceneActionModel> list;

        public SceneActionAdapter(Context context, List <SceneActionModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public SceneActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout_* attributes are not
            // applied against the RecyclerView.
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_scene_action, null);
            return new SceneActionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SceneActionViewHolder holder, int position) {
            SceneActionModel saModel = list.get(position);
            StringBuilder execDesc = new StringBuilder();
            switch (saModel.getActionType()) {
                case 2:
                    holder.tv_left.setText(R.string.control_smart_dev);

                    // The device title is looked up by actionDeviceId and shortened by
                    // getEllipsizedStr with a limit of 4. If the device is not found, only the
                    // state text is shown.
                    DeviceModel model = BjcrConstants.getDeviceModel(saModel.getActionDeviceId());
                    if (model != null) {
                        execDesc.append(StringUtil.getEllipsizedStr(model.getDeviceTitle(), 4));
                    }

                    // Execution types 1–7 each join a fixed pair (or one) of string resources; any
                    // other value adds nothing after the device name.
                    switch (saModel.getActionDeviceExecutionType()) {
                        case 1:
                            execDesc.append(getResources().getString(R.string.alert))
                                    .append(getResources().getString(R.string.opened));
                            break;
                        case 2:
                            execDesc.append(getResources().getString(R.string.alert))
                                    .append(getResources().getString(R.string.closed));
                            break;
                        case 3:
                            execDesc.append(getResources().getString(R.string.alert))
                                    .append(getResources().getString(R.string.open_or_close));
                            break;
                        case 4:
                            execDesc.append(getResources().getString(R.string.warning));
                            break;
                        case 5:
                            execDesc.append(getResources().getString(R.string.opened))
                                    .append(getResources().getString(R.string.child_lock));
                            break;
                        case 6:
                            execDesc.append(getResources().getString(R.string.closed))
                                    .append(getResources().getString(R.string.child_lock));
                            break;
                        case 7:
                            execDesc.append(getResources().getString(R.string.open_or_close))
                                    .append(getResources().getString(R.string.child_lock));
                            break;
                    }

                    holder.tv_right.setText(execDesc.toString());
                    break;
                case 3:
                    holder.tv_left.setText(R.string.send_notification_to_phone);
                    holder.tv_right.setText(saModel.getMobileNoticeContent());
                    break;
                case 1:
                    holder.tv_left.setText(R.string.delay);

                    // Delays under 60 show as seconds (45 → "45"+s). Exact minutes show as minutes
                    // (120 → "2"+minute). Otherwise minutes and seconds are shown (135 →
                    // "2"+m+"15"+s).
                    if (saModel.getDelayTime() < 60) {
                        holder.tv_right.setText(saModel.getDelayTime() + getResources().getString(R.string.s));
                    } else {
                        if (saModel.getDelayTime() % 60 == 0) {
                            holder.tv_right.setText(saModel.getDelayTime() / 60 + getResources().getString(R.string.minute));
                        } else {
                            holder.tv_right.setText(saModel.getDelayTime() / 60 + getResources().getString(R.string.m) + saModel.getDelayTime() % 60 + getResources().getString(R.string.s));
                        }
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so removals and additions show after a notify
            // call.
            return list.size();
        }

        /**
         * Caches the row's two text views so binding does not look them up again.
         */
        public class SceneActionViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_left;
            TextView tv_right;

            public SceneActionViewHolder(View v) {
                super(v);
                view = v;
                tv_left = v.findViewById(R.id.tv_left);
                tv_right = v.findViewById(R.id.tv_right);
            }
        }
    }

}
