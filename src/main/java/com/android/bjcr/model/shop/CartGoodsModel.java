/*
 * Represents one cart line (product ids, display strings, unit price and quantity) and flattens it
 * into a Parcel for passing between components. writeToParcel writes three longs, three strings, a
 * float, a string and an int, and the protected constructor that CREATOR invokes reads them back
 * in that order. No line total is stored; callers compute it from price and quantity.
 */
package com.android.bjcr.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shopping cart row. price is the unit price in yuan.
 */
public class CartGoodsModel implements Parcelable {

    private long id;
    private long productId;
    private long skuId;
    private String productName;
    private String productPic;
    private String productAttr;
    /**
     * Stored as a float, so many decimal prices are only approximated (0.1f is not exactly one
     * tenth). A price of 2.5 times a quantity of 3 gives exactly 7.5 only because 2.5 is exactly
     * representable.
     */
    private float price;
    /**
     * Set independently of price, and setPrice does not update it, so the two can disagree unless
     * the caller sets both.
     */
    private String priceStr;
    private int quantity;

    public CartGoodsModel() {
    }

    /**
     * The float is read with readFloat between productAttr and priceStr, matching writeToParcel; a
     * mismatch would read string bytes as the price.
     */
    protected CartGoodsModel(Parcel in) {
        id = in.readLong();
        productId = in.readLong();
        skuId = in.readLong();
        productName = in.readString();
        productPic = in.readString();
        productAttr = in.readString();
        price = in.readFloat();
        priceStr = in.readString();
        quantity = in.readInt();
    }

    public static final Creator<CartGoodsModel> CREATOR = new Creator<CartGoodsModel>() {
        @Override
        public CartGoodsModel createFromParcel(Parcel in) {
            return new CartGoodsModel(in);
        }

        @Override
        public CartGoodsModel[] newArray(int size) {
            return new CartGoodsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(productId);
        dest.writeLong(skuId);
        dest.writeString(productName);
        dest.writeString(productPic);
        dest.writeString(productAttr);
        dest.writeFloat(price);
        dest.writeString(priceStr);
        dest.writeInt(quantity);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductAttr() {
        return productAttr;
    }

    public void setProductAttr(String productAttr) {
        this.productAttr = productAttr;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
