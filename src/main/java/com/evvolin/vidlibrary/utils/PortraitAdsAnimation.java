/*
 * Wraps one ValueAnimator. init builds it and routes its update, start and end events to the
 * listener, start sets the duration and runs it, and stop detaches and cancels it. init must come
 * before start, or mAnimator is still null. Each init replaces the animator, and stop acts on the
 * latest one.
 */
package com.evvolin.vidlibrary.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Animates the portrait banner holder's height in px between two values, reporting each step and
 * the start and end to its listener.
 */
public class PortraitAdsAnimation {

    private final OnAnimationListener mListener;
    private ValueAnimator mAnimator;

    public PortraitAdsAnimation(OnAnimationListener listener) {
        mListener = listener;
    }

    public void init(int from, int to) {
        // The listener reads each step as an int through animation.getAnimatedValue(), e.g.
        // heights from 0 to 300.
        mAnimator = ValueAnimator.ofInt(from, to);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mListener.onUpdate(animation);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mListener.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mListener.completed();
            }
        });
    }

    public void start(int durationMs) {
        mAnimator.setDuration(durationMs);
        mAnimator.start();
    }

    /**
     * Cancels a running animation without reporting its end.
     */
    public void stop() {
        if (mAnimator != null) {
            // Listeners go first because cancel would otherwise also fire onAnimationEnd, and so
            // completed().
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
        }
    }

    public interface OnAnimationListener {
        void onUpdate(ValueAnimator animation);

        void start();

        void completed();
    }
}
