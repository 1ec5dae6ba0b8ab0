package com.android.bjcr.model.community2;

/**
 * 实名认证模型实体
 */

public class UserRealNameModel {
}
