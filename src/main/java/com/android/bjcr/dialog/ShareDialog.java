/*
 * Shows a bottom dialog offering to share to WeChat friends and to WeChat Moments. Builder
 * supplies a listener and a comma-separated type string that chooses which of the two entries
 * appear. initView, run from onCreate, applies both once the layout is inflated. Tapping an entry
 * calls the listener with index 0 for friends or 1 for Moments.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;
import com.android.bjcr.util.StringUtil;

public class ShareDialog extends BaseDialog {

    //上下文
    private Context mContext;
    private LinearLayout ll_share;
    //微信好友按钮
    private RelativeLayout rl_wechat;
    //微信朋友圈按钮
    private RelativeLayout rl_wechat_moments;

    //展示微信好友还是微信朋友圈
    private String type;

    //列表项点击事件监听
    private OnItemClickListener listener;

    /**
     * Private, so dialogs come only from Builder.build.
     */
    private ShareDialog(Context context) {
        super(context, R.style.dialogTheme);
        mContext = context;
    }

    @Override
    public boolean isBottom() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        initView();
    }

    private void initView() {
        ll_share = findViewById(R.id.ll_share);
        rl_wechat = findViewById(R.id.rl_wechat);
        rl_wechat_moments = findViewById(R.id.rl_wechat_moments);
        // type lists the entries as "0" for friends and "1" for Moments; "0,1" sets the weight sum
        // to 2 and shows both. Every entry counts toward the weight sum, but only "0" and "1" make
        // a view visible. A null or empty type skips all of this.
        if (!StringUtil.isEmpty(type)) {
            String[] arrays = type.split(",");
            int length = arrays.length;
            ll_share.setWeightSum(length);
            for (String str : arrays) {
                switch (str) {
                    case "0":
                        rl_wechat.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        rl_wechat_moments.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // Without a listener no click handlers are attached, so taps on either entry do nothing
        // here.
        if (listener != null) {
            rl_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(ShareDialog.this, 0);
                }
            });
            rl_wechat_moments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(ShareDialog.this, 1);
                }
            });
        }
    }

    /*****************************************************自定义弹窗相关***********************************************************************/
    public static class Builder {

        //上下文
        private Context context;
        //点击事件监听
        private OnItemClickListener listener;

        //展示微信好友还是微信朋友圈
        private String type;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Comma-separated, for example "1" to offer only Moments.
         */
        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public ShareDialog build() {
            ShareDialog dialog = new ShareDialog(context);
            dialog.listener = listener;
            dialog.type = type;
            return dialog;
        }
    }

    /**********************************************************列表项点击事件监听******************************************************************/
    public abstract static class OnItemClickListener {

        /**
         * @param index 0 微信好友 | 1 微信朋友圈
         */
        public abstract void click(ShareDialog dialog, int index);
    }
}
