/*
 * A cart bar showing the item count, total price and delivery fee, with a settlement button.
 * Values first come from XML attributes and are shown by setView; setPriceAndDelivery later
 * overwrites all three. setClickListener sends a tap on the cart area to onClick and a tap on the
 * button to toSettlement.
 */
package com.android.bjcr.view.shop;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.bjcr.R;

public class ShoppingCartView extends RelativeLayout {

    private Button btn_settlement;
    private ImageView iv_icon;
    private TextView tv_delivery_fee;
    private TextView tv_all_price;
    private TextView tv_num;
    private ConstraintLayout cl_shopping_cart;
    private int mNum;
    private String mAllPrice;
    /**
     * Price and fee are kept as display strings, not numbers, and no arithmetic is done on them
     * here.
     */
    private String mDeliveryFee;

    public ShoppingCartView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads the attributes, inflates the layout and finds the views; the
     * other constructors leave those fields null.
     */
    public ShoppingCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShoppingCartView);
        // Attributes are read by styleable index: the count defaults to 0, and the price and fee
        // to null when absent.
        mNum = ta.getInt(2, 0);
        mAllPrice = ta.getString(0);
        mDeliveryFee = ta.getString(1);
        ta.recycle();
        View.inflate(context, R.layout.view_shopping_cart, this);
        initView();
    }

    public ShoppingCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShoppingCartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        cl_shopping_cart = findViewById(R.id.cl_shopping_cart);
        iv_icon = findViewById(R.id.iv_icon);
        tv_num = findViewById(R.id.tv_num);
        tv_all_price = findViewById(R.id.tv_all_price);
        tv_delivery_fee = findViewById(R.id.tv_delivery_fee);
        btn_settlement = findViewById(R.id.btn_settlement);
        setView();
    }

    /**
     * Builds the price as ¥, then the value, then the yuan string, e.g. price 12.5 gives ¥12.5
     * followed by the yuan text, and a null price shows 0. Settlement is enabled only for a
     * positive count, so 0 or below disables it.
     */
    private void setView(){
        // 购物车
        tv_num.setText(mNum + "");
        // 结算按钮
        btn_settlement.setEnabled(mNum > 0);
        if (mAllPrice == null){
            tv_all_price.setText("¥" + "0" + getResources().getString(R.string.yuan));
        }else {
            tv_all_price.setText("¥" + mAllPrice + getResources().getString(R.string.yuan));
        }
        // 配送费
        tv_delivery_fee.setText(mDeliveryFee);
    }

    /**
     * Replaces count, price and fee together and reapplies the same rule that enables settlement
     * only when the count is above 0.
     */
    public void setPriceAndDelivery(int num, String price, String delivery){
        // 购物车
        mNum = num;
        tv_num.setText(mNum + "");
        // 结算按钮
        btn_settlement.setEnabled(mNum > 0);
        mAllPrice = price;
        mDeliveryFee = delivery;
        tv_all_price.setText("¥" + mAllPrice + getResources().getString(R.string.yuan));
        // 配送费
        tv_delivery_fee.setText(mDeliveryFee);
        invalidate();
    }



    /**
     * Calling again replaces both listeners, and neither callback carries any arguments.
     */
    public void setClickListener(ClickListener listener){
        cl_shopping_cart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        btn_settlement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toSettlement();
            }
        });
        invalidate();
    }

    /**
     * onClick serves the cart area and toSettlement serves the button, which receives taps only
     * while enabled, that is with a count above 0.
     */
    public static abstract class ClickListener{
        public abstract void onClick();
        public abstract void toSettlement();
    }

}
