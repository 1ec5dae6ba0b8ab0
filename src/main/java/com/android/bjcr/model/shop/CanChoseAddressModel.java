/*
 * Holds one delivery area of a store as a shop id plus province, city and housing estate strings,
 * with plain getters and setters and no Parcelable support.
 */
package com.android.bjcr.model.shop;

/**
 * An area a store delivers to.
 */
public class CanChoseAddressModel {

    /**
     * A long, the same type as the shopId in ReceivingAddressModel, so the two can be compared
     * directly.
     */
    private long shopId;
    private String province;
    private String city;
    private String housingEstate;

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHousingEstate() {
        return housingEstate;
    }

    public void setHousingEstate(String housingEstate) {
        this.housingEstate = housingEstate;
    }
}
