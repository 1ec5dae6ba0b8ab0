package com.android.bjcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.user.LoginActivity;
import com.android.bjcr.event.HttpErrorCodeEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.SimpleCallBackModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: the stored session, the input checks, the answer handling, the screen stack. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest extends AppTestBase { // points the app at the backend even when this class runs first

    private final StringBuilder heard = new StringBuilder();

    @Subscribe
    public void onEvent(HttpErrorCodeEvent event) {
        heard.append(event.code);
    }

    @Test
    public void sessionIsKeptUntilTheUserDataIsRemoved() {
        UserInfoModel user = new Gson().fromJson("{\"id\":7,\"mobile\":\"13800000000\"}", UserInfoModel.class);
        LocalStorageUtil.putBjcrToken("token-7");
        LocalStorageUtil.putUserInfoModel(user);
        assertEquals("token-7", LocalStorageUtil.getBjcrToken());
        assertEquals(7, LocalStorageUtil.getUserInfoModel().getId());
        LocalStorageUtil.removeUserData();
        assertNull(LocalStorageUtil.getUserInfoModel());
    }

    @Test
    public void phoneAndPasswordChecks() {
        assertTrue(StringUtil.isPhoneNum("13800000000"));
        assertFalse(StringUtil.isPhoneNum("23800000000"));
        assertFalse(StringUtil.isPhoneNum("1380000000"));
        assertFalse(StringUtil.isPhoneNum("1380000000a"));
        assertTrue(StringUtil.isPassword("Abcdefg1"));
        assertFalse(StringUtil.isPassword("abcdefg1"));
        assertFalse(StringUtil.isPassword("Abcdef1"));
    }

    /** A failed answer goes to onFailure with its code; the simple answers' 406 is the forced-logout event. */
    @Test
    public void answersGoToSuccessFailureOrTheLogoutEvent() {
        StringBuilder calls = new StringBuilder();
        CallBack<CallBackModel<String>> callBack = new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> result, String message) {
                calls.append("ok:").append(result.getData());
            }

            @Override
            public void onFailure(String message, String code) {
                calls.append(" fail:").append(code);
            }
        };
        new HttpResultHandleUtil<String>().handleCallback(callBack, new Gson().fromJson("{\"status\":true,\"data\":\"d\"}", CallBackModel.class));
        new HttpResultHandleUtil<String>().handleCallback(callBack, new Gson().fromJson("{\"status\":false,\"code\":\"C0100\"}", CallBackModel.class));
        assertEquals("ok:d fail:C0100", calls.toString());

        EventBus.getDefault().register(this);
        try {
            CallBack<SimpleCallBackModel<String>> simple = new CallBack<SimpleCallBackModel<String>>() {
                @Override
                public void onSuccess(SimpleCallBackModel<String> result, String message) {
                    heard.append("ok");
                }
            };
            new HttpResultHandleUtil<String>().handleSimpleCallback(simple, new Gson().fromJson("{\"code\":406}", SimpleCallBackModel.class));
            assertEquals("A0116", heard.toString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The application fills the screen stack; finishing the others keeps the named screens. */
    @Test
    public void screenStackFollowsTheActivities() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).create().get();
        assertEquals(login, ActManager.getInstance().currentActivity());
        ActManager.getInstance().finishOtherActivity(MainActivity.class);
        assertTrue(login.isFinishing());
        assertFalse(main.isFinishing());
    }
}
