/*
 * Updates a combo counter's quantity text for one step of a count-up, but only while the counter's
 * burstCount still equals the slot value given at construction. Most steps show the computed count
 * with a quick grow animation. Step 6 instead calls ComboCounter.bounce. For large or round-ten
 * combos it also adds a burst of small particle views to the counter's container, and each
 * particle is started by a posted ParticleBurst.
 */
package app.dispatch7;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

public final class CountPulseRunnable implements Runnable {
    public final double scale;

    public final int step;

    public final int repeatCount;

    public final int totalCount;

    public final ComboCounter adapter;

    public final int slot;

    public final int baseOffset;


    public CountPulseRunnable(ComboCounter comboCounter, int slot, int baseOffset, double scale, int step, int repeatCount, int totalCount) {
        this.adapter = comboCounter;
        this.slot = slot;
        this.baseOffset = baseOffset;
        this.scale = scale;
        this.step = step;
        this.repeatCount = repeatCount;
        this.totalCount = totalCount;
    }

    @Override
    public final void run() {
        ComboCounter comboCounter = this.adapter;
        int burstCount = comboCounter.burstCount;
        TextView quantityText = comboCounter.quantityText;
        if (burstCount == this.slot) {
            // The shown count is scale times step plus baseOffset, truncated toward zero and never
            // below 1. For example, scale 2.5, step 4 and baseOffset 3 give 13.
            int effectiveStack = (int) (this.scale * this.step + this.baseOffset);
            if (effectiveStack < 1) {
                effectiveStack = 1;
            }
            quantityText.setText(effectiveStack + " ");

            if (this.step != 6) {
                // Steps other than 6 grow the text by 10 percent over 70 ms, and a ViewTask on the
                // text runs when that animation ends.
                quantityText.animate().scaleX(1.1f).scaleY(1.1f).setDuration(70).setInterpolator(new DecelerateInterpolator()).withEndAction(new ViewTask(quantityText, 0)).start();
            } else {
                ComboCounter.bounce(quantityText);
                // Particles appear when repeatCount is at least 10 or totalCount is a multiple of
                // 10, and a totalCount of 0 counts as a multiple.
                if (this.repeatCount >= 10 || this.totalCount % 10 == 0) {
                    View sourceGiftIcon = comboCounter.anchor;
                    View overlayContainer = comboCounter.container;
                    // Particles are added as children of the container, so none spawn when the
                    // container is not a ViewGroup.
                    ViewGroup group = overlayContainer instanceof ViewGroup ? (ViewGroup) overlayContainer : null;
                    if (group != null) {
                        Context context = ((ViewGroup) overlayContainer).getContext();
                        int[] notFlyBezier1 = new int[2];
                        int[] notFlyBezier2 = new int[2];
                        sourceGiftIcon.getLocationOnScreen(notFlyBezier1);
                        group.getLocationOnScreen(notFlyBezier2);
                        // The anchor's center is converted into the container's coordinates by
                        // subtracting the two screen positions. An anchor at screen (300, 500)
                        // sized 40 by 20, inside a container at (100, 400), gives a center of
                        // (220, 110).
                        float deltaX = notFlyBezier1[0] - notFlyBezier2[0];
                        float centerX = deltaX + sourceGiftIcon.getWidth() / 2.0f;

                        float deltaY = notFlyBezier1[1] - notFlyBezier2[1];
                        float centerY = deltaY + sourceGiftIcon.getHeight() / 2.0f;

                        int particleIndex = 0;
                        while (particleIndex < 14) {
                            // Each of the 14 particles starts fully transparent and 4 dp square.
                            // Posting ParticleBurst lets it run after the view has been added to
                            // the container.
                            View particleView = new View(context);
                            particleView.setBackgroundResource(2131231550);
                            particleView.setAlpha(0.0f);
                            int sizePx = (int) comboCounter.dpToPx(4.0f);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(sizePx, sizePx);
                            group.addView(particleView, params);
                            particleView.post(new ParticleBurst(particleView, centerX, sizePx, centerY, comboCounter, group));
                            particleIndex++;
                        }
                    }
                }
            }
        }
    }
}
