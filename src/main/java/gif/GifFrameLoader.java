/*
 * Animates a GIF by loading its frames one at a time through a Glide request and showing each on
 * the registered GifDrawables. loadNextFrame advances the decoder, works out when the frame is due
 * and starts a request into a DelayTarget, which posts itself to the main-thread handler at that
 * time. When running, onFrameReady makes the frame current and invalidates each drawable, stopping
 * those with no outer callback or at their loop limit. It then sends the previous frame off with
 * message 2 and calls loadNextFrame, so each arrival starts the next load. isLoading keeps one
 * load in flight, and pendingFrame holds a frame that arrived while stopped.
 */
package gif;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.connection.MessageHandler;

import decoder.GifDecoder;

import dispatch.PendingRequest2;
import dispatch.PendingRequests;

import java.util.ArrayList;

import key.KeyData;
import load.Transformation;
import pool.BitmapPool;
import request.GlideRequestOptions;
import util.BitmapSizes;
import util.ExecutorHolder;

public final class GifFrameLoader
{
    public final RequestManager requestManager;
    public final BitmapPool bitmapPool;
    public final ArrayList callbacks;
    public final Handler handler;
    public RequestBuilder requestBuilder;
    public final GifDecoder gifDecoder;
    public boolean isRunning;
    public boolean isLoading;
    public boolean isDestroyed;
    public DelayTarget pendingFrame;
    public DelayTarget loadTarget;
    public DelayTarget currentFrame;
    public Bitmap bitmap;
    public int bufferSize;
    public int width;
    public int height;

    public GifFrameLoader(Glide glide, GifDecoder decoder, int width, int height, 
            Transformation transformation, Bitmap firstFrame)
    {
        BitmapPool pool = glide.a;
        ContextWrapper context = glide.c;
        RequestManager manager = Glide.with(context.getBaseContext());
        RequestBuilder builder = Glide.with(context.getBaseContext()).m();
		PendingRequest2 strategy = PendingRequests.DEFAULT;
        // Options set here apply to every frame. Each load in loadNextFrame only adds a fresh
        // signature and the decoder as model.
        builder = builder.apply(((GlideRequestOptions)((GlideRequestOptions)((GlideRequestOptions)(new GlideRequestOptions()).withStrategy(strategy)).applyDefaults()).skipCache(true)).override(width, height));
        callbacks = new ArrayList();
        requestManager = manager;
        // Frame messages from targets are handled on the main thread through this handler.
        handler = new Handler(Looper.getMainLooper(), new MessageHandler(this, 2));
        bitmapPool = pool;
        requestBuilder = builder;
        gifDecoder = decoder;
        this.setFrameTransformation(transformation, firstFrame);
    }

    public final void loadNextFrame()
    {
        if (isRunning && !isLoading)
        {
            DelayTarget pending = this.pendingFrame;
            // A frame parked while stopped is shown first instead of decoding a new one.
            if (pending != null)
            {
                this.pendingFrame = null;
                this.onFrameReady(pending);
            }
            else
            {
                this.isLoading = true;
                GifDecoder decoder = this.gifDecoder;
                int delay = decoder.getNextDelay();
                // The delay is read before advance() and added to the uptime. For example, a delay
                // of 100 at uptime 5000 gives a frame due at 5100.
                long targetTime = SystemClock.uptimeMillis() + delay;
                decoder.advance();
                this.loadTarget = new DelayTarget(handler, decoder.getCurrentFrameIndex(), targetTime);
                RequestBuilder builder = this.requestBuilder;
                // A random signature gives each frame request a distinct cache key, since the
                // model is the same decoder every time.
                KeyData signature = new KeyData(Math.random());
                builder = builder.apply((GlideRequestOptions)(new GlideRequestOptions()).signature(signature));
                builder = builder.load(decoder);
				builder.M(loadTarget, builder);
            }
        }
    }

    public final void onFrameReady(DelayTarget frame) {
		// Cleared first so the loadNextFrame call below may start another load.
		this.isLoading = false;
		if (this.isDestroyed) {
			this.handler.obtainMessage(2, frame).sendToTarget();
		} else if (!this.isRunning) {
			this.pendingFrame = frame;
		} else {
			if (frame.bitmap != null) {
				// The first frame from setFrameTransformation is returned to the pool once a
				// decoded frame replaces it.
				if (this.bitmap != null) {
					this.bitmapPool.put(this.bitmap);
					this.bitmap = null;
				}

				DelayTarget previous = this.currentFrame;
				this.currentFrame = frame;
				ArrayList callbackList = this.callbacks;

				// Walking backwards keeps the unvisited indices valid if a drawable's stop()
				// removes it from callbacks.
				for(int i = callbackList.size() - 1; i >= 0; --i) {
					GifDrawable drawable = (GifDrawable)callbackList.get(i);
					Drawable.Callback callback = drawable.getCallback();

					// Walk up to the outermost callback that is not itself a drawable
					while(callback instanceof Drawable) {
						callback = ((Drawable)callback).getCallback();
					}

					if (callback == null) {
						drawable.stop();
						drawable.invalidateSelf();
					} else {
						drawable.invalidateSelf();
						GifFrameLoader loader = (GifFrameLoader)drawable.state.frameLoader;
						DelayTarget current = loader.currentFrame;
						int currentIndex = current != null ? current.size : -1;
						int lastIndex = loader.gifDecoder.getFrameCount() - 1;
						boolean isLastFrame = true;
						// For a 10-frame GIF lastIndex is 9, so loopCount rises each time frame 9
						// becomes current. A maxLoopCount of -1 means no limit.
						if (currentIndex != lastIndex) {
							isLastFrame = false;
						}

						if (isLastFrame) {
							++drawable.loopCount;
						}

						int maxLoops = drawable.maxLoopCount;
						if (maxLoops != -1) {
							int loops = drawable.loopCount;
							if (loops >= maxLoops) {
								drawable.stop();
							}
						}
					}
				}

				// The old frame is released only after the callbacks have moved to the new one.
				if (previous != null) {
					this.handler.obtainMessage(2, previous).sendToTarget();
				}
			}

			this.loadNextFrame();
		}

	}

    public final void setFrameTransformation(Transformation transformation, Bitmap frame)
    {
		ExecutorHolder.checkNotNull(transformation, "Argument must not be null");
		ExecutorHolder.checkNotNull(frame, "Argument must not be null");
		this.bitmap = frame;
		this.requestBuilder = this.requestBuilder.apply(new GlideRequestOptions().transform(transformation, true));
		this.bufferSize = BitmapSizes.getByteSize(frame);
		this.width = frame.getWidth();
		this.height = frame.getHeight();
    }
}
