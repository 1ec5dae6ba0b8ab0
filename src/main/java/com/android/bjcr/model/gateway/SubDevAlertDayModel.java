/*
 * Groups sub-device alerts under one time string, as a Parcelable pair of that string and a list
 * of SubDevAlertModel items parceled through SubDevAlertModel.CREATOR.
 */
package com.android.bjcr.model.gateway;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubDevAlertDayModel implements Parcelable {
	private String time;
	private List<SubDevAlertModel> itemList;


	public SubDevAlertDayModel() {
	}


	/**
	 * Reads the time string first and then the typed list, matching writeToParcel. A list written
	 * as null is read back as null, so getItemList may return null.
	 */
	protected SubDevAlertDayModel(Parcel in) {
		time = in.readString();
		itemList = in.createTypedArrayList(SubDevAlertModel.CREATOR);
	}

	public static final Creator<SubDevAlertDayModel> CREATOR = new Creator<SubDevAlertDayModel>() {
		@Override
		public SubDevAlertDayModel createFromParcel(Parcel in) {
			return new SubDevAlertDayModel(in);
		}

		@Override
		public SubDevAlertDayModel[] newArray(int size) {
			return new SubDevAlertDayModel[size];
		}
	};

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<SubDevAlertModel> getItemList() {
		return itemList;
	}

	public void setItemList(List<SubDevAlertModel> itemList) {
		this.itemList = itemList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(time);
		dest.writeTypedList(itemList);
	}
}
