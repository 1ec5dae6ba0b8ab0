/*
 * Holds one alert condition for a gateway: its own id, the gateway and sub-device ids it applies
 * to, a type code and a float parameter value. It is Parcelable, and the Parcel constructor and
 * writeToParcel both use the order long, long, long, int, float.
 */
package com.android.bjcr.model.gateway;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertConditionModel implements Parcelable {
	private long id;
	/**
	 * 前端要保存的网关id
	 */
	private long gatewayDeviceId;
	/**
	 * 前端要保存的子设备id（如烟雾传感器，可燃气，气浸传感），用于匹配要执行的规则
	 */
	private long subConfigId;
	/**
	 * 日程类型 0：设备常开 1：设备常闭 2：每周重复3：指定日期重复
	 */
	private int type;
	/**
	 * 参数值
	 */
	private float paramValue;


	/**
	 * Empty constructor; every field starts at 0 until a setter or the Parcel constructor sets it.
	 */
	public AlertConditionModel() {
	}


	/**
	 * Reads the five fields in writeToParcel's order. paramValue keeps its fractional part because
	 * it goes through readFloat and writeFloat, not an int.
	 */
	protected AlertConditionModel(Parcel in) {
		id = in.readLong();
		gatewayDeviceId = in.readLong();
		subConfigId = in.readLong();
		type = in.readInt();
		paramValue = in.readFloat();
	}

	public static final Creator<AlertConditionModel> CREATOR = new Creator<AlertConditionModel>() {
		@Override
		public AlertConditionModel createFromParcel(Parcel in) {
			return new AlertConditionModel(in);
		}

		@Override
		public AlertConditionModel[] newArray(int size) {
			return new AlertConditionModel[size];
		}
	};

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getGatewayDeviceId() {
		return gatewayDeviceId;
	}

	public void setGatewayDeviceId(long gatewayDeviceId) {
		this.gatewayDeviceId = gatewayDeviceId;
	}

	public long getSubConfigId() {
		return subConfigId;
	}

	public void setSubConfigId(long subConfigId) {
		this.subConfigId = subConfigId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public float getParamValue() {
		return paramValue;
	}

	public void setParamValue(float paramValue) {
		this.paramValue = paramValue;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeLong(gatewayDeviceId);
		dest.writeLong(subConfigId);
		dest.writeInt(type);
		dest.writeFloat(paramValue);
	}
}
