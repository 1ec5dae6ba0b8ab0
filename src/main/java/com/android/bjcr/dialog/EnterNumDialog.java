/*
 * Shows a code-entry prompt with a title, subtitle, optional description and a result line,
 * created through the nested Builder. onCreate inflates the layout, initView looks up the views,
 * and setView fills them and hooks the VerificationCodeInput so its completed string goes to the
 * OnEnterNumListener. The public setters let a listener update the prompt, show a result tip or
 * clear the input while the dialog stays open.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;
import com.android.bjcr.view.VerificationCodeInput;

public class EnterNumDialog extends BaseDialog {

    private Context mContext;

    private LinearLayout ll_title;
    private TextView tv_title;
    private TextView tv_subtitle;
    private TextView tv_desc;
    private VerificationCodeInput vci_enter;
    private TextView tv_result;

    private String title;
    private String subTitle;
    private String desc;
    /**
     * Controls only tv_desc visibility, and the desc text is set either way.
     */
    private boolean showDesc;

    private OnEnterNumListener listener;

    private EnterNumDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.mContext = context;
    }


    public static class Builder {

        private Context context;
        private String title;
        private String subTitle;
        private String desc;
        private boolean showDesc;

        private OnEnterNumListener listener;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setShowDesc(boolean showDesc) {
            this.showDesc = showDesc;
            return this;
        }

        public Builder setListener(OnEnterNumListener listener) {
            this.listener = listener;
            return this;
        }

        public EnterNumDialog build() {
            EnterNumDialog dialog = new EnterNumDialog(context);

            dialog.title = title;
            dialog.subTitle = subTitle;
            dialog.desc = desc;
            dialog.showDesc = showDesc;

            dialog.listener = listener;

            return dialog;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enter_num);
        initView();
        setView();
    }


    private void initView() {

        ll_title = findViewById(R.id.ll_title);
        tv_title = findViewById(R.id.tv_title);
        tv_subtitle = findViewById(R.id.tv_subtitle);
        tv_desc = findViewById(R.id.tv_desc);
        vci_enter = findViewById(R.id.vci_enter);
        tv_result = findViewById(R.id.tv_result);

    }

    private void setView() {
        tv_title.setText(title);
        tv_subtitle.setText(subTitle);

        tv_desc.setVisibility(showDesc ? View.VISIBLE : View.GONE);
        tv_desc.setText(desc);

        vci_enter.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String s) {
                // With a listener the dialog stays open after completion, so the listener can
                // check the string and then call setResultTip and clearInput or dismiss. Without
                // one, completing the input just dismisses.
                if (listener != null) {
                    listener.onComplete(EnterNumDialog.this, s);
                }else{
                    dismiss();
                }
            }
        });

    }

    /**
     * These runtime setters use views found in initView, so they must be called only after
     * onCreate has run, because the view fields are null before that.
     */
    public void setSubTitle(String value) {
        this.subTitle = value;
        tv_subtitle.setText(value);
    }

    public void setDesc(String value) {
        this.desc = value;
        tv_desc.setText(value);
    }

    public void setShowDesc(boolean value) {
        this.showDesc = value;
        tv_desc.setVisibility(value ? View.VISIBLE : View.GONE);
    }
    /**
     * Makes the result line visible with the given text, and clearResultTip or clearResult hides
     * it again.
     */
    public void setResultTip(String value){
        tv_result.setVisibility(View.VISIBLE);
        tv_result.setText(value);
    }
    public void clearResultTip(){
        tv_result.setVisibility(View.GONE);
    }
    public void clearInput(){
        vci_enter.clearInput();
    }


    /**
     * Single abstract callback, receiving the dialog and the string the input reports on
     * completion.
     */
    public static abstract class OnEnterNumListener {

        public abstract void onComplete(EnterNumDialog dialog, String s);

    }

    /**
     * Same effect as clearResultTip.
     */
    public void clearResult() {
        tv_result.setVisibility(View.GONE);
    }
}
