/*
 * Shows the third-party account binding screen, currently presenting the WeChat row in its bound
 * state with an unbind action. Clicks on the right-hand WeChat label are routed through onClick to
 * unBindWechat. toBindWechat builds a WeChat SendAuth request through the stored IWXAPI. The
 * outcome arrives asynchronously as a WechatEvent delivered on the main thread to onEvent.
 */
package com.android.bjcr.activity.user

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.bjcr.R
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.event.WechatEvent
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 绑定账号页面入口
 */
class UserOtherAccentActivity : BaseActivity() ,View.OnClickListener{

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException, and both
     * the install check and getWechatApi read it.
     */
    private lateinit var wechatApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_user_other_account)
        initView()
        setView()
    }

    private fun initView() {
        setTopBarTitle(R.string.other_account_bind)
        bindOnClickLister(this, findViewById<TextView>(R.id.tv_wechat_right))
    }

    private fun setView() {
        findViewById<TextView>(R.id.tv_wechat).text = ""
        findViewById<TextView>(R.id.tv_wechat_right).text = resources.getString(R.string.unbind_1)
        val drawable = resources.getDrawable(R.mipmap.icon_minus, null)
        // setCompoundDrawables draws using the drawable's own bounds, so without this the minus
        // icon would have zero size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<TextView>(R.id.tv_wechat_right).setCompoundDrawables(drawable, null, null, null)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when(v.id){
            R.id.tv_wechat_right -> unBindWechat()
        }
    }

    /**
     * 微信绑定跳转
     */
    private fun toBindWechat() {
        // Without WeChat installed, the request could not be handled, so a tip is shown and
        // nothing is sent.
        if (!wechatApi.isWXAppInstalled) {
            showBaseTopTip(resources.getString(R.string.please_install_wechat))
            return
        }
        val req: SendAuth.Req = SendAuth.Req()
        // snsapi_userinfo asks for user-profile authorization; the state value is returned with
        // the response so it can be matched to this request.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_bjcr"
        getWechatApi().sendReq(req)
    }
    /**
     * 获取微信API
     */
    private fun getWechatApi(): IWXAPI {
        return wechatApi
    }
    /**
     * Runs on the main thread, so handling a result can touch views directly; only events of type
     * 1 are matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WechatEvent) {
        when(event.type){
            1 -> {
                val statusCode = event.statusCode
            }
        }
    }
    /**
     * 解绑微信
     */
    private fun unBindWechat() {

    }

    /**
     * Returns true to mark this activity as one that takes events such as the WechatEvent handled
     * by onEvent.
     */
    override fun isRegisterEvent(): Boolean {
        return true
    }
}
