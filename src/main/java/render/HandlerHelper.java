package render;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import effect.FilterEffect;

/**
 * The render thread of a camera presenter, started on first use. Message 4: a camera frame is available (counted);
 * message 5: the filter to apply (a FilterEffect, or null for none).
 */
public final class HandlerHelper implements Handler.Callback {
    public final Object owner;
    public HandlerThread thread;
    public Handler handler;
    public volatile FilterEffect filter;
    public volatile long availableFrames;

    public HandlerHelper(Object owner) {
        this.owner = owner;
    }

    public synchronized Handler getHandler() {
        if (this.handler == null) {
            this.thread = new HandlerThread("CameraRender");
            this.thread.start();
            this.handler = new Handler(this.thread.getLooper(), this);
        }
        return this.handler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                this.availableFrames++;
                return true;
            case 5:
                this.filter = (FilterEffect) msg.obj;
                return true;
            default:
                return false;
        }
    }

    public synchronized void quit() {
        if (this.thread != null) {
            this.thread.quitSafely();
            this.thread = null;
            this.handler = null;
        }
    }
}
