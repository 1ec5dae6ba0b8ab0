/*
 * Builds one scene action through up to three stacked screens of this same activity, chosen by the
 * TYPE extra. Level 0 lists the action kinds (delay, control a device, phone notification), level
 * 1 lists home devices of the two supported product models, and level 2 lists the options for the
 * chosen device. Each level receives the SceneActionModel as JSON and edits it. It then either
 * returns the model with RESULT_OK under the "model" extra or opens the next level through
 * jumpToSelect. When a deeper level returns OK, onActivityResult hands the same Intent up and
 * finishes, so one confirmation closes the whole chain. actionType codes are 0 none, 1 delay, 2
 * device control and 3 notification.
 */
package com.android.bjcr.activity.device.gateway1c.sceneswitch;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.WheelSecondDialogHelp;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.SceneActionModel;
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

import org.json.JSONException;
import org.json.JSONObject;

public class AddSceneActionActivity  extends BaseActivity {

    /**
     * Bundle keys: TYPE holds the level 0, 1 or 2, and MODEL holds the action model as a JSON
     * string.
     */
    public static final String TYPE = "TYPE";
    public static final String MODEL = "MODEL";

    /**
     * Screen level; it picks the list contents, the row binding, whether save is shown and the
     * exit animation.
     */
    private int type;
    /**
     * Action being edited, shared by every row click and dialog on this level and passed down to
     * the next level as JSON.
     */
    private SceneActionModel mSceneActionModel;
    /**
     * Row items are Strings at levels 0 and 2 and DeviceModel objects at level 1; the adapter
     * casts them according to type.
     */
    private List<Object> mList;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.iv_left)
    ImageView iv_left;

    private SceneActionAdapter mAdapter;

    private WheelSecondDialogHelp wheelSecondDialogHelp;

    /**
     * Request code for opening the next level, matched again in onActivityResult.
     */
    private final int selectResult = 11000;

    /**
     * Both lists hold "0" to "59", filled in initWheel, so a wheel index equals its minute or
     * second value.
     */
    private ArrayList<String> minuteList = new ArrayList<>();
    private ArrayList<String> secondList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window size and offset are applied before the layout is set.
        setActHeight();
        setContentView(R.layout.act_add_scene_action);
        initView();
        setView();
        initWheel();
    }

    @Override
    protected void initBundle(JSONObject bundleObj) {
        // If a key is missing or MODEL is not valid JSON, the model becomes null and initView
        // substitutes an empty one; type keeps whatever was read, staying 0 if TYPE itself is
        // missing.
        Type modelType = new TypeToken<SceneActionModel>(){}.getType();
        try {
            type = bundleObj.getInt(TYPE);
            mSceneActionModel = new Gson().fromJson(bundleObj.getString(MODEL), modelType);
        } catch (JsonSyntaxException | JSONException e) {
            mSceneActionModel = null;
        }
    }

    private void initView(){
        setTopBarTitle(R.string.select_action);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        // Fallback so every later read of the model can skip null checks.
        if (mSceneActionModel == null){
            mSceneActionModel = new SceneActionModel();
        }
        switch (type){
            // Row order must match actionType minus one, because the adapter ticks row n when
            // actionType equals n + 1.
            case 0:{
                iv_left.setImageResource(R.mipmap.icon_close);
                mList.add(getResources().getString(R.string.delay));
                mList.add(getResources().getString(R.string.control_smart_dev));
                mList.add(getResources().getString(R.string.send_notification_to_phone));
            }
                break;
            case 1:{
                iv_left.setImageResource(R.mipmap.icon_back);
                // Only devices whose product model has options at level 2 are listed; any other
                // model is skipped, and a null list leaves the screen empty.
                List<DeviceModel> homeDeviceList = BjcrConstants.getHomeDeviceList();
                if (homeDeviceList != null){
                    for (DeviceModel deviceModel : homeDeviceList){
                        switch (deviceModel.getProductModel()){
                            case "gateway_1c":
                            case "waterPurifier_1s":{
                                mList.add(deviceModel);
                            }
                                break;
                        }
                    }
                }
            }
                break;
            case 2:{
                iv_left.setImageResource(R.mipmap.icon_back);
                // Row order defines the execution type: gateway_1c rows map to 1 to 4 and
                // waterPurifier_1s rows to 5 to 7.
                switch (mSceneActionModel.getActionDeviceProductModel()){
                    case "gateway_1c":{
                        mList.add(getResources().getString(R.string.opened) + getResources().getString(R.string.alert));
                        mList.add(getResources().getString(R.string.closed) + getResources().getString(R.string.alert));
                        mList.add(getResources().getString(R.string.open_or_close) + getResources().getString(R.string.alert));
                        mList.add(getResources().getString(R.string.warning));
                    }
                        break;
                    case "waterPurifier_1s":{
                        mList.add(getResources().getString(R.string.opened) + getResources().getString(R.string.child_lock));
                        mList.add(getResources().getString(R.string.closed) + getResources().getString(R.string.child_lock));
                        mList.add(getResources().getString(R.string.open_or_close) + getResources().getString(R.string.child_lock));
                    }
                        break;
                }
            }
                break;
        }
        // Level 1 has no save button, because picking a device moves straight on to level 2.
        if (type != 1) {
            setShowTopBarRight(true);
            setTopBarRightText(R.string.save);
        }
    }

    private void setView(){
        mAdapter = new SceneActionAdapter(this, mList);
        rv_list.setAdapter(mAdapter);
    }

    private void initWheel() {
        wheelSecondDialogHelp = new WheelSecondDialogHelp();
        // Registered as an observer so the helper receives this activity's lifecycle events.
        getLifecycle().addObserver(wheelSecondDialogHelp);
        for (int i = 0; i < 60; i++) {
            secondList.add(i + "");
            minuteList.add(i + "");
        }
    }

    @Override
    public void topBarRightClick(View v) {
        // Save is refused while no action kind is set, or when device control has no option
        // chosen, for example after switching to a device of another product model reset it to 0.
        if (mSceneActionModel.getActionType() == 0){
            showBaseTopTip(getResources().getString(R.string.please_select_action));
            return;
        }
        if (mSceneActionModel.getActionType() == 2 && mSceneActionModel.getActionDeviceExecutionType() == 0){
            showBaseTopTip(getResources().getString(R.string.please_select_action));
            return;
        }
        // Returning here ends this level; every parent level forwards the same Intent in
        // onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("model", mSceneActionModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setActHeight() {
        // The window is stretched to the full screen size.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = ScreenUtil.getScreenWidth(this);
        wlp.height = ScreenUtil.getScreenHeight(this);
        // 设置显示位置
        wlp.y = 100;
        getWindow().setAttributes(wlp);
    }

    @Override
    public void topBarLeftClick(View v) {
        finish();
    }


    /**
     * The wheels start at the stored delay split into minutes and seconds, so 125 seconds
     * preselects 2 and 5.
     */
    private void showDelayTimeDialog(){
        wheelSecondDialogHelp.setTopTitle(getResources()
                .getString(R.string.delay))
                .setFirstSelectedPos(mSceneActionModel.getDelayTime() / 60)
                .setSecondSelectedPos(mSceneActionModel.getDelayTime() % 60)
                .setContentUnit(getResources().getString(R.string.m), getResources().getString(R.string.s))
                .setFirstContentDataList(minuteList)
                .setSecondContentDataList(secondList)
                .showSecondDialog(this, (action, first, second) -> {
                    // Only action -1 is handled, and the total must be non-zero. For example, 2
                    // minutes and 5 seconds give 2 * 60 + 5 = 125; that is stored with actionType
                    // 1 and returned at once, without using save.
                    switch (action){
                        case -1:{

                            int time = first * 60 + second;
                            if (time == 0){
                                showToast(R.string.please_chose_time);
                                return null;
                            }
                            mSceneActionModel.setActionType(1);
                            mSceneActionModel.setDelayTime(time);
                            wheelSecondDialogHelp.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("model", mSceneActionModel);
                            setResult(RESULT_OK, intent);
                            finish();

                        }
                            break;
                    }
                    return null;
                });
    }

    private void jumpToSelect(){
        // The next level gets type + 1 and the current model, so choices made here, such as the
        // device, travel down. A JSON error is only printed, and the affected key is then left
        // out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TYPE, type+1);
            jsonObject.put(MODEL, JsonUtil.getJsonStrFromModel(mSceneActionModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The new level slides in from the right, matching the act_right_out exit in finish.
        jumpAct(jsonObject.toString(), AddSceneActionActivity.class, selectResult);
        overridePendingTransition(R.anim.act_right_in, 0);
    }

    private void showEnterDialog(){
        // The dialog is prefilled with the current notification text, so it can be edited.
        new EditTextDialog.Builder(this)
                .setTitle(getResources().getString(R.string.notification_content))
                .setText(mSceneActionModel.getMobileNoticeContent())
                .setHint(getResources().getString(R.string.notice_tip))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog editTxetDialog) {
                        editTxetDialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog editTxetDialog, String newName) {
                        // Empty text is rejected. Otherwise the text is stored with actionType 3
                        // and the model is returned at once.
                        if (StringUtil.isEmpty(newName)){
                            showToast(R.string.null_tip);
                            return;
                        }
                        mSceneActionModel.setActionType(3);
                        mSceneActionModel.setMobileNoticeContent(newName);
                        editTxetDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("model", mSceneActionModel);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void change(EditTextDialog editTxetDialog, EditText et) {
                        String name = et.getText().toString();
                        // Input longer than 20 characters or failing isName is replaced by
                        // cleanName's result with a limit of 20. The cursor then moves to the end;
                        // valid text is left untouched, so typing is not disturbed.
                        if (!StringUtil.getCheckLength(name, 0, 20) || !StringUtil.isName(name)) {
                            name =StringUtil.cleanName(name, 20);
                            et.setText(name);
                            et.setSelection(name.length());
                        }
                    }
                }).build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results keep this level open, so the user can pick again.
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode) {
            case selectResult:{
                // A confirmed deeper level hands its model up unchanged, and this level closes
                // too, unwinding back to the first caller.
                setResult(RESULT_OK, data);
                finish();
            }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Level 0 shows a close icon and leaves downward. Deeper levels show a back icon and slide
        // out to the right, mirroring how jumpToSelect brought them in.
        if (type == 0){
            overridePendingTransition(0, R.anim.act_bottom_out);
        }else{
            overridePendingTransition(0, R.anim.act_right_out);
        }
    }

    /**
     * Binds rows according to the outer type, reading and writing the outer mSceneActionModel
     * directly instead of keeping its own state.
     */
    private class SceneActionAdapter extends RecyclerView.Adapter<SceneActionAdapter.SceneActionViewHolder>{

        private Context mContext;
        private List<Object> list;

        public SceneActionAdapter(Context mContext, List<Object> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public SceneActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_scene_action, null);
            return new SceneActionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SceneActionViewHolder holder, int position) {
            if (type == 0){
                String txt = (String)list.get(position);
                holder.tv_left.setText(txt);
                Drawable drawable;
                // Row n is ticked when actionType is n + 1, so actionType 3 ticks the notification
                // row.
                if (mSceneActionModel.getActionType() == position + 1){
                    drawable = getResources().getDrawable(R.mipmap.btn_select);
                }else{
                    drawable = getResources().getDrawable(R.mipmap.btn_un_select);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_right.setCompoundDrawables(null, null, drawable, null);
                View.OnClickListener onClickListener = null;
                switch (position){
                    case 0:{
                        // The delay label is empty for 0, seconds only under 60, minutes only for
                        // whole minutes, and both otherwise. So 45 shows 45 with the seconds unit,
                        // 120 shows 2 with the minute unit, and 125 shows 2 m 5 s.
                        if (mSceneActionModel.getDelayTime() == 0){
                            holder.tv_right.setText("");
                        }else if (mSceneActionModel.getDelayTime() < 60){
                            holder.tv_right.setText(mSceneActionModel.getDelayTime() + getResources().getString(R.string.s));
                        }else{
                            if (mSceneActionModel.getDelayTime() % 60 == 0){
                                holder.tv_right.setText((mSceneActionModel.getDelayTime() / 60) + getResources().getString(R.string.minute));
                            }else{
                                holder.tv_right.setText((mSceneActionModel.getDelayTime() / 60) + getResources().getString(R.string.m)
                                + (mSceneActionModel.getDelayTime() % 60) + getResources().getString(R.string.s));
                            }
                        }
                        onClickListener = view -> {
                            // 延时
                            showDelayTimeDialog();
                        };
                    }
                        break;
                    case 1:{
                        holder.tv_right.setText("");
                        onClickListener = view -> {
                            // 选择设备
                            jumpToSelect();
                        };
                    }
                        break;
                    case 2:{
                        holder.tv_right.setText(StringUtil.getEllipsizedStr(mSceneActionModel.getMobileNoticeContent(), 10));
                        onClickListener = view -> {
                            // 发送通知
                            if (!AppUtil.getCanNotification()) {
                                showBaseTopTip(getResources().getString(R.string.please_check_permission));
                                AppUtil.openNotification(mContext);
                            } else {
                                showEnterDialog();
                            }
                        };
                    }
                        break;
                }
                // Each bind sets the listener again, so a recycled holder never keeps another
                // row's action.
                final View.OnClickListener finalOnClickListener = onClickListener;
                holder.view.setOnClickListener(finalOnClickListener);
            }else if (type == 1){
                // Device rows are always shown unticked; a tap writes the device into the model
                // and opens level 2.
                DeviceModel model = (DeviceModel) list.get(position);
                holder.tv_left.setText(StringUtil.getEllipsizedStr(model.getDeviceTitle(), 10));
                holder.tv_right.setText(StringUtil.getEllipsizedStr(model.getSpaceTitle(), 5));
                Drawable drawable = getResources().getDrawable(R.mipmap.btn_un_select);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_right.setCompoundDrawables(null, null, drawable, null);
                holder.view.setOnClickListener(view -> {
                    // Moving to a device of another product model resets the execution type to 0,
                    // because the numbering differs per model. Otherwise save could keep an option
                    // the new device does not offer.
                    if (!model.getProductModel().equals(mSceneActionModel.getActionDeviceProductModel())) {
                        mSceneActionModel.setActionDeviceExecutionType(0);
                    }
                    mSceneActionModel.setActionDeviceProductModel(model.getProductModel());
                    mSceneActionModel.setActionDeviceId(model.getId());
                    jumpToSelect();
                });
            }else if (type == 2){
                String txt = (String)list.get(position);
                holder.tv_left.setText(txt);
                Drawable drawable = null;
                // Uses the same offsets as initView: gateway row n means type n + 1 and purifier
                // row n means n + 5, so purifier row 2 is type 7.
                switch (mSceneActionModel.getActionDeviceProductModel()){
                    case "gateway_1c": {
                        if (mSceneActionModel.getActionDeviceExecutionType() == position+1){
                            drawable = getResources().getDrawable(R.mipmap.btn_select);
                        }else {
                            drawable = getResources().getDrawable(R.mipmap.btn_un_select);
                        }
                    }
                        break;
                    case "waterPurifier_1s": {
                        if (mSceneActionModel.getActionDeviceExecutionType() == position+5){
                            drawable = getResources().getDrawable(R.mipmap.btn_select);
                        }else {
                            drawable = getResources().getDrawable(R.mipmap.btn_un_select);
                        }
                    }
                        break;
                }
                // The drawable stays null for any other product model, and the row then shows no
                // right icon.
                if (drawable != null){
                    drawable .setBounds(0, 0, drawable .getMinimumWidth(), drawable .getMinimumHeight());
                }
                holder.tv_right.setCompoundDrawables(null, null, drawable, null);
                // A tap only records the choice and sets actionType 2; notifyDataSetChanged
                // redraws every tick. The result is sent only when save is pressed.
                holder.view.setOnClickListener(view -> {
                    switch (mSceneActionModel.getActionDeviceProductModel()){
                        case "gateway_1c": {
                            mSceneActionModel.setActionDeviceExecutionType(position+1);
                        }
                            break;
                        case "waterPurifier_1s": {
                            mSceneActionModel.setActionDeviceExecutionType(position+5);
                        }
                            break;
                    }
                    mSceneActionModel.setActionType(2);
                    notifyDataSetChanged();
                });
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Keeps the row's root view for click handling together with its two text views.
         */
        public class SceneActionViewHolder extends RecyclerView.ViewHolder {

            TextView tv_left;
            TextView tv_right;

            View view;

            public SceneActionViewHolder(View view) {
                super(view);
                this.view = view;
                tv_left = view.findViewById(R.id.tv_left);
                tv_right = view.findViewById(R.id.tv_right);
            }
        }
    }
}
