/*
 * Builds one tile view for a device grid from a DeviceModel and leaves the device-specific parts
 * to subclasses. The constructor inflates the layout and fills it immediately. Subclass hooks
 * (isDevice, isBleDev, getExtraView) therefore run before the subclass constructor body, and can
 * rely only on fields set here, such as mInflater and mModel. A device tile shows name, icon, room
 * and link status, and forwards a tap as onClickListener(0) and a long press as
 * onClickListener(1). A non-device tile shows only an add button. One lazily created Handler
 * drives both the tap debounce and a self-dismissing LoadingDialog.
 */
package com.android.bjcr.item.device;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.add.FindNearbyDeviceActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.dialog.LoadingDialog;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.util.IconUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.TopPopUtil;
import com.bumptech.glide.Glide;

public abstract class BaseDeviceItem {
    protected LayoutInflater mInflater;
    protected Context mContext;

    private View mView;
    private RelativeLayout rl_item;
    private TextView tv_name;
    private ImageView iv_device;
    private TextView tv_room;
    private View v_status;
    private TextView tv_status;
    private RelativeLayout rl_extra;
    private TextView tv_add;
    protected DeviceModel mModel;
    /**
     * Created on first use by getHandler. Shared by the click debounce and the loading timeout.
     */
    private Handler handler;
    private Runnable clickRunnable;
    private boolean mShowRoom;
    /**
     * Comes from the constructor. If false, no listeners are attached at all. If true, it also
     * serves as the debounce flag: each tap clears it and clickRunnable sets it again.
     */
    private boolean mClickable;

    public BaseDeviceItem(Context context, DeviceModel model, boolean showRoom, boolean clickable) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mModel = model;
        this.mShowRoom = showRoom;
        this.mClickable = clickable;
        initView();
        setView();
    }

    public void initView() {
        // Inflated without a parent; callers attach the view returned by getView.
        mView = mInflater.inflate(R.layout.item_device, null);
        rl_item = mView.findViewById(R.id.rl_item);
        tv_name = mView.findViewById(R.id.tv_name);
        iv_device = mView.findViewById(R.id.iv_device);
        tv_room = mView.findViewById(R.id.tv_room);
        v_status = mView.findViewById(R.id.v_status);
        tv_status = mView.findViewById(R.id.tv_status);
        rl_extra = mView.findViewById(R.id.rl_extra);
        tv_add = mView.findViewById(R.id.tv_add);
    }

    private void setView() {
        if (isDevice()) {
            tv_add.setVisibility(View.GONE);
            rl_item.setVisibility(View.VISIBLE);
            // Status 1 selects the white shadowed background and any other value selects the gray
            // one. This reads the status before the Bluetooth check below may reset it to 0.
            rl_item.setBackgroundResource(mModel.getLinkStatus() == 1 ? R.drawable.bg_radio_white_4_shadow : R.drawable.bg_radio_gray_4_shaow);
            // The name goes through getEllipsizedStr with a limit of 7; the room name below uses
            // 4.
            tv_name.setText(StringUtil.getEllipsizedStr(mModel.getDeviceTitle(), 7));
            // With no icon URL, the built-in icon for the product model is used. Otherwise Glide
            // loads the remote icon.
            if (StringUtil.isEmpty(mModel.getIconUrl()))
                iv_device.setImageResource(IconUtil.getDeviceIcon(mModel.getProductModel()));
            else
                Glide.with(mContext).load(mModel.getIconUrl()).into(iv_device);

            if (mShowRoom) {
                tv_room.setVisibility(View.VISIBLE);
                // A null product model counts as wristband, as it does in DeviceItemFactory, so
                // such devices show the portable-equipment label instead of a space title.
                switch (mModel.getProductModel() == null ? "wristband" : mModel.getProductModel()) {
                    case "wristband":
                        tv_room.setText(mContext.getResources().getString(R.string.portable_equipment));
                        break;
                    default:
                        tv_room.setText(StringUtil.getEllipsizedStr(mModel.getSpaceTitle(), 4));
                        break;
                }
            } else
                tv_room.setVisibility(View.GONE);

            // When Bluetooth is off, Bluetooth devices are set to 0 on the model passed in, so the
            // caller's model changes too.
            if (isBleDev() && !BleHelper.getInstance().isEnableBle())
                mModel.setLinkStatus(0);

            // Only -1 and 1 are handled. For any other value, including the 0 above, the status
            // dot and text stay as inflated.
            switch (mModel.getLinkStatus()) {
                case -1:// 未连接
                    v_status.setBackgroundResource(R.drawable.bg_radio_false_4);
                    tv_status.setText(R.string.disconnected);
                    break;
                case 1:// 已连接
                    v_status.setBackgroundResource(R.drawable.bg_radio_true_4);
                    tv_status.setText(R.string.connected);
                    break;
            }

            // getExtraView is called twice, and the view that gets added is the one returned by
            // the second call.
            if (getExtraView() != null)
                rl_extra.addView(getExtraView());

            // Example: a tap at time 0 clears mClickable and calls onClickListener(0). Later taps
            // are ignored until the runnable restores the flag at 500 ms. Long presses are not
            // debounced.
            if (mClickable) {
                clickRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mClickable = true;
                    }
                };
                rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickable) {
                            mClickable = false;
                            onClickListener(0);
                            getHandler().postDelayed(clickRunnable, 500);
                        }
                    }
                });
                rl_item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        onClickListener(1);
                        // Returning true consumes the long press, so the tap handler does not fire
                        // as well.
                        return true;
                    }
                });
            }
        } else {
            tv_add.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the hidden details still take up their space in the
            // layout.
            rl_item.setVisibility(View.INVISIBLE);
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDevice();
                }
            });
        }
    }

    public View getView() {
        return mView;
    }

    /**
     * type is 0 for a tap and 1 for a long press.
     */
    public abstract void onClickListener(int type);

    /**
     * Return null for no extra content. A non-null view is added into rl_extra during
     * construction.
     */
    public abstract View getExtraView();

    public abstract boolean isBleDev();

    /**
     * Subclasses return false to render the tile as an add-device button instead of device
     * details.
     */
    public boolean isDevice() {
        return true;
    }

    private void addDevice() {
        // Only role ids 0 and 1 may open FindNearbyDeviceActivity. Any other role gets a tip shown
        // over the current activity.
        if (BjcrConstants.getHomeInfoModel().getRoleId() == 0
                || BjcrConstants.getHomeInfoModel().getRoleId() == 1)
            BaseActivity.jumpAct(mContext, null, FindNearbyDeviceActivity.class);
        else
            TopPopUtil.getInstance(ActManager.getInstance().currentActivity()).show(R.string.ordinary_user_tip);
    }

