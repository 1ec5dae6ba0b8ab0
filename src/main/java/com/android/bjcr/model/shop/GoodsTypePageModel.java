/*
 * Holds one page of GoodsTypeModel rows together with its paging counters: total pages, current
 * page size, total record count and current page number. It passes them through Parcels, and the
 * only constructor takes a Parcel. Nothing here checks that rows.size() equals curpagesize or that
 * page lies between 1 and totalpage, so callers read the counters as the source supplied them.
 */
package com.android.bjcr.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类描述: 商品类型分页实体
 */
public class GoodsTypePageModel implements Parcelable {
    private int totalpage; //总页数
    private int curpagesize; //当前页大小
    private int count; //总记录数
    private int page; //当前页
    private List<GoodsTypeModel> rows; //商品列表数据

    /**
     * Reads the four ints and then the row list in the order writeToParcel writes them. All four
     * counters are ints, so swapping two reads would silently exchange values, for example count
     * with page.
     */
    protected GoodsTypePageModel(Parcel in) {
        this.totalpage = in.readInt();
        this.curpagesize = in.readInt();
        this.count = in.readInt();
        this.page = in.readInt();
        this.rows = in.createTypedArrayList(GoodsTypeModel.CREATOR);
    }

    public static final Creator<GoodsTypePageModel> CREATOR = new Creator<GoodsTypePageModel>() {
        @Override
        public GoodsTypePageModel createFromParcel(Parcel in) {
            return new GoodsTypePageModel(in);
        }

        @Override
        public GoodsTypePageModel[] newArray(int size) {
            return new GoodsTypePageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalpage);
        dest.writeInt(this.curpagesize);
        dest.writeInt(this.count);
        dest.writeInt(this.page);
        // Each row is written by GoodsTypeModel.writeToParcel. A null rows list is written as null
        // and read back as null.
        dest.writeTypedList(this.rows);
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public int getCurpagesize() {
        return curpagesize;
    }

    public void setCurpagesize(int curpagesize) {
        this.curpagesize = curpagesize;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Returns the stored list itself, so changes to it change this page.
     */
    public List<GoodsTypeModel> getRows() {
        return rows;
    }

    public void setRows(List<GoodsTypeModel> rows) {
        this.rows = rows;
    }
}
