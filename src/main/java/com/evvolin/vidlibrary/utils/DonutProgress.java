/*
 * Draws a grey full ring and, over it, a white arc from the top whose sweep is the progress share
 * of 360 degrees. When text is on, the whole-number percentage is centred. Each setter stores its
 * value and calls invalidate, so the change shows at the next onDraw.
 */
package com.evvolin.vidlibrary.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with a progress of 0 to 100, optionally with the percentage in its
 * middle. "progress" is also an ObjectAnimator property.
 */
public class DonutProgress extends View {

    private final Paint mUnfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mProgress = 0;
    private boolean mShowText = true;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp in px: on a density of 2 it is 8 px. The text size likewise scales 14
        // sp.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mUnfinishedPaint.setStyle(Paint.Style.STROKE);
        mUnfinishedPaint.setStrokeWidth(stroke);
        mUnfinishedPaint.setColor(Color.GRAY);
        mFinishedPaint.setStyle(Paint.Style.STROKE);
        mFinishedPaint.setStrokeWidth(stroke);
        mFinishedPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setShowText(boolean showText) {
        mShowText = showText;
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        mFinishedPaint.setColor(color);
        invalidate();
    }

    public void setProgress(float progress) {
        // The value is clamped to 0..100, so 150 draws as 100 and -5 as 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A half-stroke inset keeps the ring inside the view: with an 8 px stroke on a 200 px
        // view, the oval runs from 4 to 196.
        float inset = mFinishedPaint.getStrokeWidth() / 2;
        mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mBounds, 0, 360, false, mUnfinishedPaint);
        // -90 degrees is twelve o'clock, so progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(mBounds, -90, mProgress * 360 / 100, false, mFinishedPaint);
        if (mShowText) {
            // Moving the baseline by half of ascent plus descent centres the text vertically; the
            // int cast shows 99.9 as 99%.
            float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText((int) mProgress + "%", getWidth() / 2f, y, mTextPaint);
        }
    }
}
