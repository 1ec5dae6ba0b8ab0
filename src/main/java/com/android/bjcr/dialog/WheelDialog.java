/*
 * Shows a picker dialog with up to three scrolling wheels, reporting isBottom as true. The nested
 * Builder collects item lists, starting positions, labels, texts and listeners, and build() copies
 * them into the dialog's fields. When the dialog is created, onCreate inflates the layout,
 * initView binds views and applies texts, labels and click handling, and initWheel styles the
 * wheels and attaches their data. The selected positions live in index0..index2; each wheel's
 * selection callback updates them, and they are passed to the change listener, to the click
 * listener on confirm, and returned by getIndex. changeList works on the wheel views, so it only
 * works after onCreate has run.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.adapter.ArrayWheelAdapter;
import com.android.bjcr.base.BaseDialog;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * @des 滑轮对话框
 */
public class WheelDialog extends BaseDialog implements View.OnClickListener {

    private LinearLayout ll_wheel, ll_top_label;
    private TextView tv_label_0, tv_label_1, tv_label_2;
    private TextView tv_top_label_0, tv_top_label_1, tv_top_label_2;
    private View v_top_label_line;
    /**
     * Wheels left to right; a wheel whose list is null is still styled but gets no adapter or
     * selection listener.
     */
    private WheelView wv_0, wv_1, wv_2;
    private TextView tv_title, tv_left, tv_right;
    private RelativeLayout rl_left, rl_right;
    private Button btn_cancel, btn_confirm;

    /**
     * list1 and list2 may be null, which leaves that wheel without data and lowers the layout
     * weight sum in initWheel.
     */
    private List<Object> list0;
    private List<Object> list1;
    private List<Object> list2;
    /**
     * Selected positions: seeded by the Builder, overwritten by the wheel callbacks and reset to 0
     * by changeList.
     */
    private int index0;
    private int index1;
    private int index2;
    private String label0;
    private String label1;
    private String label2;
    private OnWheelCLickListener mListener;
    private OnWheelChangedListener mChangeListener;
    private String mTitle;
    private String mCancel;
    private String mConfirm;
    /**
     * Chooses whether labels go into the top label row or into the labels beside each wheel.
     */
    private boolean mShowTopLabel = false;
    /**
     * Copied from the Builder, which defaults them to 2.0f and 11 visible items.
     */
    private float mLineSpacingMultiplier;
    private int mLines;

