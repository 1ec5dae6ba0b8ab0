package com.android.bjcr;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The application named in the manifest. It keeps a static handle to itself for code that has no
 * Context at hand, and feeds every activity into ActManager.
 */
public class BjcrApplication extends Application {

    /**
     * Sent as the "channel" header on every request (RetrofitUtil). OkHttp rejects a null header
     * value, so it always holds a value.
     */
    public static String CHANNEL = "official";

    private static BjcrApplication instance;

    static {
        // Pull-to-refresh lists that declare no header or footer of their own get the classic
        // ones, so every SmartRefreshLayout can refresh and load more.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    /**
     * The running application. It is set in onCreate, so it is null only before the application
     * has been created.
     */
    public static Application context() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The push channel that MainActivity and UserInfoActivity bind the account to.
        PushServiceFactory.init(this);
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("阿里推送", "通道注册成功");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("阿里推送", "通道注册失败 -- errorCode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        // ActManager keeps the activity stack and the started count; nothing else adds to them.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActManager.getInstance().activityStarted();
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ActManager.getInstance().activityStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActManager.getInstance().removeActivity(activity);
            }
        });
    }
}
