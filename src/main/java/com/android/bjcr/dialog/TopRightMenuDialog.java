/*
 * Shows a popup list of menu items below an anchor view and can fade the host activity's window
 * while the popup is open. The constructor inflates the content and builds an adapter over one
 * shared item list. The builder-style setters change flags or that list, and list changes call
 * notifyDataSetChanged. The PopupWindow is built on the first showAsDropDown and reused after
 * that, so the animation settings are read only once. Showing animates the window alpha from 1.0
 * down to the dim value, and dismissing animates it back. Tapping a row dismisses the popup and
 * then passes the row position to the listener.
 */
package com.android.bjcr.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.adapter.OnItemClickListener;
import com.android.bjcr.model.TRItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 右上角 菜单选择
 */
public class TopRightMenuDialog {
    /**
     * Stored as an Activity, not just a Context, because setBackgroundAlpha needs its window.
     */
    private Activity mContext;
    //菜单的列表
    private List<TRItemModel> menuItemList;

    /**
     * Holds the same list instance as menuItemList, so items added to that list appear once the
     * adapter is notified.
     */
    private TRMenuAdapter mAdapter;

    /**
     * Used whenever animationStyle is zero or negative, which includes its unset default of 0.
     */
    private static final int DEFAULT_ANIM_STYLE = R.style.trm_anim_style;

    // 是否需要显示图标，默认显示
    private boolean showIcon = true;
    //判断是否需要添加或更新背景  
    private boolean dimBackground = true;
    //判断是否需要多添加动画效果  
    private boolean needAnimationStyle = true;
    // 透明度  
    private float alpha = 0.75f;
    //添加动画
    private int animationStyle;
    /**
     * Inflated once in init and set as the popup's content when the popup is built.
     */
    private View content;

    private RecyclerView mRecyclerView;
    /**
     * Null until the first showAsDropDown; dismiss checks for null so it can be called earlier.
     */
    private PopupWindow mPopupWindow;

    /**
     * When null, tapping a row does nothing, and the popup is not dismissed either.
     */
    private OnItemClickListener listener;

    public TopRightMenuDialog(Activity context) {
        this.mContext = context;
        init();
    }

