/*
 * Holds one page of ChargeOrderModel entries together with a total count and a page count. All
 * three are set separately, and nothing here keeps total or totalPage consistent with the size of
 * data.
 */
package com.android.bjcr.model.community.charge;

import java.util.List;

public class OrderChargePageModel {

    private List<ChargeOrderModel> data;
    private int total;
    private int totalPage;

    public List<ChargeOrderModel> getData() {
        return data;
    }

    public void setData(List<ChargeOrderModel> data) {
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
