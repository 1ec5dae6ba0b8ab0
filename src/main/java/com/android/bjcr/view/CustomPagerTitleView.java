/*
 * A two-line tab title for MagicIndicator's common navigator. It inflates two text views into
 * itself and swaps both lines between their normal and selected colours when the navigator selects
 * or deselects the tab. The enter and leave callbacks do nothing, so no colour blending happens
 * during a swipe.
 */
package com.android.bjcr.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bjcr.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CustomPagerTitleView extends LinearLayout implements IPagerTitleView {
    private TextView tv_title_1;
    private TextView tv_title_2;

    /**
     * 未被选中的字体颜色
     */
    protected int mNormalColor1;
    protected int mNormalColor2;
    /**
     * 被选中的字体颜色
     */
    protected int mSelectedColor1;
    protected int mSelectedColor2;
    public CustomPagerTitleView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated layout to this view, so view refers to
        // this view itself.
        View view=View.inflate(context, R.layout.view_custom_pager_title, this);
        tv_title_1 = view. findViewById(R.id.tv_title_1);
        tv_title_2 = view. findViewById(R.id.tv_title_2);
    }



    @Override
    public void onSelected(int index, int totalCount) {


        tv_title_1.setTextColor(mSelectedColor1);
        tv_title_2.setTextColor(mSelectedColor2);

    }

    @Override
    public void onDeselected(int index, int totalCount) {

        tv_title_1.setTextColor(mNormalColor1);
        tv_title_2.setTextColor(mNormalColor2);


    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }


    public void setText(String text1, String text2) {
        tv_title_1.setText(text1);
        tv_title_2.setText(text2);
    }

    public void setTextSize(int size1, int size2) {
        // TextView.setTextSize with a single number uses sp units.
        tv_title_1.setTextSize(size1);
        tv_title_2.setTextSize(size2);
    }


    /**
     * Both colour pairs start as 0, which is transparent, and these setters do not repaint; new
     * colours take effect at the next onSelected or onDeselected.
     */
    public void setNormalColor(int color1, int color2) {
        mNormalColor1 = color1;
        mNormalColor2 = color2;
    }

    public void setSelectedColor(int color1, int color2) {
        mSelectedColor1 = color1;
        mSelectedColor2 = color2;
    }
}
