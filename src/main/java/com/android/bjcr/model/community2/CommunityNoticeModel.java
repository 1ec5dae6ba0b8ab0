package com.android.bjcr.model.community2;

/**
 * 社区通知实体模型
 */

public class CommunityNoticeModel {
}
