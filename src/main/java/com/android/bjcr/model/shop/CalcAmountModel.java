/*
 * Carries five order amounts as floats (freight, packing, pay, self-pick and total) and passes
 * them through Parcels. Each amount has a raw float getter and a Str getter that formats the value
 * for display through StringUtil.get2DecimalPlaces. No amount is computed from the others here, so
 * totalAmount holds only what a setter or the parcel supplied.
 */
package com.android.bjcr.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.bjcr.util.StringUtil;

public class CalcAmountModel implements Parcelable {
  private float freightAmount; //运费
  private float packAmount; //包装费
  private float payAmount; //支付金额
  private float selfPickAmount; //自提
  private float totalAmount; //合计

  /**
   * Leaves every amount at 0.0f until the setters fill it in.
   */
  public CalcAmountModel() {
  }

  /**
   * Reads the five floats in the order writeToParcel writes them. Because all five share one type,
   * a reordering on one side would not fail; it would silently swap values, for example freight
   * with packing.
   */
  protected CalcAmountModel(Parcel in) {
    this.freightAmount = in.readFloat();
    this.packAmount = in.readFloat();
    this.payAmount = in.readFloat();
    this.selfPickAmount = in.readFloat();
    this.totalAmount = in.readFloat();
  }

  public static final Creator<CalcAmountModel> CREATOR = new Creator<CalcAmountModel>() {
    @Override
    public CalcAmountModel createFromParcel(Parcel in) {
      return new CalcAmountModel(in);
    }

    @Override
    public CalcAmountModel[] newArray(int size) {
      return new CalcAmountModel[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeFloat(this.freightAmount);
    dest.writeFloat(this.packAmount);
    dest.writeFloat(this.payAmount);
    dest.writeFloat(this.selfPickAmount);
    dest.writeFloat(this.totalAmount);
  }

  public float getFreightAmount() {
    return freightAmount;
  }

  /**
   * Formatting goes through StringUtil.get2DecimalPlaces on the raw float, and the other Str
   * getters in this class follow the same pattern.
   */
  public String getFreightAmountStr() {
    return StringUtil.get2DecimalPlaces(freightAmount);
  }

  public void setFreightAmount(float freightAmount) {
    this.freightAmount = freightAmount;
  }

  public float getPackAmount() {
    return packAmount;
  }

  public String getPackAmountStr() {
    return StringUtil.get2DecimalPlaces(packAmount);
  }

  public void setPackAmount(float packAmount) {
    this.packAmount = packAmount;
  }

  public float getPayAmount() {
    return payAmount;
  }

  public String getPayAmountStr() {
    return StringUtil.get2DecimalPlaces(payAmount);
  }

  public void setPayAmount(float payAmount) {
    this.payAmount = payAmount;
  }

  public float getSelfPickAmount() {
    return selfPickAmount;
  }

  public String getSelfPickAmountStr() {
    return StringUtil.get2DecimalPlaces(selfPickAmount);
  }

  public void setSelfPickAmount(float selfPickAmount) {
    this.selfPickAmount = selfPickAmount;
  }

  public float getTotalAmount() {
    return totalAmount;
  }

  public String getTotalAmountStr() {
    return StringUtil.get2DecimalPlaces(totalAmount);
  }

  public void setTotalAmount(float totalAmount) {
    this.totalAmount = totalAmount;
  }
}
