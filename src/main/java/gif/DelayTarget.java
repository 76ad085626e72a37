/*
 * A Glide target for one decoded GIF frame. It keeps the bitmap and, once the bitmap arrives,
 * hands itself to the handler in a message due at targetTime.
 */
package gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DelayTarget extends CustomTarget
{
    public final Handler handler;
    public Bitmap bitmap;
    public final long targetTime;
    public final int size;

    public DelayTarget(Handler handler, int size, long targetTime)
    {
        this.handler = handler;
        this.size = size;
        this.targetTime = targetTime;
    }

    @Override
	public final void onResourceReady(Object resource, Transition transition) {
		bitmap = (Bitmap)resource;
		// targetTime is an uptimeMillis value, which matches the clock sendMessageAtTime uses. A
		// time already past is delivered without waiting.
		handler.sendMessageAtTime(handler.obtainMessage(1, this), targetTime);
	}

    @Override
    public final void onLoadCleared(Drawable drawable)
    {
        bitmap = null;
    }
}