    private void init() {
        // Inflated with no parent view; the popup becomes its container later.
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_top_right_menu, null);
        mRecyclerView = content.findViewById(R.id.recycler_view);
        //设置RecyclerView管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //设置RecyclerView数据
        menuItemList = new ArrayList<>();
        // showIcon is still its default true here; showIcon(boolean) later updates the adapter
        // directly.
        mAdapter = new TRMenuAdapter(mContext, menuItemList, showIcon);
    }


    /**
     * Builds the popup, stores it in mPopupWindow and attaches the adapter; showAsDropDown calls
     * it only while mPopupWindow is null.
     */
    private PopupWindow getPopupWindow() {
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(content);

        // needAnimationStyle and animationStyle are read here only, so changing them after the
        // first show has no effect.
        if (needAnimationStyle) {
            mPopupWindow.setAnimationStyle(
                    animationStyle <= 0 ? DEFAULT_ANIM_STYLE : animationStyle);
        }

        // Being focusable and touchable outside, with a background drawable set, lets a touch
        // outside the popup dismiss it, which runs the dismiss listener below.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度  
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Fades from the dim value back to fully opaque over 300 ms; the flag is read when
                // the popup closes.
                if (dimBackground) {
                    setBackgroundAlpha(alpha, 1.0f, 300);
                }
            }
        });
        // The adapter is attached on first build, so rows are bound only when the popup is first
        // shown.
        mRecyclerView.setAdapter(mAdapter);
        return mPopupWindow;
    }

    /**
     * 设置是否显示图标
     */
    public TopRightMenuDialog showIcon(boolean showIcon) {
        this.showIcon = showIcon;
        // The inner class's private field can be written from here; the notify rebinds every row
        // with the new icon visibility.
        mAdapter.shoIcon = showIcon;
        mAdapter.notifyDataSetChanged();
        return this;
    }

    /**
     * 添加菜单项
     */
    public TopRightMenuDialog addMenuItem(TRItemModel item) {
        // Notifying the whole set also rebinds the previous last row, so its divider line
        // reappears.
        menuItemList.add(item);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    /**
     * 添加菜单项列表
     */
    public TopRightMenuDialog addMenuList(List<TRItemModel> itemList) {
        // Throws a NullPointerException if itemList is null, because ArrayList.addAll requires a
        // collection.
        menuItemList.addAll(itemList);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    /**
     * 设置背景是否变暗
     */
    public TopRightMenuDialog dimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
        return this;
    }

    /**
     * 是否需要动画效果
     */
    public TopRightMenuDialog needAnimationStyle(boolean needAnimationStyle) {
        this.needAnimationStyle = needAnimationStyle;
        return this;
    }

    /**
     * 设置动画效果
     */
    public TopRightMenuDialog setAnimationStyle(int animationStyle) {
        // Zero or negative selects DEFAULT_ANIM_STYLE, and the value takes effect only if set
        // before the first show.
        this.animationStyle = animationStyle;
        return this;
    }

    /**
     * 添加菜单点击监听
     */
    public TopRightMenuDialog setOnMenuItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 在指定View下方显示
     */
    public TopRightMenuDialog showAsDropDown(View anchor) {
        // Shows the popup with no horizontal or vertical offset.
        showAsDropDown(anchor, 0, 0);
        return this;
    }

    public TopRightMenuDialog showAsDropDown(View anchor, int xOff, int yOff) {
        // Builds the popup lazily on first use; later calls reuse it.
        if (mPopupWindow == null) {
            getPopupWindow();
        }
        //未显示时才显示窗口
        if (!mPopupWindow.isShowing()) {
            //显示窗口
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
            // Dims from 1.0 to alpha (0.75 by default) over 300 ms, and only on a fresh show, so
            // calls made while the popup is visible do not dim again.
            if (dimBackground) {
                setBackgroundAlpha(1.0f, alpha, 300);
            }
        }
        return this;
    }

    /**
     * 渐变背景透明度
     *
     * @param start    开始值
     * @param end      结束值
     * @param duration 持续时间
     */
    private void setBackgroundAlpha(float start, float end, int duration) {
        // The same attributes object is changed on every frame and written back with
        // setAttributes. For example, going from 1.0 to 0.75 over 300 ms with the default
        // accelerate-decelerate interpolator gives 0.875 at 150 ms.
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                lp.alpha = value;
                mContext.getWindow().setAttributes(lp);
            }
        });
        animator.start();
    }


    /**
     * Binds each TRItemModel to a row with an optional icon, text and a divider line.
     */
    private class TRMenuAdapter extends RecyclerView.Adapter<TRMenuAdapter.TRMenuViewHolder> {
        private Context mContext;
        private List<TRItemModel> list;
        private boolean shoIcon;

        public TRMenuAdapter(Context context, List<TRItemModel> list, boolean showIcon) {
            this.mContext = context;
            this.list = list;
            this.shoIcon = showIcon;
        }

        @Override
        public TRMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Row views are inflated without a parent.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_tr_list, null);
            return new TRMenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TRMenuViewHolder holder, final int position) {
            TRItemModel item = list.get(position);

            // An icon value of -1 means the item has no icon; the view is hidden then or when icons are turned off.
            if (!shoIcon || item.getIcon() == -1) {
                holder.iv_icon.setVisibility(View.GONE);
            } else {
                holder.iv_icon.setVisibility(View.VISIBLE);
                holder.iv_icon.setImageResource(item.getIcon());
            }

            holder.tv_text.setText(item.getText());

            // Only the last row hides its divider; with three items, position 2 has no line.
            if (position == list.size() - 1) {
                holder.v_line.setVisibility(View.GONE);
            } else {
                holder.v_line.setVisibility(View.VISIBLE);
            }

            // position is captured when the row is bound, and every list change rebinds all rows,
            // so it matches the item's index in menuItemList. The popup is dismissed before the
            // listener runs.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        dismiss();
                        listener.click(position);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the row's views once so each bind can reuse them.
         */
        public class TRMenuViewHolder extends RecyclerView.ViewHolder {

            View view;
            ImageView iv_icon;
            TextView tv_text;
            View v_line;

            public TRMenuViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                iv_icon = itemView.findViewById(R.id.iv_icon);
                tv_text = itemView.findViewById(R.id.tv_text);
                v_line = itemView.findViewById(R.id.v_line);
            }
        }
    }

    /**
     * 取消Dismisss悬浮框
     */
    public void dismiss() {
        // Does nothing if the popup was never built or is already hidden; otherwise the dismiss
        // listener restores the window alpha.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
