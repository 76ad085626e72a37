/*
 * Runs the polling tick for MediaProgressPoller. Each RepeatRunnable tick reads position, status
 * and duration from the poller's progressProvider, using zero for each when there is none. It
 * writes them into the poller's shared MediaProgress and passes that to the listener. If the
 * listener is gone, the tick instead quits the thread and clears isRunning. A tick reposts itself
 * on handler after interval milliseconds while isRunning holds, so one post keeps the loop going.
 */
package app.audio2;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.fenmevik.karaoke.data.common.PlayerBase;

import com.devbrackets.android.playlistcore.listener.ProgressListener;

import com.devbrackets.android.playlistcore.data.MediaProgress;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Repeater {
    public static final int DEFAULT_INTERVAL;
    public volatile boolean isRunning;
    /**
     * Created by MediaProgressPoller.start only when no handler exists yet; it is quit by stop and
     * by a tick that finds no listener.
     */
    public HandlerThread handlerThread;
    public Handler handler;
    public final RepeatRunnable runnable;
    /**
     * Set by the MediaProgressPoller constructor. While it is null, ticks skip the update and only
     * reschedule themselves.
     */
    public MediaProgressPoller.PollerOwner owner;
    public static final String THREAD_NAME;
    public final int interval;

    public Repeater() {
        this(false, 1, null);
    }

    public Repeater(boolean createHandler) {
        this.interval = DEFAULT_INTERVAL;
        this.runnable = new RepeatRunnable();
        if (createHandler) {
            this.handler = new Handler();
        }
    }

    // Bit 0 of the mask means the flag was left at its default (true)
    public Repeater(boolean createHandler, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : createHandler);
    }

    public Repeater(Handler handler) {
        super();
        this.interval = DEFAULT_INTERVAL;
        this.runnable = new RepeatRunnable();
        this.handler = handler;
    }


    static {
        new Repeater.Companion((DefaultConstructorMarker)null);
        // Name given to the HandlerThread that start creates.
        THREAD_NAME = "Repeater_HandlerThread";
        DEFAULT_INTERVAL = 33;
    }

    public final class RepeatRunnable implements Runnable {
        @Override
        public final void run() {
            MediaProgressPoller.PollerOwner owner = Repeater.this.owner;
            if (owner != null) {
                MediaProgressPoller poller = owner.getPoller();
                MediaProgress progressData = poller.progressData;
                PlayerBase provider = poller.progressProvider;
                long position;
                if (provider != null) {
                    position = provider.getPosition();
                } else {
                    position = 0L;
                }

                // The provider is read afresh before each getter, and each read has its own null
                // check.
                provider = poller.progressProvider;
                int status;
                if (provider != null) {
                    status = provider.getStatus();
                } else {
                    status = 0;
                }

                provider = poller.progressProvider;
                long duration;
                if (provider != null) {
                    duration = provider.getDuration();
                } else {
                    duration = 0L;
                }

                // The listener gets the same object on every tick, with its values overwritten in
                // place.
                progressData.update(position, status, duration);
                ProgressListener listener = poller.progressListener;
                if (listener != null) {
                    listener.onProgressUpdated(poller.progressData);
                } else {
                    Repeater repeater = poller.repeater;
                    HandlerThread handlerThread = repeater.handlerThread;
                    if (handlerThread != null) {
                        handlerThread.quit();
                    }

                    // With isRunning false the check at the end of this tick fails, so the loop
                    // ends without reposting.
                    repeater.isRunning = false;
                    Log.w(MediaProgressPoller.TAG, "Stopping due to no listeners");
                }
            }

            // This repost is what keeps the loop alive, one post per tick.
            if (Repeater.this.isRunning) {
                Handler handler = Repeater.this.handler;
                if (handler != null) {
                    handler.postDelayed(this, (long)Repeater.this.interval);
                }
            }

        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

    }
}
