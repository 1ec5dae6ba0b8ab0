/*
 * Switch that records whether its latest change began with a finger press. ACTION_DOWN sets the
 * flag to true. Nothing here sets it back, so callers must reset it with setFromUser to tell later
 * programmatic changes apart.
 */
package com.android.bjcr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

public class CustomSwitch extends Switch {

    private boolean isFromUser;

    public CustomSwitch(Context context) {
        super(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The flag is set on press, before super handles the touch and may toggle the switch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isFromUser = true;
        }
        return super.onTouchEvent(event);
    }

    public void setFromUser(boolean isFromUser) {
        this.isFromUser = isFromUser;
    }

    public boolean getIsFromUser() {
        return isFromUser;
    }
}
