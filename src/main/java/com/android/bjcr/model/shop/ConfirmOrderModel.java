/*
 * Bundles the amount breakdown, the cart entries and the shipping addresses into one Parcelable.
 * writeToParcel writes the nested CalcAmountModel with writeParcelable and the two lists with
 * writeTypedList, and the Parcel constructor reads them back in the same order. The only
 * constructor takes a Parcel.
 */
package com.android.bjcr.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConfirmOrderModel implements Parcelable {
  private CalcAmountModel calcAmount; //金额计算实体对象
  private List<CartGoodsModel> marketCartList; //商品信息集合
  private List<ReceivingAddressModel> marketShippingAddressList; //地址列表

  protected ConfirmOrderModel(Parcel in) {
    // The class loader lets readParcelable resolve the class name that writeParcelable stored, and
    // a null amount comes back as null.
    this.calcAmount = in.readParcelable(CalcAmountModel.class.getClassLoader());
    // Each list needs the CREATOR of its own element type. Passing the wrong one would misread
    // every element.
    this.marketCartList = in.createTypedArrayList(CartGoodsModel.CREATOR);
    this.marketShippingAddressList = in.createTypedArrayList(ReceivingAddressModel.CREATOR);
  }

  public static final Creator<ConfirmOrderModel> CREATOR = new Creator<ConfirmOrderModel>() {
    @Override
    public ConfirmOrderModel createFromParcel(Parcel in) {
      return new ConfirmOrderModel(in);
    }

    @Override
    public ConfirmOrderModel[] newArray(int size) {
      return new ConfirmOrderModel[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Flags pass through unchanged to the nested CalcAmountModel.writeToParcel.
    dest.writeParcelable(this.calcAmount, flags);
    dest.writeTypedList(this.marketCartList);
    dest.writeTypedList(this.marketShippingAddressList);
  }

  public CalcAmountModel getCalcAmount() {
    return calcAmount;
  }

  public void setCalcAmount(CalcAmountModel calcAmount) {
    this.calcAmount = calcAmount;
  }

  public List<CartGoodsModel> getMarketCartList() {
    return marketCartList;
  }

  public void setMarketCartList(List<CartGoodsModel> marketCartList) {
    this.marketCartList = marketCartList;
  }

  public List<ReceivingAddressModel> getMarketShippingAddressList() {
    return marketShippingAddressList;
  }

  public void setMarketShippingAddressList(List<ReceivingAddressModel> marketShippingAddressList) {
    this.marketShippingAddressList = marketShippingAddressList;
  }
}