    /**
     * Used by setBaseSettings to resolve colour resources.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before initWheel, because initWheel uses the wheel and layout fields
        // that initView assigns.
        setContentView(R.layout.dialog_wheel);
        initView();

        initWheel();
    }

    private void initView() {
        rl_left = findViewById(R.id.rl_left);
        tv_left = findViewById(R.id.tv_left);
        rl_right = findViewById(R.id.rl_right);
        tv_right = findViewById(R.id.tv_right);
        tv_title = findViewById(R.id.tv_title);
        ll_wheel = findViewById(R.id.ll_wheel);
        wv_0 = findViewById(R.id.wv_0);
        tv_label_0 = findViewById(R.id.tv_label_0);
        wv_1 = findViewById(R.id.wv_1);
        tv_label_1 = findViewById(R.id.tv_label_1);
        wv_2 = findViewById(R.id.wv_2);
        tv_label_2 = findViewById(R.id.tv_label_2);
        ll_top_label = findViewById(R.id.ll_top_label);
        tv_top_label_0 = findViewById(R.id.tv_top_label_0);
        tv_top_label_1 = findViewById(R.id.tv_top_label_1);
        tv_top_label_2 = findViewById(R.id.tv_top_label_2);
        v_top_label_line = findViewById(R.id.v_top_label_line);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);


        // A null title, cancel or confirm text leaves the layout's own text in place.
        if (mTitle != null) {
            tv_title.setText(mTitle);
        }
        if (mCancel != null) {
            // The cancel text goes to both the button and the left header text, and both of their
            // containers trigger cancel in onClick.
            btn_cancel.setText(mCancel);
            tv_left.setText(mCancel);
        }
        if (mConfirm != null) {
            btn_confirm.setText(mConfirm);
            tv_right.setText(mConfirm);
        }
        // Only one set of label views receives label0..label2; the other set keeps whatever the
        // layout gives it.
        if (mShowTopLabel) {
            ll_top_label.setVisibility(View.VISIBLE);
            v_top_label_line.setVisibility(View.VISIBLE);

            tv_top_label_0.setText(label0);
            tv_top_label_1.setText(label1);
            tv_top_label_2.setText(label2);
        } else {
            ll_top_label.setVisibility(View.GONE);
            v_top_label_line.setVisibility(View.GONE);

            tv_label_0.setText(label0);
            tv_label_1.setText(label1);
            tv_label_2.setText(label2);
        }

        // Without a caller listener, a default one is installed so onClick never calls a null
        // mListener; both of its actions only dismiss the dialog.
        if (mListener == null) {
            mListener = new OnWheelCLickListener() {
                @Override
                public void cancel(WheelDialog dialog) {
                    dismiss();
                }

                @Override
                public void confirm(WheelDialog dialog, int... indexs) {
                    dismiss();
                }
            };
        }

        btn_cancel.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
    }

    private void initWheel() {
        setBaseSettings(wv_0);
        setBaseSettings(wv_1);
        setBaseSettings(wv_2);

        // The weight sum counts the wheels in use, and list2 is checked first. With list0 and
        // list1 set and list2 null the sum is 2; if list2 is set it is 3 even when list1 is null.
        if (list2 != null) {
            ll_wheel.setWeightSum(3);
            ll_top_label.setWeightSum(3);
        } else if (list1 != null) {
            ll_wheel.setWeightSum(2);
            ll_top_label.setWeightSum(2);
        } else {
            ll_wheel.setWeightSum(1);
            ll_top_label.setWeightSum(1);
        }

        //设置数据
        wv_0.setCurrentItem(index0);
        wv_0.setAdapter(new ArrayWheelAdapter<>(list0));
        // Each callback stores the new position before notifying, so a listener calling getIndex
        // sees the updated value.
        wv_0.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                index0 = index;
                if (mChangeListener != null) {
                    // Wheels 0 and 1 pass only index0 and index1, while wheel 2 passes all three,
                    // so a listener reading indexs[2] must check the wheel number first.
                    mChangeListener.onWheelChanged(WheelDialog.this, 0, index0, index1);
                }
            }
        });

        // With no list, wheel 1 gets no callback, so index1 keeps its Builder value (0 by default)
        // and is still reported on confirm.
        if (list1 != null) {
            wv_1.setCurrentItem(index1);
            wv_1.setAdapter(new ArrayWheelAdapter<>(list1));
            wv_1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    index1 = index;
                    if (mChangeListener != null) {
                        mChangeListener.onWheelChanged(WheelDialog.this, 1, index0, index1);
                    }
                }
            });
        }
        if (list2 != null) {
            wv_2.setCurrentItem(index2);
            wv_2.setAdapter(new ArrayWheelAdapter<>(list2));
            wv_2.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    index2 = index;
                    if (mChangeListener != null) {
                        mChangeListener.onWheelChanged(WheelDialog.this, 2, index0, index1, index2);
                    }
                }
            });
        }
    }

    private void setBaseSettings(WheelView wv) {
        // Unselected items use c_999999 and the centre item uses the theme colour; the divider is
        // transparent and the list does not wrap around.
        wv.setTextColorOut(mContext.getResources().getColor(R.color.c_999999));
        wv.setTextColorCenter(mContext.getResources().getColor(R.color.theme));
        wv.setTextSize(16);
        wv.setDividerColor(mContext.getResources().getColor(R.color.transparent));
        wv.setCyclic(false);
        // Line spacing and visible item count come from the Builder values copied in build().
        wv.setLineSpacingMultiplier(mLineSpacingMultiplier);
        wv.setItemsVisible(mLines);
    }

    /**
     * Replaces one wheel's list and moves that wheel to position 0; any wheel number other than 0,
     * 1 or 2 is ignored. It does not call mChangeListener itself, and it leaves the weight sums
     * from initWheel unchanged.
     */
    public void changeList(int wheel, List<Object> list) {
        switch (wheel) {
            case 0:
                // index0 is reset here, like wheels 1 and 2, so it cannot point past the end of a
                // shorter list.
                list0 = list;
                index0 = 0;
                wv_0.setCurrentItem(0);
                wv_0.setAdapter(new ArrayWheelAdapter<>(list0));
                break;
            case 1:
                list1 = list;
                index1 = 0;
                wv_1.setCurrentItem(0);
                wv_1.setAdapter(new ArrayWheelAdapter<>(list1));
                break;
            case 2:
                list2 = list;
                index2 = 0;
                wv_2.setCurrentItem(0);
                wv_2.setAdapter(new ArrayWheelAdapter<>(list2));
                break;
        }
    }

    /**
     * 获取各滑轮当前选中的位置
     */
    public int[] getIndex() {
        // Returns a new array on each call, always three long, including the positions of unused
        // wheels.
        return new int[]{index0, index1, index2};
    }

    @Override
    public void onClick(View view) {
        // Ids other than the four handled here are ignored.
        switch (view.getId()) {
            case R.id.btn_cancel:
            case R.id.rl_left:
                mListener.cancel(this);
                break;
            case R.id.btn_confirm:
            case R.id.rl_right:
                // All three positions are passed, whatever number of wheels is in use.
                mListener.confirm(this, index0, index1, index2);
                break;
        }
    }

    @Override
    public boolean isBottom() {
        return true;
    }

