package app.dispatch7;

import android.view.View;
import com.opensource.svgaplayer.SVGACallback;

/**
 * SVGA callback of an AnimationPlayer. kind 0 is the player's own view: when the animation ends
 * the view is hidden and the player released, which runs the effect's finish callback once.
 */
public final class ViolationDebounceEmitter implements SVGACallback {
    public final AnimationPlayer player;
    public final int kind;

    public ViolationDebounceEmitter(AnimationPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onPause() {
        // A pause keeps the animation's state; play resumes from the same frame.
    }

    @Override
    public void onFinished() {
        this.player.svgaView.setVisibility(View.GONE);
        this.player.release();
    }

    @Override
    public void onRepeat() {
        // A repeating animation stays animating.
    }

    @Override
    public void onStep(int frame, double percentage) {
        // Progress of single frames is not shown by the player.
    }
}
