/*
 * Handles Alibaba Cloud push callbacks for the app. Arriving notifications are filtered by their
 * "type" extra and forwarded as NotificationEvent objects over EventBus. Taps on a notification
 * either navigate straight from the current activity or, when none is current, start MainActivity
 * with the title, summary, type and raw extras. The URL, local-page and rich-text jumps each read
 * the same extras JSON differently, and the rich-text path fetches community ad or notice details
 * asynchronously before opening BridgeWebActivity. The remaining callbacks only log.
 */
package com.android.bjcr.message.ali;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.android.bjcr.ActManager;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.event.NotificationEvent;
import com.android.bjcr.message.NotifyConfig;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.NotificationJumpUrlModel;
import com.android.bjcr.model.community.CommunityAdModel;
import com.android.bjcr.model.community.CommunityNoticeModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里云推送广播接收器
 */
public class AliMessageReceiver extends MessageReceiver {

    /**
     * Log tag shared by every callback in this receiver.
     */
    public static final String REC_TAG = "阿里云推送";

    /**
     * 推送通知的回调方法
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Logs the raw title, summary and extras of each arriving notification before any
        // filtering.
        Log.e(REC_TAG, "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);

        // Drops the notification when the ActManager singleton is not available or its isStagApp
        // check fails.
        if (ActManager.getInstance() == null) {
            return;
        }

        if (!ActManager.getInstance().isStagApp()) {
            return;
        }

        // A null extras map carries no type, so there is nothing to route.
        if (extraMap == null) {
            return;
        }

        // new JSONObject(extraMap) copies the map entries; getString throws JSONException when the
        // "type" key is absent, which lands in the catch below and ends handling.
        try {
            // 消息类型
            String msgType = new JSONObject(extraMap).getString("type");
            if (StringUtil.isEmpty(msgType)) {
                return;
            }

            // 消息额外参数
            String extraParams = new JSONObject(extraMap).toString();

            // The whole extras map is forwarded as a JSON string so subscribers can read any key;
            // types not listed here, including the jump types, post nothing.
            switch (msgType) {
                case NotifyConfig.INVITE_JOIN_HOME:
                case NotifyConfig.APPLY_JOIN_HOME: {
                    // Objects.equals tolerates null: a missing status, or any value other than the
                    // string "1", suppresses the event for invitations and applications.
                    if (Objects.equals(extraMap.get("status"), "1")) {
                        //加入家庭和退出家庭需要刷新家庭列表
                        EventBus.getDefault().post(new NotificationEvent(title, summary, msgType, extraParams));
                    }
                    break;
                }
                // These types are forwarded unconditionally, whatever their extras hold.
                case NotifyConfig.DELETE_HOME_MEMBER:
                case NotifyConfig.QUIT_HOME:
                case NotifyConfig.HOME_ROLE_CHANGE:
                case NotifyConfig.ALARM:
                case NotifyConfig.LOWVOLTAGE:
                case NotifyConfig.SCENEACTION: {
                    EventBus.getDefault().post(new NotificationEvent(title, summary, msgType, extraParams));
                    break;
                }
            }
        } catch (JSONException e) {
            // Malformed or type-less extras end here; no event is posted.
            e.printStackTrace();
        }


    }

    /**
     * Custom messages are only logged; they produce no event or navigation.
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.e(REC_TAG, "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    /**
     * Unlike onNotification, the extras arrive here as one JSON string, and the isStagApp check is
     * not applied.
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e(REC_TAG, "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        if (ActManager.getInstance() == null) {
            return;
        }

        // Empty extras hold no type; returning here ends handling before any parsing.
        if (StringUtil.isEmpty(extraMap)) {
            return;
        }

        try {
            // 消息类型
            String msgType = new JSONObject(extraMap).getString("type");
            if (StringUtil.isEmpty(msgType)) {
                return;
            }

            // Home and alert types always go through MainActivity; the three jump types navigate
            // directly when currentActivity() is non-null and fall back to MainActivity when it
            // returns null.
            switch (msgType) {
                case NotifyConfig.INVITE_JOIN_HOME:
                case NotifyConfig.APPLY_JOIN_HOME:
                case NotifyConfig.ALARM:
                case NotifyConfig.LOWVOLTAGE:
                case NotifyConfig.SCENEACTION: {
                    clickNotificationJumpPage(context, title, summary, msgType, extraMap);
                    break;
                }
                case NotifyConfig.JUMP_LOCAL_PAGE: {
                    if (ActManager.getInstance().currentActivity() != null) {
                        jumpLocalPage(extraMap, ActManager.getInstance().currentActivity());
                    } else {
                        clickNotificationJumpPage(context, title, summary, msgType, extraMap);
                    }
                    break;
                }
                case NotifyConfig.JUMP_URL: {
                    if (ActManager.getInstance().currentActivity() != null) {
                        jumpNotificationUrl(extraMap, ActManager.getInstance().currentActivity());
                    } else {
                        clickNotificationJumpPage(context, title, summary, msgType, extraMap);
                    }
                    break;
                }
                case NotifyConfig.JUMP_RICH_TEXT_DETAIL: {
                    if (ActManager.getInstance().currentActivity() != null) {
                        jumpRichTextPage(extraMap, ActManager.getInstance().currentActivity());
                    } else {
                        clickNotificationJumpPage(context, title, summary, msgType, extraMap);
                    }
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击通知跳转App页面
     *
     * @param context
     * @param title
     * @param summary
     * @param msgType
     * @param extraMap
     */
    private void clickNotificationJumpPage(Context context, String title, String summary, String msgType, String extraMap) {
        // Everything needed to handle the tap travels as string extras: title, summary, msgType
        // and the raw extras JSON.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("summary", summary);
        intent.putExtra("msgType", msgType);
        intent.putExtra("extraMap", extraMap);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as a receiver's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转本地页面
     *
     * @param extraMap
     */
    private void jumpLocalPage(String extraMap, Context context) {
        // Expects "jumpPageNameAndroid" to be a fully qualified class name, loaded by reflection,
        // and "extraAndroid" to be a string handed to BaseActivity.jumpAct as its payload; a
        // missing key or unknown class is printed and no page opens.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(extraMap);
            BaseActivity.jumpAct(context, jsonObject.getString("extraAndroid"), Class.forName(jsonObject.getString("jumpPageNameAndroid")));

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转url地址
     *  @param extraMap
     * @param context
     */
    private void jumpNotificationUrl(String extraMap, Context context) {
        // Gson maps the extras JSON onto NotificationJumpUrlModel; the TypeToken only supplies the
        // target type.
        Type type = new TypeToken<NotificationJumpUrlModel>() {
        }.getType();
        NotificationJumpUrlModel notificationJumpUrlModel = null;
        try {
            notificationJumpUrlModel = new Gson().fromJson(extraMap, type);
            // Gson returns null for empty or JSON null input, which ends the jump.
            if (notificationJumpUrlModel == null) {
                return;
            }

            // A missing outside flag is treated as 0, so the default target is the in-app browser.
            if (notificationJumpUrlModel.isOutside() == null) {
                notificationJumpUrlModel.setOutside(0);
            }

            //打开内部浏览器
            if (notificationJumpUrlModel.isOutside() != null && notificationJumpUrlModel.isOutside() == 0) {
                // For urlType 1 the extra field is itself a JSON string whose "host" value is
                // stored via LocalStorageUtil.putMallHost before the page opens; a missing host
                // throws JSONException and no page opens at all.
                if (notificationJumpUrlModel.getUrlType() != null && notificationJumpUrlModel.getUrlType() == 1) {
                    if (notificationJumpUrlModel.getExtra() != null) {
                        JSONObject extra = new JSONObject(notificationJumpUrlModel.getExtra());
                        LocalStorageUtil.putMallHost(extra.getString("host"));
                    }
                }
                // BridgeWebActivity receives its arguments as a JSON string; only the URL key is
                // set on this path.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("URL", notificationJumpUrlModel.getJumpUrl());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BaseActivity.jumpAct(context, jsonObject.toString(), BridgeWebActivity.class);
            }
            //打开外部浏览器
            else {
                // Any outside value other than 0, e.g. 1, hands the URL to whatever app handles
                // ACTION_VIEW.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(notificationJumpUrlModel.getJumpUrl());
                intent.setData(content_url);
                // The current activity's context is used here, so no task flag is added.
                context.startActivity(intent);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转的富文本详情页：社区广告、社区公告
     *
     * @param extraMap
     * @param context
     */
    private void jumpRichTextPage(String extraMap, Context context) {
        try {
            JSONObject jsonObject = new JSONObject(extraMap);
            // getLong and getString throw when infoId or infoType is missing, ending the jump in
            // the catch; infoType values other than the two below are ignored.
            long infoId = jsonObject.getLong("infoId");
            String infoType = jsonObject.getString("infoType");
            if (Objects.equals(infoType, "Community_Advert")) {
                String extra = jsonObject.getString("extra");
                // The communityId sits inside a nested JSON string under "extra", e.g.
                // {"infoId":5,"infoType":"Community_Advert","extra":"{\"communityId\":9}"} leads
                // to jumpCommunityAd(context, 5, 9).
                long communityId = new JSONObject(extra).getLong("communityId");
                jumpCommunityAd(context, infoId, communityId);
            } else if (Objects.equals(infoType, "Community_Notice")) {
                String extra = jsonObject.getString("extra");
                long communityId = new JSONObject(extra).getLong("communityId");
                jumpCommunityNotice(context, infoId, communityId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到社区广告详情
     *
     * @param context
     * @param adId
     * @param communityId
     */
    private void jumpCommunityAd(Context context, long adId, long communityId) {
        // The detail request is asynchronous; navigation happens only in onSuccess, using the
        // context captured at tap time.
        CommunityHttp.getCommunityAdDetail(communityId, adId, new CallBack<CallBackModel<CommunityAdModel>>() {
            @Override
            public void onSuccess(CallBackModel<CommunityAdModel> response, String message) {
                final CommunityAdModel communityAdModel = response.getData();

                // A response without data opens nothing; ad types other than 1 and 2 also fall
                // through without navigation.
                if (communityAdModel == null) {
                    return;
                }

                //1：外部跳转
                //2：内部跳转
                //其他：不跳转
                if (communityAdModel.getType() == 1) {
                    // Type 1 loads the ad's externalUrl as an ordinary page, with LOAD_RICH_TEXT
                    // false.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("TITLE", communityAdModel.getTitle());
                        jsonObject.put("URL", communityAdModel.getExternalUrl());
                        jsonObject.put("SHOW_TOP_BAR", true);
                        jsonObject.put("LOAD_RICH_TEXT", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BaseActivity.jumpAct(context, jsonObject.toString(), BridgeWebActivity.class);
                } else if (communityAdModel.getType() == 2) {
                    // Type 2 puts the ad's content, not a link, under URL and sets LOAD_RICH_TEXT
                    // true.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("TITLE", communityAdModel.getTitle());
                        jsonObject.put("URL", communityAdModel.getContent());
                        jsonObject.put("SHOW_TOP_BAR", true);
                        jsonObject.put("LOAD_RICH_TEXT", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BaseActivity.jumpAct(context, jsonObject.toString(), BridgeWebActivity.class);
                }
            }
        });
    }

    /**
     * 跳转到社区公告详情
     *
     * @param context
     * @param noticeId
     * @param communityId
     */
    private void jumpCommunityNotice(Context context, long noticeId, long communityId) {
        // Mirrors jumpCommunityAd with the notice detail request; the different key insertion
        // order gives the same JSON keys and values.
        CommunityHttp.getCommunityNoticeDetail(communityId, noticeId, new CallBack<CallBackModel<CommunityNoticeModel>>() {
            @Override
            public void onSuccess(CallBackModel<CommunityNoticeModel> response, String message) {
                final CommunityNoticeModel communityNoticeModel = response.getData();

                // A response without data opens nothing, and neither do notice types other than 1
                // and 2.
                if (communityNoticeModel == null) {
                    return;
                }

                //1：外部跳转
                //2：内部跳转
                //其他：不跳转
                if (communityNoticeModel.getType() == 1) {
                    // Type 1 opens the notice's externalUrl; type 2 below uses its content with
                    // LOAD_RICH_TEXT true.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("TITLE", communityNoticeModel.getTitle());
                        jsonObject.put("URL", communityNoticeModel.getExternalUrl());
                        jsonObject.put("SHOW_TOP_BAR", true);
                        jsonObject.put("LOAD_RICH_TEXT", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BaseActivity.jumpAct(context, jsonObject.toString(), BridgeWebActivity.class);
                } else if (communityNoticeModel.getType() == 2) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("TITLE", communityNoticeModel.getTitle());
                        jsonObject.put("URL", communityNoticeModel.getContent());
                        jsonObject.put("LOAD_RICH_TEXT", true);
                        jsonObject.put("SHOW_TOP_BAR", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BaseActivity.jumpAct(context, jsonObject.toString(), BridgeWebActivity.class);
                }
            }
        });
    }

    /**
     * The remaining SDK callbacks only log.
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.e(REC_TAG, "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> map, int openType, String openActivity, String openUrl) {
        Log.e(REC_TAG, "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + map + ", openType:"
                + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.e(REC_TAG, "onNotificationRemoved");
    }

}