    /**
     * Setters return this for chaining; each build() call creates a separate dialog from the
     * current values.
     */
    public static class Builder {
        private Context context;
        private List<Object> list0;
        private List<Object> list1;
        private List<Object> list2;
        private int index0;
        private int index1;
        private int index2;
        private String label0;
        private String label1;
        private String label2;
        private OnWheelCLickListener listener;
        private OnWheelChangedListener changeListener;
        private String title;
        private String cancel;
        private String confirm;
        private boolean showTopLabel = false;
        /**
         * Defaults used when setLineSpacingMultiplier or setLines is never called.
         */
        private float lineSpacingMultiplier = 2.0f;
        private int lines = 11;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置滑轮中的数据
         *
         * @param lists
         */
        public Builder setLists(List<List<Object>> lists) {
            // At most three lists are taken and the rest are ignored. A null or empty argument
            // changes nothing, and a shorter list does not clear earlier values: passing [a, b]
            // sets list0=a and list1=b and leaves list2 as it was.
            if (lists != null && lists.size() > 0) {
                this.list0 = lists.get(0);
                if (lists.size() > 1) {
                    this.list1 = lists.get(1);
                    if (lists.size() > 2) {
                        this.list2 = lists.get(2);
                    }
                }
            }
            return this;
        }

        /**
         * 设置滑轮初始选中数据
         *
         * @param indexs 为 -1 时取首位
         */
        public Builder setIndexs(int... indexs) {
            // Only -1 becomes 0, and it is written back into the varargs array, so a
            // caller-supplied array is changed. setIndexs(-1, 3) gives index0=0 and index1=3;
            // other values, including other negatives, are kept as given.
            if (indexs != null && indexs.length > 0) {
                if (indexs[0] == -1) {
                    indexs[0] = 0;
                }
                this.index0 = indexs[0];
                if (indexs.length > 1) {
                    if (indexs[1] == -1) {
                        indexs[1] = 0;
                    }
                    this.index1 = indexs[1];
                    if (indexs.length > 2) {
                        if (indexs[2] == -1) {
                            indexs[2] = 0;
                        }
                        this.index2 = indexs[2];
                    }
                }
            }
            return this;
        }

        /**
         * Labels past the third are ignored; missing ones keep their earlier value.
         */
        public Builder setLabels(String... texts) {
            if (texts != null && texts.length > 0) {
                this.label0 = texts[0];
                if (texts.length > 1) {
                    this.label1 = texts[1];
                    if (texts.length > 2) {
                        this.label2 = texts[2];
                    }
                }
            }
            return this;
        }

        /**
         * @param resid 字符串资源的id
         */
        public Builder setLabels(int... resid) {
            if (resid != null && resid.length > 0) {
                // Resource ids are resolved to strings immediately, using the Builder's context.
                this.label0 = context.getResources().getString(resid[0]);
                if (resid.length > 1) {
                    this.label1 = context.getResources().getString(resid[1]);
                    if (resid.length > 2) {
                        this.label2 = context.getResources().getString(resid[2]);
                    }
                }
            }
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setShowTopLabel(boolean showTopLabel) {
            this.showTopLabel = showTopLabel;
            return this;
        }

        public Builder setListener(OnWheelCLickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setChangeListener(OnWheelChangedListener changeListener) {
            this.changeListener = changeListener;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public Builder setLines(int lines) {
            this.lines = lines;
            return this;
        }

        public WheelDialog build() {
            // The constructor is private, so the Builder is the only way to create the dialog.
            WheelDialog dialog = new WheelDialog(context);
            dialog.mTitle = title;
            dialog.mCancel = cancel;
            dialog.mConfirm = confirm;
            dialog.mShowTopLabel = showTopLabel;
            // A null listener is replaced in initView by one that only dismisses the dialog.
            dialog.mListener = listener;
            dialog.mChangeListener = this.changeListener;
            dialog.index0 = index0;
            dialog.index1 = index1;
            dialog.index2 = index2;
            dialog.label0 = label0;
            dialog.label1 = label1;
            dialog.label2 = label2;
            dialog.list0 = list0;
            dialog.list1 = list1;
            dialog.list2 = list2;
            dialog.mLineSpacingMultiplier = lineSpacingMultiplier;
            dialog.mLines = lines;
            return dialog;
        }
    }

    /**
     * confirm receives index0, index1 and index2 in that order.
     */
    public static abstract class OnWheelCLickListener {
        public abstract void cancel(WheelDialog dialog);

        public abstract void confirm(WheelDialog dialog, int... indexs);
    }

    /**
     * wheel is 0, 1 or 2, matching the wheel that changed; the number of indexs values depends on
     * the wheel.
     */
    public static abstract class OnWheelChangedListener {
        public abstract void onWheelChanged(WheelDialog dialog, int wheel, int... indexs);
    }

    private WheelDialog(Context context) {
        // Applies the dialogTheme style and keeps the context for the resource lookups in
        // setBaseSettings.
        super(context, R.style.dialogTheme);
        mContext = context;
    }
}
