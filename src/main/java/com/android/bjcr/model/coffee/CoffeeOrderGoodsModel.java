/*
 * Holds one line item of a coffee order as a Parcelable so it can be passed between Android
 * components. The item has order, product and SKU identifiers, display text, float money and
 * points amounts, and a purchase quantity. The only constructor reads a Parcel and CREATOR wraps
 * it, so instances are built by unparceling and then read or changed through the getters and
 * setters. writeToParcel and the Parcel constructor must list the fields in the same order and
 * with the same types, because a Parcel stores values by position with no field names.
 */
package com.android.bjcr.model.coffee;

import android.os.Parcel;
import android.os.Parcelable;

public class CoffeeOrderGoodsModel implements Parcelable {

    /**
     * id, orderId, productId, productSkuId and productCategoryId are parceled as longs; with no
     * other constructor, they hold only what a Parcel supplied or a setter later stored.
     */
    private long id;
    private long orderId;
    private String orderSn;
    private long productId;
    private String productSn;  //商品货号
    private String productName; //商品名称
    private long productSkuId;
    private String productSkuCode;
    private long productCategoryId; //商品分类
    private String productBrand;//品牌
    private String productPic;//商品图片
    private String promotionName;//促销名称
    private String productAttr;//商品销售属性
    /**
     * All money and points amounts are held as float and moved with writeFloat and readFloat, so
     * the exact float bit value crosses the Parcel, not a decimal string.
     */
    private float realAmount;
    private float productPrice;
    private float couponAmount;
    private float giftGrowth; //成长值
    private float giftIntegration;
    private float integrationAmount;
    private float promotionAmount;
    private int productQuantity; //购买数量

    /**
     * Restores each field in exactly the order writeToParcel wrote it: a mix of longs and strings
     * first, then seven floats, then the quantity int. Reading a long where a string was written
     * would shift every later value, so a new field must go at the same position in both methods.
     * readString gives null back when null was written, so any string field can be null after
     * unparceling.
     */
    protected CoffeeOrderGoodsModel(Parcel in) {
        id = in.readLong();
        orderId = in.readLong();
        orderSn = in.readString();
        productId = in.readLong();
        productSn = in.readString();
        productName = in.readString();
        productSkuId = in.readLong();
        productSkuCode = in.readString();
        productCategoryId = in.readLong();
        productBrand = in.readString();
        productPic = in.readString();
        promotionName = in.readString();
        productAttr = in.readString();
        realAmount = in.readFloat();
        productPrice = in.readFloat();
        couponAmount = in.readFloat();
        giftGrowth = in.readFloat();
        giftIntegration = in.readFloat();
        integrationAmount = in.readFloat();
        promotionAmount = in.readFloat();
        productQuantity = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel
     * and to allocate typed arrays during unparceling.
     */
    public static final Creator<CoffeeOrderGoodsModel> CREATOR = new Creator<CoffeeOrderGoodsModel>() {
        @Override
        public CoffeeOrderGoodsModel createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes this item's values starting
            // at the Parcel's current read position.
            return new CoffeeOrderGoodsModel(in);
        }

        @Override
        public CoffeeOrderGoodsModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills the
            // slots afterwards.
            return new CoffeeOrderGoodsModel[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getProductSkuId() {
        return productSkuId;
    }

    public void setProductSkuId(long productSkuId) {
        this.productSkuId = productSkuId;
    }

    public String getProductSkuCode() {
        return productSkuCode;
    }

    public void setProductSkuCode(String productSkuCode) {
        this.productSkuCode = productSkuCode;
    }

    public long getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(long productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getProductAttr() {
        return productAttr;
    }

    public void setProductAttr(String productAttr) {
        this.productAttr = productAttr;
    }

    public float getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(float realAmount) {
        this.realAmount = realAmount;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public float getGiftGrowth() {
        return giftGrowth;
    }

    public void setGiftGrowth(float giftGrowth) {
        this.giftGrowth = giftGrowth;
    }

    public float getGiftIntegration() {
        return giftIntegration;
    }

    public void setGiftIntegration(float giftIntegration) {
        this.giftIntegration = giftIntegration;
    }

    public float getIntegrationAmount() {
        return integrationAmount;
    }

    public void setIntegrationAmount(float integrationAmount) {
        this.integrationAmount = integrationAmount;
    }

    public float getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(float promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract the Parcel constructor relies on: each writeLong,
        // writeString, writeFloat or writeInt here pairs with the read of the same type at the
        // same position there. The flags argument is unused because every field is a primitive or
        // a String.
        dest.writeLong(id);
        dest.writeLong(orderId);
        dest.writeString(orderSn);
        dest.writeLong(productId);
        dest.writeString(productSn);
        dest.writeString(productName);
        dest.writeLong(productSkuId);
        dest.writeString(productSkuCode);
        dest.writeLong(productCategoryId);
        dest.writeString(productBrand);
        dest.writeString(productPic);
        dest.writeString(promotionName);
        dest.writeString(productAttr);
        dest.writeFloat(realAmount);
        dest.writeFloat(productPrice);
        dest.writeFloat(couponAmount);
        dest.writeFloat(giftGrowth);
        dest.writeFloat(giftIntegration);
        dest.writeFloat(integrationAmount);
        dest.writeFloat(promotionAmount);
        dest.writeInt(productQuantity);
    }
}
