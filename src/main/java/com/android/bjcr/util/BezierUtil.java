/*
 * Animates a view along a quadratic Bézier curve inside a root layout. It starts at the centre of
 * one view and ends near the top-left of another. The image is wrapped in a new RelativeLayout
 * added to the root, moved each frame by translation to points sampled from a PathMeasure, and
 * removed when the animation ends. The views should already be laid out, because getWidth and
 * getHeight return 0 before layout.
 */
package com.android.bjcr.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

public class BezierUtil {

    /**
     * 沿贝塞尔曲线将商品图片从起始视图移动到购物车视图
     * @param context 上下文
     * @param rootLayout 根布局
     * @param startView 商品起始视图
     * @param endView 购物车视图
     * @param goodsImage 商品图片
     */
    public static void moveView(final Context context, final ViewGroup rootLayout, final View startView, final View endView, final View goodsImage) {
    	// If any argument is null, the call does nothing.
    	if(rootLayout == null || startView == null || endView == null || goodsImage == null){
    		return;
    	}
        //用于临时存放动画过程的x，y坐标点
        final float[] mCurrentPosition = new float[2];
        //将动画图片（商品图片）加到根布局
        final RelativeLayout goodsImageLayout = new RelativeLayout(context);
        // goodsImage must not already have a parent, or addView throws IllegalStateException.
        goodsImageLayout.addView(goodsImage);
        //设置商品图片布局的宽度和高度
        RelativeLayout.LayoutParams recParams = new RelativeLayout.LayoutParams(100, 100);
        rootLayout.addView(goodsImageLayout, recParams);
        //获取根布局的绝对位置，用于修正起点和终点坐标
        int[] rootLocation = new int[2];
        rootLayout.getLocationInWindow(rootLocation);
        //获取开始和结束的绝对位置
        int[] startLocation = new int[2];
        startView.getLocationInWindow(startLocation);
        int[] endLocation = new int[2];
        endView.getLocationInWindow(endLocation);
 
        //动画开始坐标
        final float startX = startLocation[0] - rootLocation[0] + startView.getWidth()/2;
        final float startY = startLocation[1] - rootLocation[1] + startView.getHeight()/2;
        //动画的结束位置x坐标
        final float toX = endLocation[0] - rootLocation[0] + endView.getWidth()/10;
        //动画的结束位置y坐标
        final float toY = endLocation[1] - rootLocation[1];
 
        //创建path类，辅助计算贝塞尔曲线坐标点
        final Path path = new Path();
        //设置起始路径的坐标
        path.moveTo(startX, startY);
        //quadTo() 从起点绘制一条二次贝塞尔曲线到终点
        path.quadTo((startX + toX) / 2,  //决定贝塞尔曲线的“突起”方向
                startY,
                toX,
                toY);
        //使用PathMeasure类计算Path路径上的点
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        //使用属性动画计算当前动画应该到到达的坐标点
        ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        //设置时长
        animator.setDuration(500);
        //使用线性插值器，保持一直匀速运动
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取当前动画值，即路径上已走过的长度
                float value = (float) animation.getAnimatedValue();
                //根据长度计算路径上对应的坐标点
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                //设置平移
                goodsImageLayout.setTranslationX(mCurrentPosition[0]);
                goodsImageLayout.setTranslationY(mCurrentPosition[1]);
            }
        });
        //开始动画
        animator.start();
        //动画结束后的监听器
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
 
            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束后，根布局移除视图
            	rootLayout.removeView(goodsImageLayout);
            }
 
            @Override
            public void onAnimationCancel(Animator animation) {
            }
 
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
}
