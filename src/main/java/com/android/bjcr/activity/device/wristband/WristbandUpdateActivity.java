/*
 * Runs a firmware upgrade on the connected wristband and shows its progress as a percentage.
 * onCreate asks the BLE connection for the device's DFU address; when it arrives, HS DFU mode is
 * enabled and startUpdate hands the address to a new HsDfuController. Listener callbacks map each
 * upgrade stage onto the bar, and skipToMain, reached from back, the top bar, completion or error,
 * decides whether leaving is allowed, then aborts the controller and returns to MainActivity.
 */
package com.android.bjcr.activity.device.wristband;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.wristband.WristbandHelper;
import com.crrepa.ble.conn.callback.CRPDeviceDfuAddressCallback;
import com.crrepa.ble.conn.hs.HsDfuController;
import com.crrepa.ble.conn.listener.CRPBleFirmwareUpgradeListener;

import io.feeeei.circleseekbar.CircleSeekBar;

public class WristbandUpdateActivity extends BaseActivity {

    @BindView(R.id.csb_progress) CircleSeekBar csb_progress;
    @BindView(R.id.tv_progress) TextView tv_progress;

    private HsDfuController hsDfuController;
    /**
     * Set only in the address callback, so startUpdate must not run before that callback.
     */
    private String dfuMac;

    /** true:退出页面,返回首页,销毁该页面 */
    private boolean canFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wristband_update);

        initView();
        searchDfuMac();
    }

    private void initView(){
        setTopBarTitle(R.string.update);
    }

    private void setUpdateProgress(int progress){
        // Example: 42 shows "42%" in the text and moves the circular bar to 42.
        tv_progress.setText(progress+"%");
        csb_progress.setCurProcess(progress);
    }

    private void searchDfuMac(){
        WristbandHelper.getInstance().getBleConnection().queryHsDfuAddress(new CRPDeviceDfuAddressCallback() {
            @Override public void onAddress(String address) {
                dfuMac = address;

                // HS DFU mode is enabled before the controller starts, and startUpdate runs
                // through runOnUiThread so the controller and its listener are created on the main
                // thread.
                WristbandHelper.getInstance().getBleConnection().enableHsDfu();
                runOnUiThread(new Runnable() {
                    @Override public void run() { startUpdate(); }
                });
            }
        });
    }

    private void startUpdate(){
        hsDfuController = new HsDfuController();
        hsDfuController.setUpgradeListener(new CRPBleFirmwareUpgradeListener() {
            // Fixed milestones: 1% when the firmware download begins, 5% when it finishes, 10%
            // when flashing begins.
            @Override public void onFirmwareDownloadStarting() { setUpdateProgress(1); }

            @Override public void onFirmwareDownloadComplete() { setUpdateProgress(5); }

            @Override public void onUpgradeProgressStarting() { setUpdateProgress(10); }

            @Override public void onUpgradeProgressChanged(int progress, float speed) {
                // Values up to 10 are dropped so the bar never falls back below the 10% milestone;
                // 7 is ignored, 11 is shown.
                if (progress <= 10) { return; }
                setUpdateProgress(progress);
            }

            @Override public void onUpgradeCompleted() {
                setUpdateProgress(100); showToastLong(R.string.update_suc);
                // canFinish is set first so skipToMain leaves at once instead of asking for a
                // second press.
                canFinish = true; skipToMain();
            }

            @Override public void onUpgradeAborted() { }
            @Override public void onError(int error, String message) {
                showToastLong(R.string.update_err); canFinish = true; skipToMain();
            }
        });
        hsDfuController.setAddress(dfuMac);
        hsDfuController.start();
    }

    @Override
    public void onBackPressed() { skipToMain(); }

    @Override
    public void topBarLeftClick(View view) { skipToMain(); }

    private void skipToMain(){
        // Leaving needs two presses within 2 seconds: the first sets canFinish, warns with the
        // force-finish toast and schedules a reset to false after 2*1000 ms; a second press inside
        // that window falls through.
        if (!canFinish){
            canFinish = true;
            getHandler().postDelayed(new Runnable() {
                @Override public void run() { canFinish = false; }
            }, 2*1000);
            showToastLong(R.string.force_finish);
            return;
        }

        // Null when the DFU address never arrived, since only startUpdate creates the controller.
        if (hsDfuController != null) {
            hsDfuController.abort();
        }
        jumpAct(null, MainActivity.class);
        // MainActivity is opened first, then ActManager is asked to finish the activities other
        // than MainActivity.
        ActManager.getInstance().finishOtherActivity(MainActivity.class);
    }
}
