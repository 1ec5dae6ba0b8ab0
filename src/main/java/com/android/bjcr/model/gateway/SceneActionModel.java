/*
 * Describes one action in a gateway scene: which device acts and on which gateway, the action type
 * code, its execution order, a delay in seconds, an optional phone notice text, and whether it
 * runs locally or remotely. SceneSwitchSceneModel holds a list of these and parcels it through
 * this class's CREATOR. The Parcel constructor and writeToParcel share one fixed order of nine
 * values.
 */
package com.android.bjcr.model.gateway;

import android.os.Parcel;
import android.os.Parcelable;

public class SceneActionModel implements Parcelable {
	/**
	 * Starts at -1, not 0, for instances made with the no-arg constructor. The Parcel constructor
	 * replaces it with the written value, so -1 comes back from a round trip only if it was still
	 * -1 when written.
	 */
	private long id = -1;
	/**
	 * 执行顺序
	 */
	private int executionOrder;
	/**
	 * 通过规则发起者id，通知用户找到其需要通知的设备
	 */
	private String actionDeviceProductModel;
	/**
	 * 前端要保存的网关id
	 */
	private long gatewayDeviceId;
	/**
	 * 前端要保存的子设备id（如烟雾传感器，可燃气，气浸传感），用于匹配要执行的规则
	 */
	private long actionDeviceId;
	/**
	 * 0: 开启 1：关闭 2：静音 3：取消静音 7：向手机发送通知 8：推送指令使受控设备恢复到上次的状态
	 */
	private int actionType;
	/**
	 * 延迟执行的时间，单位秒
	 */
	private int delayTime;
	/**
	 * 消息通知内容
	 */
	private String mobileNoticeContent;
	/**
	 * 行为设备执行类型 0：本地 1：远程
	 */
	private int actionDeviceExecutionType;


	/**
	 * Leaves id at -1, the other numbers at 0 and the strings at null until setters fill them.
	 */
	public SceneActionModel() {
	}


	/**
	 * Reads long, int, string, long, long, int, int, string, int. The gateway and action device
	 * ids are adjacent longs, so swapping those two reads would silently exchange the ids instead
	 * of failing.
	 */
	protected SceneActionModel(Parcel in) {
		id = in.readLong();
		executionOrder = in.readInt();
		actionDeviceProductModel = in.readString();
		gatewayDeviceId = in.readLong();
		actionDeviceId = in.readLong();
		actionType = in.readInt();
		delayTime = in.readInt();
		mobileNoticeContent = in.readString();
		actionDeviceExecutionType = in.readInt();
	}

	public static final Creator<SceneActionModel> CREATOR = new Creator<SceneActionModel>() {
		@Override
		public SceneActionModel createFromParcel(Parcel in) {
			return new SceneActionModel(in);
		}

		@Override
		public SceneActionModel[] newArray(int size) {
			return new SceneActionModel[size];
		}
	};

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getExecutionOrder() {
		return executionOrder;
	}

	public void setExecutionOrder(int executionOrder) {
		this.executionOrder = executionOrder;
	}

	public String getActionDeviceProductModel() {
		return actionDeviceProductModel;
	}

	public void setActionDeviceProductModel(String actionDeviceProductModel) {
		this.actionDeviceProductModel = actionDeviceProductModel;
	}

	public long getGatewayDeviceId() {
		return gatewayDeviceId;
	}

	public void setGatewayDeviceId(long gatewayDeviceId) {
		this.gatewayDeviceId = gatewayDeviceId;
	}

	public long getActionDeviceId() {
		return actionDeviceId;
	}

	public void setActionDeviceId(long actionDeviceId) {
		this.actionDeviceId = actionDeviceId;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public int getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}

	public String getMobileNoticeContent() {
		return mobileNoticeContent;
	}

	public void setMobileNoticeContent(String mobileNoticeContent) {
		this.mobileNoticeContent = mobileNoticeContent;
	}

	public int getActionDeviceExecutionType() {
		return actionDeviceExecutionType;
	}

	public void setActionDeviceExecutionType(int actionDeviceExecutionType) {
		this.actionDeviceExecutionType = actionDeviceExecutionType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeInt(executionOrder);
		dest.writeString(actionDeviceProductModel);
		dest.writeLong(gatewayDeviceId);
		dest.writeLong(actionDeviceId);
		dest.writeInt(actionType);
		dest.writeInt(delayTime);
		dest.writeString(mobileNoticeContent);
		dest.writeInt(actionDeviceExecutionType);
	}
}
