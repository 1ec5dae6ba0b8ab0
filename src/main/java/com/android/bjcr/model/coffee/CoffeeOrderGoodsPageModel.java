/*
 * Holds one page of coffee orders with the overall total and the page count; the three fields are
 * set separately and never checked against each other.
 */
package com.android.bjcr.model.coffee;

import java.util.List;

public class CoffeeOrderGoodsPageModel {

    /**
     * list is null until set.
     */
    private List<CoffeeOrderModel> list;
    private int total;
    private int totalPage;

    public List<CoffeeOrderModel> getList() {
        return list;
    }

    public void setList(List<CoffeeOrderModel> list) {
        this.list = list;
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
