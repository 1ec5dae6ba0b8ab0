/*
 * Pairs one of six community-binding action codes with the bound-community model that the action
 * concerns.
 */
package com.android.bjcr.event;

import com.android.bjcr.model.community.CommunityBoundModel;

public class BindCommunityEvent {
    /**
     * 删除已认证小区
     */
    public static final int DELETE_BOUND_COMMUNITY = 1;
    /**
     * 切换当前小区
     */
    public static final int CHANGE_CURRENT_COMMUNITY = 2;
    /**
     * 添加已认证小区
     */
    public static final int ADD_BOUND_COMMUNITY = 3;
    /**
     * 更新已认证小区
     */
    public static final int UPDATE_BOUND_CONMUNITY = 4;
    /**
     * 没有可以认证小区
     */
    public static final int NO_COMMUNITY_CAN_BOUND = 5;
    /**
     * 小区认证成功，返回主页
     */
    public static final int BOUND_SECCUSS_RETURN_MAIN = 6;

    /**
     * Expected to be one of the constants above, but nothing here checks the value.
     */
    public int type;
    /**
     * Stored exactly as passed, including null, because the constructor does no validation.
     */
    public CommunityBoundModel communityBoundModel;

    public BindCommunityEvent(int type, CommunityBoundModel communityBoundModel) {
        this.type = type;
        this.communityBoundModel = communityBoundModel;
    }
}
