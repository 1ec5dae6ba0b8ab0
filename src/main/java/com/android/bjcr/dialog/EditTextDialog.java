/*
 * Shows a titled text entry with either one centre button or a cancel/confirm pair, configured
 * through the nested Builder, which copies its settings into private fields. onCreate inflates the
 * layout, and initView applies the title, initial text, hint, input type and optional length cap,
 * then wires the buttons to an OnEditTextCLickListener. When no listener was supplied, a default
 * one that only dismisses is installed and no text watcher is attached.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;

public class EditTextDialog extends BaseDialog {

    private Context mContext;


    private TextView tv_title;
    private EditText et_text;
    private LinearLayout ll_bottom_double;
    private Button btn_cancel;
    private Button btn_confirm;
    private LinearLayout ll_bottom_single;
    private Button btn_bottom_center;


    /**
     * Values copied from the Builder in build. A null string keeps the layout's own text, except
     * the hint, which falls back to the please_enter string.
     */
    private String mTitle;
    private String mHint;
    private String mText;
    private String mBottomCenterText;
    private String mLeftText;
    private String mRightText;
    private boolean mShowSingleBtn;
    private int mInputType;
    /**
     * A value of 0 or less means no length filter is installed.
     */
    private int mLength;


    private OnEditTextCLickListener listener;

    private EditTextDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.mContext = context;
    }

    public static class Builder {

        private Context context;
        private String title;
        private String text;
        private String hint;
        private String bottomCenterText;
        private String leftText;
        private String rightText;
        private boolean showSingleBtn;
        /**
         * Defaults to plain text, and setInputType replaces the whole value rather than adding
         * flags.
         */
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private int length;


        private OnEditTextCLickListener listener;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputType(int input_type) {
            this.inputType = input_type;
            return this;
        }

        public Builder setInputLength(int length) {
            this.length = length;
            return this;
        }



        public Builder setBottomCenterText(String text) {
            this.bottomCenterText = text;
            return this;
        }

        public Builder setLeftText(String text) {
            this.leftText = text;
            return this;
        }

        public Builder setRightText(String text) {
            this.rightText = text;
            return this;
        }

        public Builder setShowSingleBtn(boolean showSingleBtn) {
            this.showSingleBtn = showSingleBtn;
            return this;
        }

        public Builder setListener(OnEditTextCLickListener listener) {
            this.listener = listener;
            return this;
        }

        public EditTextDialog build() {
            EditTextDialog dialog = new EditTextDialog(context);

            dialog.mTitle = title;
            dialog.mText = text;
            dialog.mHint = hint;
            dialog.mBottomCenterText = bottomCenterText;
            dialog.mLeftText = leftText;
            dialog.mRightText = rightText;
            dialog.mShowSingleBtn = showSingleBtn;
            dialog.mInputType = inputType;
            dialog.mLength = length;

            dialog.listener = listener;

            return dialog;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edittext);
        initView();
    }


    /**
     * Runs once from onCreate after setContentView, so all fields must already have been filled by
     * build.
     */
    private void initView() {

        tv_title = findViewById(R.id.tv_title);
        et_text = findViewById(R.id.et_text);
        ll_bottom_double = findViewById(R.id.ll_bottom_double);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);
        ll_bottom_single = findViewById(R.id.ll_bottom_single);
        btn_bottom_center = findViewById(R.id.btn_bottom_center);

        if (mTitle != null) {
            tv_title.setText(mTitle);
        }


        if (mText != null) {
            et_text.setText(mText);
        }

        if (mHint != null) {
            et_text.setHint(mHint);
        } else {
            et_text.setHint(mContext.getResources().getString(R.string.please_enter));
        }

        et_text.setInputType(mInputType);


        if(mLength>0) {
            et_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        }
        // Without a caller listener, both buttons only dismiss, and change is never called because
        // the watcher in the else branch is not attached.
        if (listener == null) {
            listener = new OnEditTextCLickListener() {
                @Override
                public void cancel(EditTextDialog dialog) {
                    dismiss();
                }

                @Override
                public void confirm(EditTextDialog dialog, String str) {
                    dismiss();
                }
            };
        } else {
            et_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Input may not start with a space
                    if (et_text.getText().toString().startsWith(" ")) {
                        // Clears the whole field, not just the space. setText re-enters
                        // afterTextChanged with empty text, which then reaches listener.change, so
                        // typing a single space produces one change call with an empty field.
                        et_text.setText("");
                    } else {
                        // Called after every edit that leaves no leading space, passing the
                        // EditText itself so the listener can read or alter it.
                        listener.change(EditTextDialog.this, et_text);
                    }
                }
            });
        }

        // Single mode wires only the centre button to confirm, and the cancel button stays hidden
        // and unwired, so cancel is never called in this mode.
        if (mShowSingleBtn) {
            ll_bottom_single.setVisibility(View.VISIBLE);
            ll_bottom_double.setVisibility(View.GONE);
            if (mBottomCenterText != null) {
                btn_bottom_center.setText(mBottomCenterText);
            }
            btn_bottom_center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.confirm(EditTextDialog.this, et_text.getText().toString());
                }
            });
        } else {
            ll_bottom_single.setVisibility(View.GONE);
            ll_bottom_double.setVisibility(View.VISIBLE);
            if (mLeftText != null) {
                btn_cancel.setText(mLeftText);
            }
            if (mRightText != null) {
                btn_confirm.setText(mRightText);
            }

            // With a caller listener, neither button dismisses, and the listener must close the
            // dialog itself.
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.cancel(EditTextDialog.this);
                }
            });
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.confirm(EditTextDialog.this, et_text.getText().toString());
                }
            });

        }
        // Puts the cursor at the end of the preset text.
        if (mText != null) {
            et_text.setSelection(mText.length());
        }
    }


    /**
     * confirm and cancel are required. change is optional and is only invoked when a listener was
     * given to the Builder.
     */
    public static abstract class OnEditTextCLickListener {

        public abstract void confirm(EditTextDialog dialog, String str);

        public abstract void cancel(EditTextDialog dialog);

        public void change(EditTextDialog dialog, EditText et_text) {

        }
    }

}
