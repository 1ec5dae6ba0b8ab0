/*
 * Holds a summary of one goods item: id, name, number, url, retail price, parent id and name, two
 * boolean flags, remark and sale unit id. It passes these values through Parcels. Several fields
 * also appear in GoodsDetailModel, but the two classes use different parcel orders. After id and
 * name, this class writes number while GoodsDetailModel writes parent_id, so a parcel written by
 * one class cannot be read by the other. getPriceRetailpriceStr formats the float price for
 * display through StringUtil.get2DecimalPlaces.
 */
package com.android.bjcr.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.bjcr.util.StringUtil;

public class GoodsModel implements Parcelable {
  private long id;
  private String name;
  private String number;
  private String url;
  private float price_retailprice;
  private String parent_id;
  private String parent_name;
  private boolean issale;
  private boolean isasstattr;
  private String remark;
  private long saleunitid_id;

  /**
   * Leaves numbers at zero, booleans false and strings null until setters run.
   */
  public GoodsModel() {
  }

  /**
   * Reads the fields in the order writeToParcel writes them. The two longs sit at the start and
   * the end, with strings, a float and two flag bytes between them.
   */
  protected GoodsModel(Parcel in) {
    this.id = in.readLong();
    this.name = in.readString();
    this.number = in.readString();
    this.url = in.readString();
    this.price_retailprice = in.readFloat();
    this.parent_id = in.readString();
    this.parent_name = in.readString();
    // Each flag is read as one byte, where nonzero means true. issale comes before isasstattr,
    // matching the write order.
    this.issale = in.readByte() != 0;
    this.isasstattr = in.readByte() != 0;
    this.remark = in.readString();
    this.saleunitid_id = in.readLong();
  }

  public static final Creator<GoodsModel> CREATOR = new Creator<GoodsModel>() {
    @Override
    public GoodsModel createFromParcel(Parcel in) {
      return new GoodsModel(in);
    }

    @Override
    public GoodsModel[] newArray(int size) {
      return new GoodsModel[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeString(this.name);
    dest.writeString(this.number);
    dest.writeString(this.url);
    dest.writeFloat(this.price_retailprice);
    dest.writeString(this.parent_id);
    dest.writeString(this.parent_name);
    // true is written as 1 and false as 0, one byte per flag.
    dest.writeByte((byte) (this.issale ? 1 : 0));
    dest.writeByte((byte) (this.isasstattr ? 1 : 0));
    dest.writeString(this.remark);
    dest.writeLong(this.saleunitid_id);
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

  public String getNumber() {
    return number;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public float getPriceRetailprice() {
    return price_retailprice;
  }

  /**
   * The display text comes from StringUtil.get2DecimalPlaces applied to price_retailprice.
   */
  public String getPriceRetailpriceStr() {
    return StringUtil.get2DecimalPlaces(price_retailprice);
  }

  public void setPriceRetailprice(float price_retailprice) {
    this.price_retailprice = price_retailprice;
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

  public boolean isIssale() {
    return issale;
  }

  public void setIssale(boolean issale) {
    this.issale = issale;
  }

  public boolean isIsasstattr() {
    return isasstattr;
  }

  public void setIsasstattr(boolean isasstattr) {
    this.isasstattr = isasstattr;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public long getSaleunitidId() {
    return saleunitid_id;
  }

  public void setSaleunitid_id(long saleunitid_id) {
    this.saleunitid_id = saleunitid_id;
  }
}
