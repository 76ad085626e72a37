/*
 * A Runnable with two unrelated jobs, picked by the constructor used. The ImageView constructor
 * sets kind 0: running it scales the image to scale and fades it to transparent over 900 ms with
 * deceleration, then runs a DispatchTask2 built from the container, the image and the end action.
 * The PAGImageView constructor sets kind 1: running it starts an async load of the PAG file at the
 * given path, with scale as the second argument and the listener as the callback.
 */
package app.room;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

import app.dispatch.DispatchTask2;
import kotlin.jvm.functions.Function0;

public final class SeatScaleAnimator implements Runnable {

    // 0: scale and fade out the image, then run the end action; 1: load a PAG file into the view
    public final int kind;

    public final View view;

    public final float scale;

    /**
     * Holds a ViewGroup for kind 0 and a path String for kind 1; the casts in run depend on the
     * kind matching the constructor.
     */
    public final Object target;

    public final Object callback;

    public SeatScaleAnimator(PAGImageView pAGImageView, String str, float f, PAGFile.LoadListener loadListener) {
        this.kind = 1;
        this.view = pAGImageView;
        this.target = str;
        this.scale = f;
        this.callback = loadListener;
    }

    @Override
    public final void run() {
        // A kind other than 0 or 1 would do nothing, and neither constructor sets one.
        switch (this.kind) {
            case 0:
                ImageView imageView = (ImageView) this.view;
                float f = this.scale;
                ViewGroup group = (ViewGroup) this.target;
                Function0 function0 = (Function0) this.callback;
                imageView.animate().scaleX(f).scaleY(f).alpha(0.0f).setDuration(900L).setInterpolator(new DecelerateInterpolator()).withEndAction(new DispatchTask2(group, imageView, function0, 8)).start();
                break;
            case 1:
                ((PAGImageView) this.view).setPathAsync((String) this.target, this.scale, (PAGFile.LoadListener) this.callback);
                break;
        }
    }

    public SeatScaleAnimator(ImageView imageView, float f, ViewGroup viewGroup, Function0 function0) {
        this.kind = 0;
        this.view = imageView;
        this.scale = f;
        this.target = viewGroup;
        this.callback = function0;
    }
}