//----------------------------加载框------------------------------

    public Runnable clearLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // Timeout path: closes the dialog if clearLoading has not already closed it.
            if (getLoadingDialog().isShowing())
                getLoadingDialog().dismiss();
        }
    };
    private Handler getHandler(){
        if (handler == null)
            handler = new Handler();
        return handler;
    }

    private LoadingDialog loadingDialog;
    /**
     * Timeout in milliseconds; 30000 is 30 seconds.
     */
    private int defaultLoadingTime = 30000;

    public void showLoading() {
        showLoading(defaultLoadingTime, mContext.getResources().getString(R.string.loading_tip));
    }

    public void showLoading(String msg) {
        showLoading(defaultLoadingTime, msg);
    }

    /**
     * If a dialog is already showing, only a non-empty tip is applied and no new timeout is
     * posted, so the first timer still decides when it closes. Example: showLoading(30000, a),
     * then showLoading(5000, b) ten seconds later, leaves the dialog open until the 30-second
     * mark. A newly shown dialog takes any non-null msg, even an empty one.
     */
    public void showLoading(int delayMillis, String msg) {
        if (getLoadingDialog().isShowing()) {
            if (!StringUtil.isEmpty(msg))
                getLoadingDialog().setTip(msg);
            return;
        }
        getLoadingDialog().show();
        if (msg != null)
            getLoadingDialog().setTip(msg);
        getHandler().postDelayed(clearLoadingRunnable, delayMillis);
    }

    public void clearLoading() {
        // Returns early when no dialog was ever created, so clearing does not build one just to
        // close it.
        if (loadingDialog == null)
            return;
        // Cancelling the timeout first stops an old timer from closing a dialog shown later.
        getHandler().removeCallbacks(clearLoadingRunnable);
        if (getLoadingDialog().isShowing())
            getLoadingDialog().dismiss();
    }

    private LoadingDialog getLoadingDialog() {
        // Created once with mContext and reused for every show and dismiss.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(mContext);
        return loadingDialog;
    }
}
