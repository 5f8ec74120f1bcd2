package com.evvolin.vidlibrary.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class Utils {

    private Utils() {
    }

    /**
     * New layout params of the type the view's parent takes, with the given size in px (or
     * MATCH_PARENT / WRAP_CONTENT).
     */
    public static ViewGroup.LayoutParams getLayoutParamsBasedOnParent(View view, int width, int height) {
        ViewParent parent = view.getParent();
        if (parent instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(width, height);
        }
        if (parent instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(width, height);
        }
        if (parent instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height);
        }
        return new ViewGroup.LayoutParams(width, height);
    }
}
