/*
 * Wraps one page of information banners together with a total count. It is Parcelable and hands
 * each item to FindInfoModel.CREATOR.
 */
package com.android.bjcr.model.find;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 资讯内容Page Model
 */

public class FindInfoPageModel implements Parcelable {

    private int totalSize; // 总数
    private List<FindInfoModel> items; // 列表

    /**
     * This is the only constructor and it takes a Parcel. totalSize is read first, then the typed
     * list. A list that was written as null is read back as null, so callers of getItems must
     * allow for that.
     */
    protected FindInfoPageModel(Parcel in) {
        totalSize = in.readInt();
        items = in.createTypedArrayList(FindInfoModel.CREATOR);
    }

    public static final Creator<FindInfoPageModel> CREATOR = new Creator<FindInfoPageModel>() {
        @Override
        public FindInfoPageModel createFromParcel(Parcel in) {
            return new FindInfoPageModel(in);
        }

        @Override
        public FindInfoPageModel[] newArray(int size) {
            return new FindInfoPageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalSize);
        dest.writeTypedList(items);
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<FindInfoModel> getItems() {
        return items;
    }

    public void setItems(List<FindInfoModel> items) {
        this.items = items;
    }
}
