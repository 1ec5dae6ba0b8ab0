/*
 * Holds the full detail of one goods item: ids and names, url, two boolean flags, remark, its
 * image list, its priced variants as GoodsAttributeModel entries and its parameter tabs as
 * GoodsDetailTabModel entries. It moves all of this through Parcels. The parcel order is not the
 * declaration order: brandid_name is declared after saleunitid_id but is written and read after
 * saleunitid_name. Only the match between writeToParcel and the Parcel constructor matters. Nested
 * lists are parcelled through each element type's CREATOR and writeToParcel.
 */
package com.android.bjcr.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类描述: 商品详情的实体对象
 */
public class GoodsDetailModel implements Parcelable {
    private long id; //id
    private String name; //商品名称
    private String parent_id; //父id
    private String parent_name; //父类型名
    private String url; //地址
    private boolean isasstattr; //是否包含商品属性
    private List<GoodsImageModel> images; //商品图片集合
    private List<GoodsAttributeModel> priceentity; //商品属性
    private long saleunitid_id;
    private String brandid_name; //品牌名称
    private boolean issale;
    private String remark; //备注

    private String standardcurrencyid_name; //标准货币
    private String number;
    private String saleunitid_name;
    private String producingpace;
    private String model; //型号
    private List<GoodsDetailTabModel> mullabel; //参数属性

    public GoodsDetailModel() {
    }

    /**
     * Booleans are read as one byte each, where any nonzero byte means true, which mirrors the 1
     * or 0 that writeToParcel writes.
     */
    protected GoodsDetailModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.parent_id = in.readString();
        this.parent_name = in.readString();
        this.url = in.readString();
        this.isasstattr = in.readByte() != 0;
        // images and priceentity are rebuilt through their element CREATORs. A list written as
        // null stays null.
        this.images = in.createTypedArrayList(GoodsImageModel.CREATOR);
        this.priceentity = in.createTypedArrayList(GoodsAttributeModel.CREATOR);
        this.saleunitid_id = in.readLong();
        this.issale = in.readByte() != 0;
        this.remark = in.readString();
        this.standardcurrencyid_name = in.readString();
        this.number = in.readString();
        this.saleunitid_name = in.readString();
        // brandid_name is read here, after saleunitid_name, to match its write position in
        // writeToParcel. It is not read at the place where the field is declared.
        this.brandid_name = in.readString();
        this.producingpace = in.readString();
        this.model = in.readString();
        this.mullabel = in.createTypedArrayList(GoodsDetailTabModel.CREATOR);
    }

    public static final Creator<GoodsDetailModel> CREATOR = new Creator<GoodsDetailModel>() {
        @Override
        public GoodsDetailModel createFromParcel(Parcel in) {
            return new GoodsDetailModel(in);
        }

        @Override
        public GoodsDetailModel[] newArray(int size) {
            return new GoodsDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence defines the parcel format. A new field must go in at the same
        // position here and in the Parcel constructor, or every later field is misread.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.parent_id);
        dest.writeString(this.parent_name);
        dest.writeString(this.url);
        // true is written as 1 and false as 0. The constructor reads any nonzero byte as true.
        dest.writeByte((byte) (this.isasstattr ? 1 : 0));
        dest.writeTypedList(this.images);
        dest.writeTypedList(this.priceentity);
        dest.writeLong(this.saleunitid_id);
        dest.writeByte((byte) (this.issale ? 1 : 0));
        dest.writeString(this.remark);
        dest.writeString(this.standardcurrencyid_name);
        dest.writeString(this.number);
        dest.writeString(this.saleunitid_name);
        dest.writeString(this.brandid_name);
        dest.writeString(this.producingpace);
        dest.writeString(this.model);
        // mullabel is written last, so it is also the last value the constructor reads.
        dest.writeTypedList(this.mullabel);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parent_id;
    }

    public void setParentId(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParentName() {
        return parent_name;
    }

    public void setParentName(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isIsasstattr() {
        return isasstattr;
    }

    public void setIsasstattr(boolean isasstattr) {
        this.isasstattr = isasstattr;
    }

    public List<GoodsImageModel> getImages() {
        return images;
    }

    public void setImages(List<GoodsImageModel> images) {
        this.images = images;
    }

    public List<GoodsAttributeModel> getPriceentity() {
        return priceentity;
    }

    public void setPriceentity(List<GoodsAttributeModel> priceentity) {
        this.priceentity = priceentity;
    }

    public long getSaleunitidId() {
        return saleunitid_id;
    }

    public void setSaleunitid_id(long saleunitid_id) {
        this.saleunitid_id = saleunitid_id;
    }

    public String getBrandidName() {
        return brandid_name;
    }

    public void setBrandidName(String brandid_name) {
        this.brandid_name = brandid_name;
    }

    public boolean isIssale() {
        return issale;
    }

    public void setIssale(boolean issale) {
        this.issale = issale;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStandardcurrencyidName() {
        return standardcurrencyid_name;
    }

    public void setStandardcurrencyidName(String standardcurrencyid_name) {
        this.standardcurrencyid_name = standardcurrencyid_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Within this class, saleunitid_name is assigned only by the Parcel constructor, because it
     * has a getter but no setter.
     */
    public String getSaleunitidName() {
        return saleunitid_name;
    }

    public String getProducingpace() {
        return producingpace;
    }

    public void setProducingpace(String producingpace) {
        this.producingpace = producingpace;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<GoodsDetailTabModel> getMullabel() {
        return mullabel;
    }

    public void setMullabel(List<GoodsDetailTabModel> mullabel) {
        this.mullabel = mullabel;
    }
}
