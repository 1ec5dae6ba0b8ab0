/*
 * This test follows one path from the shop screen to a good's detail. The shop loads its store,
 * the search tap starts the search screen, a query lists the matching good, and tapping that row
 * starts the detail screen. Robolectric does not launch started activities by itself. So each step
 * builds the next screen from the intent the previous one started, and checks that intent's class
 * first.
 */
package com.android.bjcr.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.R;
import com.android.bjcr.activity.shop.GoodsDetailActivity;
import com.android.bjcr.activity.shop.SearchGoodsActivity;
import com.android.bjcr.activity.shop.ShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BrowseTest extends AppTestBase {

    @Test
    public void searchFindsAGoodAndOpensItsDetail() {
        ShopData.seed();
        login("13800001211");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        TextView store = shop.findViewById(R.id.tv_store_name);
        // The seeded store name appears only after the shop has loaded its store, so search is
        // tapped on a loaded screen.
        waitFor(() -> "一号店".equals(store.getText().toString()));
        tap(shop.findViewById(R.id.tv_search));
        Intent searchIntent = shadowOf(shop).getNextStartedActivity();
        assertEquals(SearchGoodsActivity.class.getName(), searchIntent.getComponent().getClassName());

        SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("薯");
        tap(search.findViewById(R.id.tv_search));
        RecyclerView found = search.findViewById(R.id.rv_list);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        tap(row(found, 0));
        Intent detailIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, detailIntent).setup().get();
        TextView name = detail.findViewById(R.id.tv_goods_name);
        // The name starts empty and is filled once the detail request answers.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("薯片", name.getText().toString());
    }
}
