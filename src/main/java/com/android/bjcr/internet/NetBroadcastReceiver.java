/*
 * Turns system connectivity-change broadcasts into NetConnectEvent posts on the default EventBus.
 * A connected state is posted at once. A "none" state is posted only if it still holds when
 * checked again five seconds later, so a brief drop while switching networks produces no event.
 */
package com.android.bjcr.internet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.android.bjcr.event.NetConnectEvent;
import com.android.bjcr.util.ConnectUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态为 0 时需要等待 5 秒后再确认无网，其他状态直接发送
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    /**
     * Built with the no-argument constructor, so the delayed recheck runs on the looper of the
     * thread that created the receiver.
     */
    private Handler handler = new Handler();

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            final int netWorkState = ConnectUtil.getNetWorkState(context);
            if (netWorkState == ConnectUtil.NETWORK_NONE) {
                // Each no-network broadcast schedules its own recheck and none is ever cancelled.
                // Because the recheck reads the state again, it posts nothing if the network has
                // returned by then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectUtil.getNetWorkState(context) == ConnectUtil.NETWORK_NONE)
                            EventBus.getDefault().post(new NetConnectEvent(ConnectUtil.NETWORK_NONE));
                    }
                }, 5 * 1000);
            } else
                EventBus.getDefault().post(new NetConnectEvent(netWorkState));
        }
    }
}
