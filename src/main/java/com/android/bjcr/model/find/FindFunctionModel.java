/*
 * Describes one entry of the discover page's function menu: id, city code, name, icon address,
 * click and function types, tag text, target URL and sort order. It is a plain bean with getters
 * and setters. It is Parcelable so that menus can be passed between screens. The Parcel
 * constructor and writeToParcel must keep the same field order: a long first, then strings and
 * ints interleaved as declared.
 */
package com.android.bjcr.model.find;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发现页面功能列表Bean
 */

public class FindFunctionModel implements Parcelable {

    private long menuId; // 服务id
    private String cityCode; // 服务地区code
    private String menuName; // 服务名称
    private String menuIcon; // 服务icon url
    private int clickType; // 应用内跳转类型
    private String tip; // 标签文本标语
    private int functionType; // 功能类型 0--app物业 1--app内H5 2--第三方 3--非物业 ，其他：只显示不能点击的app
    private String jumpUrl; // 要跳转的url地址
    private int menuOrder; // 菜单排序

    /**
     * No-arg constructor for building an entry in code and filling it with setters; numeric fields
     * start at 0 and strings at null.
     */
    public FindFunctionModel() {

    }

    /**
     * Reads nine values in declaration order. Adding a field means adding it at the same position
     * here and in writeToParcel, or every later value is misread.
     */
    protected FindFunctionModel(Parcel in) {
        menuId = in.readLong();
        cityCode = in.readString();
        menuName = in.readString();
        menuIcon = in.readString();
        clickType = in.readInt();
        tip = in.readString();
        functionType = in.readInt();
        jumpUrl = in.readString();
        menuOrder = in.readInt();
    }

    /**
     * Required by Parcelable: Android looks up this static field to rebuild single entries and
     * arrays of entries from a Parcel.
     */
    public static final Creator<FindFunctionModel> CREATOR = new Creator<FindFunctionModel>() {
        @Override
        public FindFunctionModel createFromParcel(Parcel in) {
            return new FindFunctionModel(in);
        }

        @Override
        public FindFunctionModel[] newArray(int size) {
            return new FindFunctionModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(menuId);
        dest.writeString(cityCode);
        dest.writeString(menuName);
        dest.writeString(menuIcon);
        dest.writeInt(clickType);
        dest.writeString(tip);
        dest.writeInt(functionType);
        dest.writeString(jumpUrl);
        dest.writeInt(menuOrder);
    }

    public long getMenuId() {
        return menuId;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getMenuOrder() {
        return menuOrder;
    }

    public void setMenuOrder(int menuOrder) {
        this.menuOrder = menuOrder;
    }
}
