/*
 * Holds one product line of an order: id, name, picture, attributes, a float price with a separate
 * price string, and a quantity, through plain getters and setters. Unlike CartGoodsModel, whose
 * line fields it parallels with a product prefix, it is not Parcelable.
 */
package com.android.bjcr.model.shop;

public class OrderGoodsModel {

    private long id;
    private String productName;
    private String productPic;
    private String productAttr;
    /**
     * A float like CartGoodsModel.price, and productPriceStr is set on its own, so the number and
     * the text can differ.
     */
    private float productPrice;
    private String productPriceStr;
    private int productQuantity;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public float getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductPriceStr() {
        return productPriceStr;
    }

    public void setProductPriceStr(String productPriceStr) {
        this.productPriceStr = productPriceStr;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }
}
