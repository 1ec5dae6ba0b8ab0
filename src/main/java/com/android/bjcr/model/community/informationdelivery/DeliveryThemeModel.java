/*
 * Holds one theme with its id, header image URL, description, two prices and a list of
 * DeliveryThemeImgModel entries, all as plain fields filled through setters.
 */
package com.android.bjcr.model.community.informationdelivery;

import java.util.List;

public class DeliveryThemeModel {

    private long id;
    private String name;
    private String headImgUrl;
    private String desc;
    /**
     * originalPrice and discountedPrice are stored separately; nothing here computes a discount or
     * checks that the discounted price is the lower one.
     */
    private float originalPrice;
    private float discountedPrice;
    /**
     * descImg is null until set, and getDescImg returns the held list, so edits made through it
     * change this model.
     */
    private List<DeliveryThemeImgModel> descImg;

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

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(float discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public List<DeliveryThemeImgModel> getDescImg() {
        return descImg;
    }

    public void setDescImg(List<DeliveryThemeImgModel> descImg) {
        this.descImg = descImg;
    }
}
