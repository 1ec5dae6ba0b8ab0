/*
 * A quantity stepper widget made of a subtract button, a number and an add button, inflated from
 * view_add_subtract. XML attributes set the starting count, whether the subtract side shows, and
 * the sizes of the text, its margin and the icons, and initView applies them once. The view never
 * changes its own count on a tap. setClickListener reports the current count to a ClickListener,
 * and the count only changes through setNum.
 */
package com.android.bjcr.view.shop;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.util.ScreenUtil;

public class AddSubtractView extends RelativeLayout {

    private LinearLayout ll_subtract;
    private LinearLayout ll_add;
    private ImageView iv_subtract;
    private ImageView iv_add;
    private TextView tv_num;
    private Context mContext;
    /**
     * When false, both the subtract button and the number are gone, leaving only the add button.
     */
    private boolean showSubtract;
    private int mNum;
    /**
     * textMargin and iconSize are dp values converted to pixels in initView; textSize goes to
     * TextView.setTextSize, which reads a plain number as sp.
     */
    private int textMargin;
    private int iconSize;
    private int textSize;

    public AddSubtractView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads attributes, inflates the layout and calls initView, so the child
     * view fields are set only when the view is built through it, as XML inflation does.
     */
    public AddSubtractView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AddSubtractView);
        // Attributes are read by styleable index, with defaults of subtract hidden, count 0,
        // margin 0, icon size 16 and text size 12.
        showSubtract = ta.getBoolean(2, false);
        mNum = ta.getInt(1, 0);
        textMargin = ta.getInt(4, 0);
        iconSize = ta.getInt(0, 16);
        textSize = ta.getInt(5, 12);
        // Recycled before inflating, since every value has already been copied into a field.
        ta.recycle();
        View.inflate(context, R.layout.view_add_subtract, this);
        initView();
    }

    public AddSubtractView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AddSubtractView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        ll_subtract = findViewById(R.id.ll_subtract);
        ll_add = findViewById(R.id.ll_add);
        tv_num = findViewById(R.id.tv_num);
        iv_subtract = findViewById(R.id.iv_subtract);
        iv_add = findViewById(R.id.iv_add);

        // The same dp margin goes on both sides of the number; the cast requires the number's
        // parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams lp_text = (LinearLayout.LayoutParams) tv_num.getLayoutParams();
        lp_text.setMargins(ScreenUtil.dip2px(mContext, textMargin), 0, ScreenUtil.dip2px(mContext, textMargin), 0);
        tv_num.setLayoutParams(lp_text);
        if (showSubtract) {
            ll_subtract.setVisibility(VISIBLE);
            tv_num.setVisibility(VISIBLE);
            // The number text is only written here when it is visible, while setNum writes it
            // either way.
            tv_num.setText(mNum + "");
        } else {
            ll_subtract.setVisibility(GONE);
            tv_num.setVisibility(GONE);
        }
        tv_num.setTextSize(textSize);
        // One pixel size is shared so both icons stay square and equal, e.g. the default 16 dp
        // becomes the width and the height of each.
        int icon_size = ScreenUtil.dip2px(mContext, iconSize);

        LinearLayout.LayoutParams lp_add = (LinearLayout.LayoutParams) iv_add.getLayoutParams();
        lp_add.width = icon_size;
        lp_add.height = icon_size;
        iv_add.setLayoutParams(lp_add);

        LinearLayout.LayoutParams lp_subtract = (LinearLayout.LayoutParams) iv_subtract.getLayoutParams();
        lp_subtract.width = icon_size;
        lp_subtract.height = icon_size;
        iv_subtract.setLayoutParams(lp_subtract);

    }

    /**
     * Each callback reads mNum at tap time, so it reports the value last given to setNum or the
     * attribute, not the value held when the listener was set. Calling again replaces all three
     * listeners.
     */
    public void setClickListener(ClickListener listener) {
        ll_subtract.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.subtractClick(mNum);
            }
        });
        ll_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.addClick(mNum);
            }
        });
        tv_num.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.numClick(mNum);
            }
        });
        invalidate();
    }

    /**
     * Updates the text even while it is hidden, so the right number appears once
     * setShowSubtract(true) is called.
     */
    public void setNum(int num) {
        mNum = num;
        tv_num.setText(mNum + "");
        invalidate();
    }

    /**
     * Mirrors the visibility branch in initView; turning it on also rewrites the text from mNum.
     */
    public void setShowSubtract(boolean isShow) {
        showSubtract = isShow;
        if (showSubtract) {
            ll_subtract.setVisibility(VISIBLE);
            tv_num.setVisibility(VISIBLE);
            tv_num.setText(mNum + "");
        } else {
            ll_subtract.setVisibility(GONE);
            tv_num.setVisibility(GONE);
        }
        invalidate();
    }

    /**
     * Each callback receives the count shown at the moment of the tap, and the view keeps that
     * count until setNum is called.
     */
    public static abstract class ClickListener{
        public abstract void subtractClick(int num);
        public abstract void addClick(int num);
        public abstract void numClick(int num);
    }

}
