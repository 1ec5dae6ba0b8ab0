/*
 * Holds one information banner: image path, a jump flag, target URL, sort order and a flag for
 * whether the target is an outside address. It is a Parcelable bean, and FindInfoPageModel carries
 * lists of it through its CREATOR.
 */
package com.android.bjcr.model.find;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯内容Model
 */

public class FindInfoModel implements Parcelable {

    private String bannerImg; // 图片路径
    private int isJump; // 是否进行跳转。1表示跳转，0,不跳转
    private String jumpUrl; // 跳转路径
    private int order; // 排序
    private int isOuterChain; // 是否第三方跳转（装修公司，饿了么…）0=物业系统内部地址，1=第三方跳转地址

    /**
     * Empty constructor for code that builds a banner and fills it through setters.
     */
    public FindInfoModel() {

    }

    /**
     * Reads string, int, string, int, int, matching writeToParcel. isJump and isOuterChain are
     * stored as ints, not booleans, so any value the sender set is kept as is, even one outside 0
     * and 1.
     */
    protected FindInfoModel(Parcel in) {
        bannerImg = in.readString();
        isJump = in.readInt();
        jumpUrl = in.readString();
        order = in.readInt();
        isOuterChain = in.readInt();
    }

    public static final Creator<FindInfoModel> CREATOR = new Creator<FindInfoModel>() {
        @Override
        public FindInfoModel createFromParcel(Parcel in) {
            return new FindInfoModel(in);
        }

        @Override
        public FindInfoModel[] newArray(int size) {
            return new FindInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order that the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bannerImg);
        dest.writeInt(isJump);
        dest.writeString(jumpUrl);
        dest.writeInt(order);
        dest.writeInt(isOuterChain);
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public int getIsJump() {
        return isJump;
    }

    public void setIsJump(int isJump) {
        this.isJump = isJump;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getIsOuterChain() {
        return isOuterChain;
    }

    public void setIsOuterChain(int isOuterChain) {
        this.isOuterChain = isOuterChain;
    }
}
