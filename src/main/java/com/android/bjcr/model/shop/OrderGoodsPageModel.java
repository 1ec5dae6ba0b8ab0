/*
 * Holds one page of orders: a list of OrderModel items plus the total and totalPage counts.
 */
package com.android.bjcr.model.shop;

import com.android.bjcr.model.OrderModel;

import java.util.List;

public class OrderGoodsPageModel {

    private List<OrderModel> data;
    /**
     * Kept separately from totalPage; neither value is derived here from the other or from data.
     */
    private int total;
    private int totalPage;

    public List<OrderModel> getData() {
        return data;
    }

    public void setData(List<OrderModel> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
