/*
 * Describes one gateway scene: a title, a list of SceneActionModel actions, a result notice flag,
 * the gateway id, a state, a scene type and a sub-device id. It is Parcelable. The action list is
 * written and read inside the same Parcel through SceneActionModel's own CREATOR, so a scene and
 * all its actions are passed together.
 */
package com.android.bjcr.model.gateway;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SceneSwitchSceneModel implements Parcelable {
	/**
	 * Starts at -1 for scenes made with the no-arg constructor and is overwritten by the Parcel
	 * constructor.
	 */
	private long id = -1;
	/**
	 * 场景名称
	 */
	private String sceneTitle;
	/**
	 * 场景行为
	 */
	private List<SceneActionModel> actionList;
	/**
	 * 结果通知 0：关闭 1：开启
	 */
	private int resultsNotice;
	/**
	 * 前端要保存的网关id
	 */
	private long gatewayDeviceId;
	/**
	 * 场景状态 0：关闭 1：正常
	 */
	private int implementState;
	/**
	 * 场景类型 0：联动 1：情景 ；联动可添加条件，情景不可添加
	 */
	private int sceneType;
	/**
	 * 前端要保存的子设备id（如烟雾传感器，可燃气，气浸传感），用于匹配要执行的规则
	 */
	private long subConfigId;


	public SceneSwitchSceneModel() {
	}


	/**
	 * Reads id and title, then the whole action list, then the remaining ints and longs, in the
	 * order writeToParcel writes them. Because the list sits in the middle, any change to
	 * SceneActionModel's own parcel layout also shifts every field that is read after it here.
	 */
	protected SceneSwitchSceneModel(Parcel in) {
		id = in.readLong();
		sceneTitle = in.readString();
		actionList = in.createTypedArrayList(SceneActionModel.CREATOR);
		resultsNotice = in.readInt();
		gatewayDeviceId = in.readLong();
		implementState = in.readInt();
		sceneType = in.readInt();
		subConfigId = in.readLong();
	}

	public static final Creator<SceneSwitchSceneModel> CREATOR = new Creator<SceneSwitchSceneModel>() {
		@Override
		public SceneSwitchSceneModel createFromParcel(Parcel in) {
			return new SceneSwitchSceneModel(in);
		}

		@Override
		public SceneSwitchSceneModel[] newArray(int size) {
			return new SceneSwitchSceneModel[size];
		}
	};

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSceneTitle() {
		return sceneTitle;
	}

	public void setSceneTitle(String sceneTitle) {
		this.sceneTitle = sceneTitle;
	}

	public List<SceneActionModel> getActionList() {
		return actionList;
	}

	public void setActionList(List<SceneActionModel> actionList) {
		this.actionList = actionList;
	}

	public int getResultsNotice() {
		return resultsNotice;
	}

	public void setResultsNotice(int resultsNotice) {
		this.resultsNotice = resultsNotice;
	}

	public long getGatewayDeviceId() {
		return gatewayDeviceId;
	}

	public void setGatewayDeviceId(long gatewayDeviceId) {
		this.gatewayDeviceId = gatewayDeviceId;
	}

	public int getImplementState() {
		return implementState;
	}

	public void setImplementState(int implementState) {
		this.implementState = implementState;
	}

	public int getSceneType() {
		return sceneType;
	}

	public void setSceneType(int sceneType) {
		this.sceneType = sceneType;
	}

	public long getSubConfigId() {
		return subConfigId;
	}

	public void setSubConfigId(long subConfigId) {
		this.subConfigId = subConfigId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(sceneTitle);
		// writeTypedList writes the list size and then each action. A null list is written as a
		// marker and read back as null, not as an empty list.
		dest.writeTypedList(actionList);
		dest.writeInt(resultsNotice);
		dest.writeLong(gatewayDeviceId);
		dest.writeInt(implementState);
		dest.writeInt(sceneType);
		dest.writeLong(subConfigId);
	}
}
