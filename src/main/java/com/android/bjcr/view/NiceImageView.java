/*
 * Clips and borders the image in onDraw and, when double click is on, sends every touch through a
 * GestureDetector built on first use instead of the ImageView's own touch handling. The shape
 * fields are read once from the layout attributes in the constructor, and each draw reads their
 * current values. The clip path and rect are reused on every draw rather than allocated.
 */
package com.android.bjcr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.bjcr.R;

/**
 * ImageView that can be cut to a circle or to rounded corners and can draw a border.
 *
 * Layout attributes (R.styleable.NiceImageView): niv_is_circle, niv_corner_radius,
 * niv_border_width, niv_border_color. Without them it draws like a plain ImageView.
 *
 * With double click on, a double tap zooms the picture to twice its size and back, and a single
 * tap is delivered to the click listener once it is clear that no second tap follows.
 */
public class NiceImageView extends AppCompatImageView {

    private boolean isCircle;
    private float cornerRadius;
    private float borderWidth;
    private int borderColor;
    /**
     * Off by default, so touches go to the ImageView's own handling until setDoubleClick(true).
     */
    private boolean doubleClick;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector gestureDetector;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, defStyleAttr, 0);
        isCircle = ta.getBoolean(R.styleable.NiceImageView_niv_is_circle, false);
        cornerRadius = ta.getDimension(R.styleable.NiceImageView_niv_corner_radius, 0);
        borderWidth = ta.getDimension(R.styleable.NiceImageView_niv_border_width, 0);
        // The border defaults to opaque white; without a border width attribute the width stays 0
        // and no border is drawn.
        borderColor = ta.getColor(R.styleable.NiceImageView_niv_border_color, 0xFFFFFFFF);
        ta.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setDoubleClick(boolean doubleClick) {
        this.doubleClick = doubleClick;
        // The detector is built only once; turning double click off later keeps it, but
        // onTouchEvent stops using it.
        if (doubleClick && gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Claiming the down event makes the detector report it handled, so this view
                    // receives the rest of the gesture and taps can be recognised.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return performClick();
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Toggles the view scale around its pivot: any scale above 1 goes back to 1,
                    // otherwise it doubles to 2.
                    float scale = getScaleX() > 1f ? 1f : 2f;
                    setScaleX(scale);
                    setScaleY(scale);
                    return true;
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While double click is on, the superclass never sees the touch, so clicks arrive only
        // through onSingleTapConfirmed.
        if (doubleClick && gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean clip = isCircle || cornerRadius > 0;
        if (clip) {
            // Saving before the clip and restoring right after the image lets the border be drawn
            // unclipped.
            canvas.save();
            clipPath.reset();
            rect.set(0, 0, getWidth(), getHeight());
            if (isCircle) {
                // The radius is half the shorter side: a 100x80 view gets a circle of radius 40
                // centred at (50, 40).
                clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            } else {
                clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            }
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        if (clip) {
            canvas.restore();
        }
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // The stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the view: width 4 on a 100x80 circle gives radius 38, and the stroke
            // covers 36 to 40.
            float half = borderWidth / 2f;
            if (isCircle) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - half, borderPaint);
            } else {
                rect.set(half, half, getWidth() - half, getHeight() - half);
                // With cornerRadius 0 this draws a plain rectangle.
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
