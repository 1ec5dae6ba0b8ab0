/*
 * Animates a WaveView with three property animators that a single AnimatorSet starts together. The
 * wave shift loops forever over one second. The water level rises once over ten seconds,
 * decelerating, from 0 to the level the view held when this object was built. The amplitude swings
 * up and back forever over five seconds. start makes the wave visible before playing the set, and
 * cancel ends the set.
 */
package com.android.bjcr.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.android.bjcr.view.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * 波浪动画
 */

public class WaveUtil {
    private AnimatorSet mAnimatorSet;
    private WaveView mWaveView;

    public WaveUtil(WaveView waveView) {
        mWaveView = waveView;
        initAnimation();
    }

    public void start() {
        mWaveView.setShowWave(true);
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }

    private void initAnimation() {
        List<Animator> animators = new ArrayList<>();

        // horizontal animation.
        // wave waves infinitely.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(
                mWaveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        // vertical animation.
        // water level increases from 0 to the WaveView's current water level ratio
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(
                mWaveView, "waterLevelRatio", 0f, mWaveView.getWaterLevelRatio());
        // The target level is read once in the constructor, so a later change to the view's level
        // is not reached unless a new WaveUtil is built.
        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);

        // amplitude animation.
        // wave grows big then grows small, repeatedly
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(
                mWaveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE runs 0.0001 to 0.05 and then back down, so the amplitude grows and shrinks in
        // turn.
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animators.add(amplitudeAnim);

        mAnimatorSet = new AnimatorSet();
        // playTogether starts all three animators at the same moment under one set, so start and
        // cancel act on them as a group.
        mAnimatorSet.playTogether(animators);
    }

    public void cancel() {
        if (mAnimatorSet!= null) {
            mAnimatorSet.end();
        }
    }


}
