/*
 * Holds one page of goods results: the list of GoodsModel items plus the current page number and
 * the total page count, as plain fields.
 */
package com.android.bjcr.model.shop;

import java.util.List;

public class GoodsPageModel {

    /**
     * Null until setData is called.
     */
    private List<GoodsModel> data;
    private int pageNum;
    private int totalPage;

    public List<GoodsModel> getData() {
        return data;
    }

    public void setData(List<GoodsModel> data) {
        this.data = data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
