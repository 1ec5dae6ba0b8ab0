package com.android.bjcr.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.backend.BackendServer;

/** The back-office rows the shop tests read: one store, two goods types, a plain and an attribute good. */
final class ShopData {

    static final long STORE = 12;

    private static boolean seeded;

    private ShopData() {
    }

    static void seed() {
        if (seeded) return;
        seeded = true;
        BackendServer.seed("stores", "{storeId:12,name:'一号店',address:'北京路1号'}");
        BackendServer.seed("goodsTypes", "[{id:'t1',name:'饮料'},{id:'t2',name:'零食'}]");
        BackendServer.seed("goods", "[{id:101,storeId:12,name:'矿泉水',parent_id:'t1',parent_name:'饮料',price_retailprice:2.5},"
                + "{id:102,storeId:12,name:'薯片',parent_id:'t2',parent_name:'零食',price_retailprice:6}]");
    }

    /** Lays the list out so its rows have views to click. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
