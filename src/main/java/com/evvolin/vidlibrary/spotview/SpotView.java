/*
 * Keeps one ProgressBar and one root view for the whole process, and centres the bar on that root
 * on demand. init removes any spinner still shown, takes the new root and builds a new bar.
 * showSpotView adds the bar to the root, and stopSpotView takes it off its parent. isVisible
 * judges visibility by whether the bar has a parent, so no separate flag can drift.
 */
package com.evvolin.vidlibrary.spotview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * The loading spinner shared by the players: shown over the root view given to init, the last
 * init winning. Showing and stopping twice is the same as once.
 */
public class SpotView {

    private static final SpotView mThis = new SpotView();

    private ViewGroup mRoot;
    private ProgressBar mSpinner;

    private SpotView() {
    }

    public static SpotView getThis() {
        return mThis;
    }

    public void init(Context context, View root) {
        stopSpotView();
        // A root that is not a ViewGroup leaves mRoot null, and showSpotView then does nothing.
        mRoot = root instanceof ViewGroup ? (ViewGroup) root : null;
        mSpinner = new ProgressBar(context);
    }

    public void showSpotView() {
        // Adding a view that already has a parent would throw, so a second show returns here.
        if (mRoot == null || isVisible()) {
            return;
        }
        ViewGroup.LayoutParams lp;
        if (mRoot instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            lp = rlp;
        } else {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }
        mRoot.addView(mSpinner, lp);
    }

    public void stopSpotView() {
        if (isVisible()) {
            ((ViewGroup) mSpinner.getParent()).removeView(mSpinner);
        }
    }

    public boolean isVisible() {
        return mSpinner != null && mSpinner.getParent() != null;
    }
}
