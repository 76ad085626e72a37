// Stand-in for BlurView 3.x (eightbitlab.com.blurview, not served): frosts what lies behind it with a translucent overlay once a target is set.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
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

    public BlurView setOverlayColor(int color) {
        this.overlayColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (target != null) {
            canvas.drawColor(overlayColor);
        }
    }
}
