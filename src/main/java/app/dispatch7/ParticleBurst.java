/*
 * Flings one particle view outward from a point. run centres the view on (centerX, centerY), picks
 * a random direction and distance, and animates it there while fading out over 600 ms, then hands
 * parent and view to a DispatchRunnable.
 */
package app.dispatch7;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.camerarender.DispatchRunnable;

import kotlin.random.Random;

public final class ParticleBurst implements Runnable {

    public final View view;
    public final float centerX;
    public final int size;
    public final float centerY;
    public final ComboCounter owner;
    public final ViewGroup parent;

    public ParticleBurst(View view, float centerX, int size, float centerY, ComboCounter owner, ViewGroup parent) {
        this.view = view;
        this.centerX = centerX;
        this.size = size;
        this.centerY = centerY;
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Half the size is subtracted so the view's centre, not its top-left corner, lands on the
        // point.
        float half = (float) size / 2f;
        float startX = centerX;
        float startY = centerY;
        view.setX(startX - half);
        view.setY(startY - half);
        view.setAlpha(1f);
        float angleRad = (float) Random.Default.nextDouble(0.0, Math.PI * 2);

        // nextInt's upper bound is exclusive, so the distance is 40 to 59 dp; e.g. angle 0 and 50
        // dp at density 2 ends 100 px to the right.
        float distDp = 40f + Random.Default.nextInt(0, 20);
        float distPx = owner.dpToPx(distDp);

        float endX = startX + (distPx * (float) Math.cos(angleRad));
        float endY = startY + (distPx * (float) Math.sin(angleRad));

        view.animate()
            .x(endX - half)
            .y(endY - half)
            .alpha(0f)
            .setDuration(600L)
            .setInterpolator(new DecelerateInterpolator())
            .withEndAction(new DispatchRunnable(parent, 19, view))
            .start();
    }
}
