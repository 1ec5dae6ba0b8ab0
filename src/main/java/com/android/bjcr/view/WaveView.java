package com.android.bjcr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water in a circle, with two sine waves on its surface (the humidity gauge). WaveUtil animates
 * it through the float properties waveShiftRatio (0..1 of a wave length, horizontal shift),
 * waterLevelRatio (0 empty .. 1 full) and amplitudeRatio (wave height as a part of the view
 * height). Nothing is drawn until setShowWave(true).
 */
public class WaveView extends View {

    private static final float DEFAULT_WATER_LEVEL_RATIO = 0.5f;
    private static final float DEFAULT_AMPLITUDE_RATIO = 0.05f;

    private boolean showWave;
    private float waveShiftRatio = 0f;
    private float waterLevelRatio = DEFAULT_WATER_LEVEL_RATIO;
    private float amplitudeRatio = DEFAULT_AMPLITUDE_RATIO;

    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frontPaint.setStyle(Paint.Style.FILL);
        behindPaint.setStyle(Paint.Style.FILL);
        frontPaint.setColor(0xFF00A0FF);
        behindPaint.setColor(0xFF6EC9FF);
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    /**
     * @param frontWaveColor colour of the front wave and the water under it
     * @param behindWaveColor colour of the wave behind it, drawn half a wave length ahead
     */
    public void setWaveColor(int frontWaveColor, int behindWaveColor) {
        frontPaint.setColor(frontWaveColor);
        behindPaint.setColor(behindWaveColor);
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (!showWave || width == 0 || height == 0) {
            return;
        }
        canvas.save();
        clipPath.reset();
        clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        buildWave(width, height, waveShiftRatio + 0.5f);
        canvas.drawPath(wavePath, behindPaint);
        buildWave(width, height, waveShiftRatio);
        canvas.drawPath(wavePath, frontPaint);
        canvas.restore();
    }

    /**
     * One wave length across the width, closed along the bottom edge.
     */
    private void buildWave(int width, int height, float shift) {
        float level = height * (1f - waterLevelRatio);
        float amplitude = height * amplitudeRatio;
        wavePath.reset();
        wavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 2) {
            double angle = 2 * Math.PI * ((double) x / width + shift);
            wavePath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(width, height);
        wavePath.close();
    }
}
