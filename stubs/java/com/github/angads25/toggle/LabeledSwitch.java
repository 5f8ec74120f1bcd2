// Stand-in for the toggle library's LabeledSwitch (not served): a pill that reads ON on the accent
// colour or OFF on grey, in the typeface it is given; a tap flips it and tells the listener.
package com.github.angads25.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.angads25.toggle.interfaces.OnToggledListener;

/**
 * Draws a pill with fixed ON/OFF labels and fixed colours, unlike the library's switch, which
 * takes its on and off text and colours from the attribute set.
 */
public class LabeledSwitch extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pill = new RectF();
    private boolean on;
    private OnToggledListener onToggledListener;

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        setOnClickListener(v -> {
            setOn(!on);
            if (onToggledListener != null) {
                onToggledListener.onSwitched(this, on);
            }
        });
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        pill.set(0, 0, getWidth(), getHeight());
        paint.setColor(on ? 0xFF1565C0 : 0xFF9E9E9E);
        canvas.drawRoundRect(pill, getHeight() / 2f, getHeight() / 2f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(on ? "ON" : "OFF", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
