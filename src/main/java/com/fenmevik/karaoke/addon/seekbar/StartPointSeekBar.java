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

    @Override
    protected synchronized void onDraw(android.graphics.Canvas canvas) {
        int mid = getMax() / 2;
        setSecondaryProgress(getProgress() < mid ? mid : 0);
        super.onDraw(canvas);
    }
}
