/*
 * Shows a rating dialog with five tappable stars, a free-text field with a live character counter,
 * and cancel and confirm buttons. It is created through its Builder, which stores the listener
 * before the dialog is shown. Views are looked up and wired only in onCreate, so nothing touches
 * them earlier. Tapping star n records n in starNum and shows stars 1 to n as on and the rest as
 * off. Confirm hands the dialog, starNum and the typed text to the listener, while cancel either
 * passes control to the listener or dismisses.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;

public class EvaluateDialog extends BaseDialog {

    private TextView tv_title;
    private ImageView iv_star_1;
    private ImageView iv_star_2;
    private ImageView iv_star_3;
    private ImageView iv_star_4;
    private ImageView iv_star_5;
    private EditText et_evaluate;
    private TextView tv_num;
    private Button btn_cancel;
    private Button btn_confirm;

    /**
     * Rating from the last star tapped, from 1 to 5; it stays 0 until a star is tapped, and that 0
     * is what confirm would pass.
     */
    private int starNum;

    /**
     * Set only by Builder.build and may be null; in that case cancel just dismisses and confirm
     * does nothing.
     */
    private EvaluateListener mListener;

    /**
     * Private so that instances come only from Builder, which fills mListener after construction.
     */
    private EvaluateDialog(Context mContext) {
        super(mContext, R.style.dialogTheme);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_evaluate);
        initView();

    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_star_1 = findViewById(R.id.iv_star_1);
        iv_star_2 = findViewById(R.id.iv_star_2);
        iv_star_3 = findViewById(R.id.iv_star_3);
        iv_star_4 = findViewById(R.id.iv_star_4);
        iv_star_5 = findViewById(R.id.iv_star_5);
        et_evaluate = findViewById(R.id.et_evaluate);
        tv_num = findViewById(R.id.tv_num);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);

        // Draws the title bold through the paint's fake-bold flag rather than a bold typeface.
        tv_title.getPaint().setFakeBoldText(true);
        iv_star_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStarView(1);
            }
        });
        iv_star_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStarView(2);
            }
        });
        iv_star_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStarView(3);
            }
        });
        iv_star_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStarView(4);
            }
        });
        iv_star_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStarView(5);
            }
        });

        et_evaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed from the full text after every edit, so the counter shows the current
                // length over 50; for example, 12 characters gives "12/50". This watcher does not
                // itself cap the length.
                String evaluate = et_evaluate.getText().toString();
                tv_num.setText(evaluate.length() + "/50");
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, closing is left to it, so the dialog stays open unless its
                // cancel() dismisses it.
                if (mListener != null) {
                    mListener.cancel(EvaluateDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes starNum as it stands; the listener decides whether and when to
                    // dismiss.
                    mListener.confirm(EvaluateDialog.this, starNum, et_evaluate.getText().toString());
                }
            }
        });
    }

    /**
     * Each branch sets all five images so that a lower rating turns off stars lit by an earlier,
     * higher tap. For example, tapping 4 then 2 leaves stars 1-2 on and 3-5 off. Values outside
     * 1-5 change no image but are still stored.
     */
    private void setStarView(int num) {
        starNum = num;
        if (num == 1) {
            iv_star_1.setImageResource(R.mipmap.icon_star_on);
            iv_star_2.setImageResource(R.mipmap.icon_star_off);
            iv_star_3.setImageResource(R.mipmap.icon_star_off);
            iv_star_4.setImageResource(R.mipmap.icon_star_off);
            iv_star_5.setImageResource(R.mipmap.icon_star_off);
        } else if (num == 2) {
            iv_star_1.setImageResource(R.mipmap.icon_star_on);
            iv_star_2.setImageResource(R.mipmap.icon_star_on);
            iv_star_3.setImageResource(R.mipmap.icon_star_off);
            iv_star_4.setImageResource(R.mipmap.icon_star_off);
            iv_star_5.setImageResource(R.mipmap.icon_star_off);
        } else if (num == 3) {
            iv_star_1.setImageResource(R.mipmap.icon_star_on);
            iv_star_2.setImageResource(R.mipmap.icon_star_on);
            iv_star_3.setImageResource(R.mipmap.icon_star_on);
            iv_star_4.setImageResource(R.mipmap.icon_star_off);
            iv_star_5.setImageResource(R.mipmap.icon_star_off);
        } else if (num == 4) {
            iv_star_1.setImageResource(R.mipmap.icon_star_on);
            iv_star_2.setImageResource(R.mipmap.icon_star_on);
            iv_star_3.setImageResource(R.mipmap.icon_star_on);
            iv_star_4.setImageResource(R.mipmap.icon_star_on);
            iv_star_5.setImageResource(R.mipmap.icon_star_off);
        } else if (num == 5) {
            iv_star_1.setImageResource(R.mipmap.icon_star_on);
            iv_star_2.setImageResource(R.mipmap.icon_star_on);
            iv_star_3.setImageResource(R.mipmap.icon_star_on);
            iv_star_4.setImageResource(R.mipmap.icon_star_on);
            iv_star_5.setImageResource(R.mipmap.icon_star_on);
        }

        // Enables confirm once any star has been chosen; nothing here disables it again.
        btn_confirm.setEnabled(true);
    }

    /**
     * Callbacks receive the dialog itself so the caller can dismiss it.
     */
    public static abstract class EvaluateListener {
        public abstract void cancel(BaseDialog dialog);

        public abstract void confirm(BaseDialog dialog, int starNum, String evaluate);
    }

    public static class Builder {
        private Context Context;
        private EvaluateListener listener;

        public Builder(Context context) {
            this.Context = context;
        }

        public Builder setListener(EvaluateListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only constructs the dialog and assigns the listener; views are created later, when the
         * dialog is shown.
         */
        public EvaluateDialog build() {
            EvaluateDialog dialog = new EvaluateDialog(Context);
            dialog.mListener = listener;
            return dialog;
        }
    }
}
