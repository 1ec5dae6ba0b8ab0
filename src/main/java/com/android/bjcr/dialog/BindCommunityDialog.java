/*
 * Confirmation dialog with one content text and cancel and confirm buttons. Builder.build() copies
 * the text and listener into a new dialog through the private constructor, and onCreate lays out
 * the view and applies them. Each button first dismisses the dialog and then calls the matching
 * listener method.
 */
package com.android.bjcr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.android.bjcr.R;

class BindCommunityDialog extends Dialog {
    private String contentStr;

    private TextView contentTv;
    private AppCompatButton cancelBn, confirmBn;

    private OnClickBindCommunityListener listener;

    /**
     * Callback for the two buttons; dismiss() has already been called when either method runs.
     */
    public interface OnClickBindCommunityListener {
        void onCancelClick();

        void onConfirmClick();
    }

    /**
     * Private, so instances come only from Builder.build().
     */
    private BindCommunityDialog(Context context) {
        super(context, R.style.dialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_community);
        initView();
    }

    /**
     * contentStr must be set by Builder before onCreate, because it is applied only here. Either
     * button closes the dialog and tells the listener.
     */
    private void initView() {
        contentTv = findViewById(R.id.dialog_bind_community_content);
        cancelBn = findViewById(R.id.dialog_bind_community_cancel);
        confirmBn = findViewById(R.id.dialog_bind_community_confirm);
        contentTv.setText(contentStr);
        cancelBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first and then reports, so the listener runs after dismiss() has been
                // requested.
                dismiss();
                listener.onCancelClick();
            }
        });
        confirmBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onConfirmClick();
            }
        });
    }

    /**
     * Its setters return void, so calls cannot be chained; call them one at a time before build().
     */
    public static class Builder {
        private Context context;

        private String contentStr;

        private OnClickBindCommunityListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public void setContentStr(String contentStr) {
            this.contentStr = contentStr;
        }

        public void setListener(OnClickBindCommunityListener listener) {
            this.listener = listener;
        }

        public BindCommunityDialog build() {
            BindCommunityDialog bindCommunityDialog = new BindCommunityDialog(context);

            bindCommunityDialog.contentStr = contentStr;
            bindCommunityDialog.listener = listener;

            return bindCommunityDialog;
        }
    }
}
