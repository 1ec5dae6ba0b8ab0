/*
 * After a successful binding, posts BOUND_SECCUSS_RETURN_MAIN through EventBus, opens clzz and
 * closes this screen, and the back action follows the same path.
 */
package com.android.bjcr.activity.community

import com.android.bjcr.event.BindCommunityEvent

import org.greenrobot.eventbus.EventBus

class ResultBoundCommunityActivity : RequestServiceResultActivity() {
    override fun jumpActivity() {
        EventBus.getDefault().post(BindCommunityEvent(BindCommunityEvent.BOUND_SECCUSS_RETURN_MAIN,null))
        jumpAct(null, clzz)
        finish()
    }

    override fun jumpBack() {
        jumpActivity()
    }
}
