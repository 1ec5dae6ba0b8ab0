/*
 * Shows and refreshes one-time passwords for a smart lock reached over BLE. On create it loads the
 * passwords stored for the device. Refresh connects if needed, then follows an event chain in
 * onEvent: connection status, auth request, time and battery sync, then the random-table request.
 * Each step is sent when the previous reply arrives. The lock's random seed is combined with a
 * 15-byte app random to derive 100 passwords. These are saved with a timestamp and shown in a
 * swipe list, where items can be deleted or copied to the clipboard.
 */
package com.android.bjcr.activity.device.lock1c;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1c.LockMSCommand;
import com.android.bjcr.ble.lock1c.LockMSCommandID;
import com.android.bjcr.ble.lock1c.YoyonHash;
import com.android.bjcr.event.BleLockMSCommandEvent;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.util.AESCryptUtil;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.OnItemLongClickListener;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mList feeds the adapter, storage and clipboard text, and each change to it is followed by
 * setList so the screen matches the list.
 */
public class LockMSRandTblActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key in the launch bundle JSON whose value is a DeviceModel serialized as JSON.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    @BindView(R.id.srv_list)
    SwipeRecyclerView srv_list;
    @BindView(R.id.btn_refresh)
    Button btn_refresh;

    private List<String> mList;
    private DeviceModel mDeviceModel;
    /**
     * Bytes sent with the last random-table request; createPassword needs the same bytes when the
     * lock's reply arrives, so they must stay unchanged until then.
     */
    private byte[] mAppRandom;
    private ClipboardManager mClipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock_ms_rand_tbl);

        initView();
        // Runs after initView so mList exists before stored passwords are added to it.
        getData();
    }

    @Override
    protected void initBundle(JSONObject json) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            // Parse failures are only logged, leaving mDeviceModel null.
            mDeviceModel = new Gson().fromJson(json.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.one_time_password);
        setTopBarRightText(R.string.copy_all);

        mList = new ArrayList<>();
        srv_list.setLayoutManager(new LinearLayoutManager(this));

        bindOnClickLister(this, new View[]{btn_refresh});
        setListViewMode();
    }

    private void getData() {
        List<String> list = LocalStorageUtil.getLockMSOnceTimePsd(mDeviceModel.getId());
        // A null result, meaning nothing is stored, leaves the list empty.
        if (list != null) {
            mList.addAll(list);
        }
        setList();
    }

    private void setList() {
        // The copy-all action is offered only when there is at least one password.
        setShowTopBarRight(mList.size() > 0);
        // A fresh adapter is attached on each call and shares mList itself rather than a copy.
        PasswordAdapter adapter = new PasswordAdapter(this, mList);
        srv_list.setAdapter(adapter);
    }

    @Override
    public void topBarRightClick(View v) {
        // The header uses the time saved with the last generation, not the current time.
        long time = LocalStorageUtil.getLockMSOnceTimePsdTime(mDeviceModel.getId());
        String copyString = getResources().getString(R.string.one_time_password)
                + "\n智能门锁1C：" + mDeviceModel.getMacAddress()
                + "\n生成时间：" + StringUtil.getDate(time, "yyyy-MM-dd HH:mm:ss") + "\n";
        // Each password goes on its own line after the blank line that ends the header, e.g.
        // title, lock line, time line, "", "ABCD-EFGH-IJKL-M", and so on.
        for (String str : mList) {
            copyString = copyString.concat("\n").concat(str);
        }
        ClipData clipData = ClipData.newPlainText(null, copyString);
        getClipboardManager().setPrimaryClip(clipData);
        showBaseTopTip(getResources().getString(R.string.password_copied));
    }

    // 获取随机表
    private void getRandTbl() {
        // When already connected, the request is sent at once; otherwise the connection starts the
        // onEvent chain, which ends by calling this method again.
        if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            showLoading();
            mAppRandom = new byte[15];
            String randomStr = StringUtil.getStringNumRandom(15);
            // Each character of the 15-character random string becomes the first byte of its
            // encoding, e.g. "7" gives 0x37 under an ASCII-compatible charset.
            for (int i = 0; i < randomStr.length(); i++) {
                mAppRandom[i] = randomStr.substring(i, i + 1).getBytes()[0];
            }
            BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.genRandTbl(mAppRandom));
        } else {
            // The loading indicator is given 20 × 500 = 10,000 ms while the connection is made.
            showLoading(20 * 500, getResources().getString(R.string.ble_connect_ing));
            BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock");
        }
    }

    // 生成密码
    private void createPassword(byte[] bleRandom) {
        // Earlier passwords are replaced, not appended to.
        mList.clear();
        clearLoading();

        byte[] halfKey = new byte[8];
        // The first key combines the lock's seed with the app random; later rounds combine the
        // seed with the previous round's hash instead (see the end of the loop).
        byte[] ckey = AESCryptUtil.orElseBetweenTwoByteArray(bleRandom, mAppRandom).clone();
        byte[] nbRand = mAppRandom.clone();
        // Produces exactly 100 passwords, each round chained from the one before, so the order is
        // fixed and the list is always regenerated as a whole.
        for (int i = 0; i < 100; i++) {
            byte[] md5 = Md5util.genCkey(ckey, nbRand);
            // Bytes 8 to 15 of this round's hash become the half key for this password.
            System.arraycopy(md5, 8, halfKey, 0, 8);

            byte[] otp = Md5util.genCkey(bleRandom.clone(), halfKey);
            byte[] password = new byte[13];
            for (int j = 0; j < 13; j++) {
                // Each OTP byte is read as unsigned (0 to 255) before indexing YoyonHash.OTP_TA,
                // so negative Java bytes still give non-negative indexes.
                password[j] = YoyonHash.OTP_TA[((int) otp[j]) & 0xff];
            }
            String data = new String(password);
            // Groups the 13 characters as 4-4-4-1, e.g. "ABCDEFGHIJKLM" becomes
            // "ABCD-EFGH-IJKL-M".
            data = data.substring(0, 4) + "-" + data.substring(4, 8) + "-" + data.substring(8, 12) + "-" + data.substring(12);
            mList.add(data);

            // Prepares the next round: a key from the seed and this hash, and the first 15 bytes
            // of this hash copied into nbRand, which is a clone, so mAppRandom stays unchanged.
            ckey = AESCryptUtil.orElseBetweenTwoByteArray(bleRandom, md5).clone();
            System.arraycopy(md5, 0, nbRand, 0, 15);
        }
        // Time and list are saved together so the copy header describes this generation.
        LocalStorageUtil.putLockMSOnceTimePsdTime(mDeviceModel.getId(), System.currentTimeMillis());
        LocalStorageUtil.putLockMSOnceTimePsd(mDeviceModel.getId(), mList);
        setList();
        showBaseTopTip(getResources().getString(R.string.one_time_psd_refreshed));
    }

    private void setListViewMode() {
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(LockMSRandTblActivity.this);
                deleteItem.setBackground(R.color.c_ea3535);
                // Delete button 56 dp tall and 54 dp wide on a red background, placed in the
                // right-side swipe menu.
                deleteItem.setHeight(UIUtil.dip2px(LockMSRandTblActivity.this, 56.0));
                deleteItem.setWidth(ScreenUtil.dip2px(LockMSRandTblActivity.this, 54.0f));
                deleteItem.setImage(R.mipmap.icon_del_1);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        srv_list.setSwipeMenuCreator(mSwipeMenuCreator);
        srv_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                setShowTopBarRight(true);
                // The range check ignores positions no longer in mList; the deletion is saved at
                // once, and setList then decides again whether copy-all stays visible.
                if (position >= 0 && position < mList.size()) {
                    mList.remove(position);
                    LocalStorageUtil.putLockMSOnceTimePsd(mDeviceModel.getId(), mList);
                    setList();
                }
            }
        });
        srv_list.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int adapterPosition) {
                // Copies a single password under the same header that copy-all uses.
                long time = LocalStorageUtil.getLockMSOnceTimePsdTime(mDeviceModel.getId());
                ClipData clipData = ClipData.newPlainText(null,
                        getResources().getString(R.string.one_time_password)
                                + "\n智能门锁1C：" + mDeviceModel.getMacAddress()
                                + "\n生成时间：" + StringUtil.getDate(time, "yyyy-MM-dd HH:mm:ss") + "\n"
                                + mList.get(adapterPosition));
                getClipboardManager().setPrimaryClip(clipData);
                showBaseTopTip(getResources().getString(R.string.password_copied));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                getRandTbl();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    private ClipboardManager getClipboardManager() {
        // The clipboard service is fetched on first use and reused afterwards.
        if (mClipboardManager == null) {
            mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }
        return mClipboardManager;
    }

    private void startCommand() {
        // The admin key hex string is turned into bytes, and the device key is an MD5 over a fixed
        // prefix plus the MAC. Both are stored in static fields of LockMSCommandID, shared by
        // every user of that class, before the auth request is written.
        LockMSCommandID.adminKey = IntegerUtil.getBytesFromIntList(IntegerUtil.getIntListFromHexStr(mDeviceModel.getAdminKey(), 2));
        LockMSCommandID.deviceKey = Md5util.getMd5("YOYON" + mDeviceModel.getMacAddress());
        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.requestAuth(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockMSCommandEvent bleEvent) {
        // Events from other locks are ignored.
        if (!bleEvent.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        switch (bleEvent.id) {
            case LockMSCommandID.CMD_INDICATE_STATUS:
                // connection result
                if (bleEvent.result == LockMSCommandID.EOK) {
                    startCommand();
                } else {
                    clearLoading();
                    showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                }
                break;
            case LockMSCommandID.CMD_REQUEST_AUTH:
                // auth answer
                if (bleEvent.result == LockMSCommandID.EOK) {
                    // Only a successful auth moves on to sending the phone's current time.
                    BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.syncTimeBattery(System.currentTimeMillis()));
                }
                break;
            case LockMSCommandID.CMD_SYNC_TIME_BATTERY:
                // time and battery sync answer
                if (bleEvent.result == LockMSCommandID.EOK && bleEvent.powerPercent < 15) {
                    showBaseTopTip(getResources().getString(R.string.low_power_tip));
                }
                clearLoading();
                showBaseTopTip(getResources().getString(R.string.ble_connect));
                getRandTbl();
                break;
            case LockMSCommandID.CMD_GEN_RAND_TBL:
                // random table answer
                if (bleEvent.result == LockMSCommandID.EOK) {
                    // randSeed is the lock's random, which createPassword pairs with the
                    // mAppRandom sent in the request.
                    createPassword(bleEvent.randSeed);
                } else {
                    clearLoading();
                }
                break;
            default:
                break;
        }
    }

    private class PasswordAdapter extends RecyclerView.Adapter<PasswordAdapter.PasswordViewHolder> {
        private Context mContext;
        private List<String> list;

        public PasswordAdapter(Context context, List<String> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public PasswordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.item_once_password, parent, false);
            return new PasswordViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(PasswordViewHolder holder, int position) {
            holder.iv_left.setImageResource(R.mipmap.icon_lock_password);
            // Labels are 1-based: position 0 shows the password label followed by 1.
            holder.tv_left.setText(getResources().getString(R.string.password) + (position + 1));
            holder.tv_right.setText(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class PasswordViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_left;
            TextView tv_left;
            TextView tv_right;

            /**
             * Looks up the three child views once per holder so binding does not search the tree
             * again.
             */
            public PasswordViewHolder(View view) {
                super(view);
                this.view = view;
                this.iv_left = view.findViewById(R.id.iv_left);
                this.tv_left = view.findViewById(R.id.tv_left);
                this.tv_right = view.findViewById(R.id.tv_right);
            }
        }
    }
}
