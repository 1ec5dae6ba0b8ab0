/*
 * Holds one priced variant of a goods item: unit and model names, retail price, SKU number, SKU id
 * and model id. It passes these values through Parcels. GoodsDetailModel keeps a list of these
 * objects in priceentity and parcels them with writeTypedList, so this class's write order is part
 * of that parent's parcel format too. getPriceRetailpriceStr turns the float price into display
 * text through StringUtil.get2DecimalPlaces.
 */
package com.android.bjcr.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.bjcr.util.StringUtil;

/**
 * 类描述: 商品的属性实体
 */
public class GoodsAttributeModel implements Parcelable {
    private String price_unitid_name; //商品规格
    private String price_auxid_name; //商品型号
    private float price_retailprice; //商品零售价格
    private String skunumber; //商品sku编码
    private long skuid; //商品skuid
    private long auxpropid; //商品型号id

    public GoodsAttributeModel() {
    }

    /**
     * The read order is string, string, float, string, long, long, mirroring writeToParcel.
     * Because the types are mixed, moving one read out of place shifts every later value and
     * misreads the bytes.
     */
    protected GoodsAttributeModel(Parcel in) {
        this.price_unitid_name = in.readString();
        this.price_auxid_name = in.readString();
        this.price_retailprice = in.readFloat();
        this.skunumber = in.readString();
        this.skuid = in.readLong();
        this.auxpropid = in.readLong();
    }

    public static final Creator<GoodsAttributeModel> CREATOR = new Creator<GoodsAttributeModel>() {
        @Override
        public GoodsAttributeModel createFromParcel(Parcel in) {
            return new GoodsAttributeModel(in);
        }

        @Override
        public GoodsAttributeModel[] newArray(int size) {
            return new GoodsAttributeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor.
        dest.writeString(this.price_unitid_name);
        dest.writeString(this.price_auxid_name);
        dest.writeFloat(this.price_retailprice);
        dest.writeString(this.skunumber);
        dest.writeLong(this.skuid);
        dest.writeLong(this.auxpropid);
    }

    public String getPriceUnitidName() {
        return price_unitid_name;
    }

    public void setPriceUnitidName(String price_unitid_name) {
        this.price_unitid_name = price_unitid_name;
    }

    public String getPriceAuxidName() {
        return price_auxid_name;
    }

    public void setPriceAuxidName(String price_auxid_name) {
        this.price_auxid_name = price_auxid_name;
    }

    public float getPriceRetailprice() {
        return price_retailprice;
    }

    /**
     * The display string comes from StringUtil.get2DecimalPlaces applied to the stored float.
     */
    public String getPriceRetailpriceStr() {
        return StringUtil.get2DecimalPlaces(price_retailprice);
    }

    public void setPriceRetailprice(float price_retailprice) {
        this.price_retailprice = price_retailprice;
    }

    public String getSkunumber() {
        return skunumber;
    }

    public void setSkunumber(String skunumber) {
        this.skunumber = skunumber;
    }

    public long getSkuid() {
        return skuid;
    }

    public void setSkuid(long skuid) {
        this.skuid = skuid;
    }

    public long getAuxpropid() {
        return auxpropid;
    }

    public void setAuxpropid(long auxpropid) {
        this.auxpropid = auxpropid;
    }
}
