package com.android.bjcr.model.community2;

/**
 * 社区广告实体模型
 */

public class CommunityAdModel {
}
