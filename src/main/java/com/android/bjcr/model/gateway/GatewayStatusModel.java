/*
 * Carries a gateway's status snapshot: the device id, four int flags for the zigbee network, local
 * alarm, indicator light and phone push, and software and hardware version strings. It is a
 * Parcelable bean. The Parcel constructor reads the long, then the four ints, then the two
 * strings, which is exactly how writeToParcel writes them.
 */
package com.android.bjcr.model.gateway;

import android.os.Parcel;
import android.os.Parcelable;

public class GatewayStatusModel implements Parcelable {
	/**
	 * 设备id
	 */
	private long deviceId;
	/**
	 * zigbee网络 0：网络异常 1：正常连接
	 */
	private int zigbeenetStatus;
	/**
	 * 本地报警 0：关闭 1：正常
	 */
	private int localalarmStatus;
	/**
	 * 指示灯状态 0：关闭 1：正常
	 */
	private int alertState;
	/**
	 *  手机推送 0：关闭 1：开启
	 */
	private int alarmNotice;
	/**
	 *  软件版本号
	 */
	private String appVersion;
	/**
	 *  硬件版本号
	 */
	private String hwVersion;


	/**
	 * Empty constructor for building a status in code. The four flags start at 0, which the field
	 * comments give as the off or error value.
	 */
	public GatewayStatusModel() {
	}


	/**
	 * Any change to the field order here must be copied into writeToParcel, since Parcel values
	 * carry no names and are matched only by position.
	 */
	protected GatewayStatusModel(Parcel in) {
		deviceId = in.readLong();
		zigbeenetStatus = in.readInt();
		localalarmStatus = in.readInt();
		alertState = in.readInt();
		alarmNotice = in.readInt();
		appVersion = in.readString();
		hwVersion = in.readString();
	}

	/**
	 * Static CREATOR that Android uses to rebuild single statuses and arrays of them.
	 */
	public static final Creator<GatewayStatusModel> CREATOR = new Creator<GatewayStatusModel>() {
		@Override
		public GatewayStatusModel createFromParcel(Parcel in) {
			return new GatewayStatusModel(in);
		}

		@Override
		public GatewayStatusModel[] newArray(int size) {
			return new GatewayStatusModel[size];
		}
	};

	public long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}

	public int getZigbeenetStatus() {
		return zigbeenetStatus;
	}

	public void setZigbeenetStatus(int zigbeenetStatus) {
		this.zigbeenetStatus = zigbeenetStatus;
	}

	public int getLocalalarmStatus() {
		return localalarmStatus;
	}

	public void setLocalalarmStatus(int localalarmStatus) {
		this.localalarmStatus = localalarmStatus;
	}

	public int getAlertState() {
		return alertState;
	}

	public void setAlertState(int alertState) {
		this.alertState = alertState;
	}

	public int getAlarmNotice() {
		return alarmNotice;
	}

	public void setAlarmNotice(int alarmNotice) {
		this.alarmNotice = alarmNotice;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getHwVersion() {
		return hwVersion;
	}

	public void setHwVersion(String hwVersion) {
		this.hwVersion = hwVersion;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(deviceId);
		dest.writeInt(zigbeenetStatus);
		dest.writeInt(localalarmStatus);
		dest.writeInt(alertState);
		dest.writeInt(alarmNotice);
		dest.writeString(appVersion);
		dest.writeString(hwVersion);
	}
}
