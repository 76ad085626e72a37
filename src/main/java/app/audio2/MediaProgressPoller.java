/*
 * Polls a PlayerBase on a repeating Handler tick and passes a MediaProgress with its position,
 * status and duration to a ProgressListener. The constructor builds a Repeater, whose runnable
 * does the polling, and a ProgressTimer, then links the repeater back here through a PollerOwner.
 * start needs progressListener set and posts the first tick. stop cancels pending ticks, quits any
 * handler thread and clears both running flags, and reset runs stop and then stamps the timer's
 * lastUpdate.
 */
package app.audio2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.fenmevik.karaoke.data.common.PlayerBase;

import com.devbrackets.android.playlistcore.listener.ProgressListener;

import com.devbrackets.android.playlistcore.data.MediaProgress;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class MediaProgressPoller {
    public static final String TAG;
    public PlayerBase progressProvider;
    public final MediaProgress progressData;
    public ProgressListener progressListener;
    public final ProgressTimer timer;
    public final Repeater repeater;

    public MediaProgressPoller() {
        super();
        // Mask 1 turns the false flag into true, so the repeater gets a Handler on the
        // constructing thread's Looper here. With that handler already set, start skips creating a
        // HandlerThread.
        this.repeater = new Repeater(false, 1, (DefaultConstructorMarker)null);
        this.timer = new ProgressTimer(false, 1, (DefaultConstructorMarker)null);
        this.progressData = new MediaProgress(0L, 0, 0L);
        Repeater repeater = this.repeater;
        // Until owner is set a repeater tick does no polling, so this link has to exist before
        // start.
        repeater.owner = new PollerOwner();
    }

    public final void reset() {
        this.stop();
        this.timer.lastUpdate = System.currentTimeMillis();
    }

    public final void start() {
        if (this.progressListener == null) {
            Log.w(TAG, "Not started due to no progress listener specified");
        } else {
            Repeater repeater = this.repeater;
            // The flag check keeps a second start from posting a second self-rescheduling
            // runnable.
            if (!repeater.isRunning) {
                repeater.isRunning = true;
                Handler handler = repeater.handler;
                String threadName;
                HandlerThread handlerThread;
                Looper looper;
                if (handler == null) {
                    threadName = Repeater.THREAD_NAME;
                    (repeater.handlerThread = new HandlerThread(threadName)).start();
                    handlerThread = repeater.handlerThread;
                    looper = handlerThread.getLooper();
                    repeater.handler = new Handler(looper);
                }

                handler = repeater.handler;
                if (handler != null) {
                    // The first poll runs one interval (33 ms) after start, not at once.
                    handler.postDelayed(repeater.runnable, (long)repeater.interval);
                }

            }
        }
    }

    public final void stop() {
        Repeater repeater = this.repeater;
        HandlerThread handlerThread = repeater.handlerThread;
        Handler repeaterHandler = repeater.handler;
        if (repeaterHandler != null) {
            repeaterHandler.removeCallbacks(repeater.runnable);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
        // Clearing the flag also stops a tick that is already running from reposting itself, since
        // the runnable checks this flag last.
        repeater.isRunning = false;
        ProgressTimer timer = this.timer;
        if (!timer.isRunning) {
            return;
        }
        Handler handler = timer.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object)null);
        }
        timer.isRunning = false;
        System.currentTimeMillis();
    }

    static {
        new MediaProgressPoller.Companion((DefaultConstructorMarker)null);
        TAG = "MediaProgressPoll";
    }

    public final class PollerOwner {
        // Lets the repeater reach the poller that owns it
        public MediaProgressPoller getPoller() {
            return MediaProgressPoller.this;
        }

    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

    }
}
