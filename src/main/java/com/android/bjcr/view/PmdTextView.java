package com.android.bjcr.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Marquee (跑马灯) TextView: it always reports itself focused, so a single-line text with
 * ellipsize MARQUEE keeps scrolling even when another view holds the focus.
 */
public class PmdTextView extends AppCompatTextView {

    public PmdTextView(Context context) {
        super(context);
    }

    public PmdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PmdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
