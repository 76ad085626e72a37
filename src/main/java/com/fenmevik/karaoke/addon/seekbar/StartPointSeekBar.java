package com.fenmevik.karaoke.addon.seekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** Seek bar whose filled part runs from the middle (the start point) to the thumb, for values on both sides of zero. */
public class StartPointSeekBar extends AppCompatSeekBar {

    public StartPointSeekBar(Context context) {
        super(context);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The lowest value; the bar's progress runs in whole steps from here. */
    public double getMinValue() {
        return getMin();
    }

    public void setMinValue(double value) {
        setMin((int) value);
    }

    /** The highest value. */
    public double getMaxValue() {
        return getMax();
    }

    public void setMaxValue(double value) {
        setMax((int) value);
    }

    @Override
    protected synchronized void onDraw(android.graphics.Canvas canvas) {
        int mid = (getMin() + getMax()) / 2;
        setSecondaryProgress(getProgress() < mid ? mid : 0);
        super.onDraw(canvas);
    }
}
