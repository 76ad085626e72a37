package app.anim;

import android.view.View;

/**
 * End action of a fade: kind 1 shows the view and slides it back to its place while fading it in;
 * any other kind hides the view.
 */
public final class ViewEndAction implements Runnable {
    public final View view;
    public final int kind;

    public ViewEndAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            this.view.setVisibility(View.VISIBLE);
            this.view.animate().alpha(1.0f).translationX(0.0f).translationY(0.0f).setDuration(180L).start();
        } else {
            this.view.setVisibility(View.GONE);
        }
    }
}
