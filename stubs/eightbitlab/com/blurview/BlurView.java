// Stand-in for BlurView 3.x (eightbitlab.com.blurview, not served): frosts what lies behind it with a translucent overlay once a target is set.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    private BlurTarget target;
    private int overlayColor = 0x99000000;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView setBlurTarget(BlurTarget target) {
        this.target = target;
        invalidate();
        return this;
    }

    private android.graphics.drawable.Drawable frameClear;
    private float radius = 16f;

    public BlurView setupWith(BlurTarget target) {
        return setBlurTarget(target);
    }

    public BlurView setFrameClearDrawable(android.graphics.drawable.Drawable drawable) {
        this.frameClear = drawable;
        invalidate();
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.radius = radius;
        invalidate();
        return this;
    }

    public BlurView setOverlayColor(int color) {
        this.overlayColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (target != null) {
            if (frameClear != null) {
                frameClear.setBounds(0, 0, getWidth(), getHeight());
                frameClear.draw(canvas);
            }
            // A wider radius frosts more: the overlay's alpha grows with it (8 per px), capped at 230 so the target still shows.
            int alpha = Math.max(Color.alpha(overlayColor), Math.min(230, (int) (radius * 8)));
            canvas.drawColor((overlayColor & 0x00ffffff) | (alpha << 24));
        }
    }
}
