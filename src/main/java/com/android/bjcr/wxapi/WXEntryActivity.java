package com.android.bjcr.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.bjcr.event.WechatEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调: the WeChat app opens this screen with the answer to a sign-in (SendAuth) or a share
 * (SendMessageToWX) the app started. The answer goes out as a WechatEvent (type 1 sign-in with its
 * code, type 2 share; statusCode is the answer's errCode, 0 for success) and the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            EventBus.getDefault().post(new WechatEvent(1, resp.errCode, ((SendAuth.Resp) resp).code));
        } else {
            EventBus.getDefault().post(new WechatEvent(2, resp.errCode, null));
        }
        finish();
    }
}
