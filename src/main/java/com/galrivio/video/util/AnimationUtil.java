/*
 * Small static helpers that build and start view animations. Alpha, rotate and the enter set use
 * the older Animation classes, which change only how the view is drawn; with setFillAfter(true),
 * the final frame stays after the run ends. The two translate helpers use ObjectAnimator on
 * translationX or translationY, which changes the view's real property, so its position and touch
 * area move too.
 */
package com.galrivio.video.util;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    public static void alphaAnimate(View view, float from, float to, long duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    public static void alphaRepeatAnimate(View view, float from, float to, long duration, int repeat) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setRepeatCount(repeat);
        // REVERSE plays each repeat backwards. With repeat 1 the view goes from, to, and back to
        // from. Because fillAfter keeps the last frame, an odd count ends at from and an even
        // count ends at to.
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }

    public static void translateXAnimate(View view, int fromX, int toX, long duration, TimeInterpolator timeInterpolator) {
        // The int positions are passed as floats in pixels. The start value is applied as soon as
        // the animator starts, so the view jumps to fromX first.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(timeInterpolator);
        objectAnimator.start();
    }

    public static void translateYAnimate(View view, int fromY, int toY, long duration, TimeInterpolator timeInterpolator) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(timeInterpolator);
        objectAnimator.start();
    }

    /**
     * Returns the set without starting it; the caller applies it to a view. Translation moves the
     * view from its own position by posX and posY, scale runs from 1 to scale, and alpha runs from
     * fromAlpha to toAlpha. All three share the same duration, and the set keeps its final frame.
     */
    public static AnimationSet createEnterAnimation(int posX, int posY, float scale, float fromAlpha, float toAlpha, long duration) {

        TranslateAnimation translateAnimation = new TranslateAnimation(0F, posX, 0F, posY);
        translateAnimation.setDuration(duration);
        translateAnimation.setInterpolator(new DecelerateInterpolator());

        ScaleAnimation scaleAnimation = new ScaleAnimation(1F, scale, 1F, scale, 0.5F, 0.5F);
        scaleAnimation.setDuration(duration);

        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    public static void rotateAnimate(View view, float fromDegrees, float toDegrees, long duration) {
        // The pivot is at half the view's own width and height, so the view spins about its
        // centre.
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(duration); // 动画时间，毫秒为单位
        rotateAnimation.setFillAfter(true); // 保留旋转之后的状态
        view.startAnimation(rotateAnimation);
    }
}
