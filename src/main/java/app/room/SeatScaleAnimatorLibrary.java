// SeatScaleAnimatorLibrary: the case of SeatScaleAnimator that drives LIBRARY internals (libpag's PAGImageView
// setPathAsync runnable, which R8 had merged into SeatScaleAnimator as kind 1), moved out verbatim; nothing in the app
// creates kind 1 (ScaleOvershootListener creates only kind 0). This file is not built (see README, "Files left out of
// the build").
package app.room;

import android.view.View;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

final class SeatScaleAnimatorLibrary {
    public int kind;

    public View view;

    public float scale;

    public Object target;

    public Object callback;

    public final void run() {
        switch (this.kind) {
            default:
                PAGImageView.a((PAGImageView) this.view, (String) this.target, this.scale, (PAGFile.LoadListener) this.callback);
                break;
        }
    }
}
