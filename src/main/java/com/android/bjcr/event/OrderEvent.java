/*
 * Describes an order change through a type code, shop and order ids as longs, and a change-type
 * code.
 */
package com.android.bjcr.event;

public class OrderEvent {
    public int type;
    public long shopId;
    public long orderId;
    public int changeType;

    public OrderEvent(int type, long shopId, long orderId, int changeType) {
        this.type = type;
        this.shopId = shopId;
        this.orderId = orderId;
        this.changeType = changeType;
    }
}
