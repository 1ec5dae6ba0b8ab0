/*
 * Checks the WeChat side of the user screens: the profile leads to the bound-accounts screen, and
 * the WeChat callback screen turns each answer it is handed into a WechatEvent on the default
 * EventBus. Heard records those events so the test can compare type, status code and user code in
 * the order they were posted.
 */
package com.android.bjcr.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.bjcr.R;
import com.android.bjcr.activity.user.UserInfoActivity;
import com.android.bjcr.activity.user.UserOtherAccentActivity;
import com.android.bjcr.event.WechatEvent;
import com.android.bjcr.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The WeChat account screen, and the WeChat callback screen that answers sign-in and share requests. */
public class WechatTest extends UserTestBase {

    /**
     * Subscriber that only appends each WechatEvent it receives, so its list keeps the posting
     * order.
     */
    public static class Heard {
        public final List<WechatEvent> events = new ArrayList<>();

        @Subscribe
        public void on(WechatEvent event) {
            events.add(event);
        }
    }

    @Test
    public void theProfileOpensTheBoundAccountsScreen() {
        signIn("13900000601");
        UserInfoActivity info = open(UserInfoActivity.class, json("IS_CERTIFIED", false));
        tap(info, R.id.rl_other_account);
        UserOtherAccentActivity accounts = next(info, UserOtherAccentActivity.class);
        assertEquals(accounts.getString(R.string.other_account_bind), text(accounts, R.id.tv_title));
        assertEquals(accounts.getString(R.string.unbind_1), text(accounts, R.id.tv_wechat_right));
        tap(accounts, R.id.tv_wechat_right); // unbinding has no server call yet: the screen stays
        assertTrue(!accounts.isFinishing());
    }

    @Test
    public void weChatAnswersBecomeWechatEvents() {
        Heard heard = new Heard();
        // Registered before the callback screen opens and unregistered in finally, so a failed
        // assertion does not leave it listening during later tests.
        EventBus.getDefault().register(heard);
        try {
            WXEntryActivity entry = open(WXEntryActivity.class, null);
            assertTrue("an intent not from WeChat closes the screen", entry.isFinishing());

            SendAuth.Resp auth = new SendAuth.Resp();
            auth.errCode = 0;
            auth.code = "wx-code-1";
            // Answers are passed straight to onResp as WeChat would deliver them; the sign-in
            // answer with errCode 0 and the share answer with -2 are expected back as events of
            // type 1 and type 2.
            entry.onResp(auth);
            SendMessageToWX.Resp share = new SendMessageToWX.Resp();
            share.errCode = -2;
            entry.onResp(share);

            assertEquals(2, heard.events.size());
            assertEquals(1, heard.events.get(0).type);
            assertEquals(0, heard.events.get(0).statusCode);
            assertEquals("wx-code-1", heard.events.get(0).wechatUserCode);
            assertEquals(2, heard.events.get(1).type);
            assertEquals(-2, heard.events.get(1).statusCode);
            // Only the sign-in answer carries a code; the share event leaves wechatUserCode null.
            assertNull(heard.events.get(1).wechatUserCode);
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }
}
