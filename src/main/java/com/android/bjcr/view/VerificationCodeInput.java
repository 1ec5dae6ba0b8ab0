/*
 * Builds BOX_COUNT single-character EditText boxes in the constructor and links them through two
 * listeners per box. A text watcher moves focus forward and, in the last box, checks for
 * completion; a key listener handles delete in an empty box. The listeners reach neighbouring
 * boxes through the boxes array when events arrive, and checkComplete reads every box, calling the
 * listener only when none is empty.
 */
package com.android.bjcr.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.bjcr.util.ScreenUtil;

/**
 * A row of one-digit boxes for a numeric code (the device safe password). Typing a digit moves to
 * the next box, delete in an empty box goes back one, and once every box holds a digit the whole
 * code is passed to the Listener. Digits are shown masked.
 */
public class VerificationCodeInput extends LinearLayout {

    public interface Listener {
        void onComplete(String content);
    }

    /**
     * Number of boxes, i.e. the code length.
     */
    private static final int BOX_COUNT = 6;

    private final EditText[] boxes = new EditText[BOX_COUNT];
    private Listener onCompleteListener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int margin = ScreenUtil.dip2px(context, 4);
        for (int i = 0; i < BOX_COUNT; i++) {
            // Copied into a final local so each box's listeners know their own position.
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            // The password variation of the number class masks the digits, and the length filter
            // keeps each box to one character.
            box.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            // Zero width with weight 1 splits the row evenly among the boxes.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box also fires this watcher; returning here leaves focus where it
                    // is.
                    if (s.length() == 0) {
                        return;
                    }
                    if (index < BOX_COUNT - 1) {
                        boxes[index + 1].requestFocus();
                    } else {
                        // Completion is checked only when a digit lands in the last box.
                        checkComplete();
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acting only on key down moves back one box per press. A box that still holds
                    // a digit lets the key through, so that digit is deleted as usual.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].getText().length() == 0 && index > 0) {
                        // The previous digit is erased along with the step back, so one press both
                        // moves and deletes.
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            boxes[i] = box;
        }
    }

    public void setOnCompleteListener(Listener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    private void checkComplete() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            if (box.getText().length() == 0) {
                // Any empty box means the code is incomplete, and the listener is not called.
                return;
            }
            sb.append(box.getText());
        }
        if (onCompleteListener != null) {
            onCompleteListener.onComplete(sb.toString());
        }
    }

    /**
     * Empties every box and puts the cursor back in the first one.
     */
    public void clearInput() {
        // Setting empty text hits the early return in each watcher, so clearing never moves focus
        // by itself.
        for (int i = BOX_COUNT - 1; i >= 0; i--) {
            boxes[i].setText("");
        }
        boxes[0].requestFocus();
    }
}
