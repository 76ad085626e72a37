/*
 * Draws a faint full ring as the track and a white arc over it in the same bounds. Every write to
 * progress goes through setProgress, which clamps the value and redraws, so setMax and the
 * animation both rely on it to keep progress within 0..max.
 */
package com.fenmevik.karaoke.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.animation.ValueAnimator;
import android.util.AttributeSet;
import android.view.View;

/** Ring that fills clockwise from the top with the progress, 0 to max (100 unless set). */
public class CircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private int max = 100;
    private ValueAnimator animator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFFFFFF);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamps into range: with max 100, a value of 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0f, Math.min((float) max, progress));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Keeping max at least 1 means the sweep in onDraw never divides by zero. Re-setting
        // progress pulls an old value into the new range, so 80 becomes 50 when max is set to 50.
        this.max = Math.max(1, max);
        setProgress(progress);
    }

    /** Moves the ring from its current progress to the given one over a short animation. */
    public void setProgressWithAnimation(float target) {
        // Cancelling the running animation first stops two animators from writing progress in
        // turn.
        if (animator != null) {
            animator.cancel();
        }
        // The target is not clamped here; each frame passes through setProgress, which clamps it.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(300L);
        animator.addUpdateListener(a -> setProgress((Float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half its width on every side
        // keeps it inside the view.
        float inset = progressPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset, getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, trackPaint);
        // -90 degrees starts the arc at the top; progress 25 of max 100 sweeps 90 degrees
        // clockwise.
        canvas.drawArc(bounds, -90f, 360f * progress / max, false, progressPaint);
    }
}
