/*
 * String constants for the push layer: message type values compared with the "type" key of push
 * extras, jump action types, an Android setting key name and several application package names.
 */
package com.android.bjcr.message;

/**
 * 通知的配置信息
 */
public class NotifyConfig {

    /**
     * 系统消息通知
     */
    public static final String SEND_BJCR_MSG = "BJCR-MESSAGE-NOTIFICATION";
    /**
     * 邀请人加入家庭
     */
    public static final String INVITE_JOIN_HOME = "INVITE_JOIN_HOME";
    /**
     * 申请加入家庭
     */
    public static final String APPLY_JOIN_HOME = "APPLY_JOIN_HOME";
    /**
     * 删除家庭成员
     */
    public static final String DELETE_HOME_MEMBER = "DELETE_HOME_MEMBER";
    /**
     * 退出家庭
     */
    public static final String QUIT_HOME = "QUIT_HOME";
    /**
     * 家庭成员角色变更
     */
    public static final String HOME_ROLE_CHANGE = "HOME_ROLE_CHANGE";
    /**
     * 触发告警
     */
    public static final String ALARM = "ALARM";
    /**
     * 触发低电压
     */
    public static final String LOWVOLTAGE = "LOWVOLTAGE";
    /**
     * 触发场景
     */
    public static final String SCENEACTION = "SCENEACTION";

    /**
     * Same text as the Android secure setting key that lists the enabled notification listener
     * components.
     */
    public static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    /**
     * Jump action types; AliMessageReceiver.onNotificationOpened uses them to choose rich-text,
     * URL or local-page navigation.
     */
    public static final String JUMP_RICH_TEXT_DETAIL="JUMP_RICH_TEXT_DETAIL";
    public static final String JUMP_URL="JUMP_URL";
    public static final String JUMP_LOCAL_PAGE="JUMP_LOCAL_PAGE";

    /**
     * Android package names kept as plain strings.
     */
    public static final String QQ = "com.tencent.mobileqq";

    public static final String MMS = "com.android.mms";
    public static final String CALL = "com.android.server.telecom";
    public static final String WX = "com.tencent.mm";
}
