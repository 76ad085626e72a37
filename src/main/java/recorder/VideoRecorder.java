/*
 * Runs a Looper thread that counts and times camera frames. run creates the handler under lock,
 * sets ready and wakes waiters, then loops until message 2 quits the looper. stop() sends that
 * message only when running is true and the handler exists; running is never set true in this
 * class. Frame statistics are updated only on the handler thread.
 */
package recorder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

/**
 * The video recorder thread of a recording session. Its handler takes 0: start with a FrameWriter; 1: a camera frame
 * (its timestamp in ns, a Long); 2: stop. Frames are timed and counted (gaps over 80, 120 and 160 ms, out-of-order
 * and repeated timestamps); the encoder behind it is the device's.
 */
public final class VideoRecorder implements Runnable, Handler.Callback {
    private static final String TAG = "VideoRecorder";

    public final Object lock = new Object();
    public volatile boolean running;
    public volatile boolean ready;
    public Handler handler;
    public FrameWriter config;
    public boolean recording;

    public long frameIndex;
    /**
     * Starts at -1, so the first frame, whose pts is 0, is accepted.
     */
    public long lastPtsUs = -1L;
    public int droppedFrames;
    public int encodedFrames;
    public long firstFrameNs;
    public long lastFrameNs;
    public long firstInputNs;
    public long lastInputNs;
    public long firstEncodedNs;
    public long lastEncodedNs;
    public long minInputDeltaNs;
    public long maxInputDeltaNs;
    public long minEncodeDeltaNs;
    public long maxEncodeDeltaNs;
    public long baseTimestampNs;
    public long timestampOffsetNs;
    public long firstAudioNs;
    public long lastAudioNs;
    public long lastLogRealtimeMs;
    public long startRealtimeMs;
    public long stopRealtimeMs;
    public int inputGap80;
    public int inputGap120;
    public int inputGap160;
    public int inputNonMonotonic;
    public int lateFrames;
    public int staleFrames;
    public int duplicateFrames;
    public int queueFullDrops;
    public int encodeErrors;
    public int audioGaps;
    public int pendingFrames;
    public int flushedFrames;

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this.lock) {
            this.handler = new Handler(Looper.myLooper(), this);
            this.ready = true;
            // Wakes any thread waiting on lock for the handler to exist.
            this.lock.notifyAll();
        }
        Looper.loop();
        // Reached once the looper quits; clears both flags so a later stop() sends nothing.
        synchronized (this.lock) {
            this.ready = false;
            this.running = false;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.config = (FrameWriter) msg.obj;
                this.recording = true;
                return true;
            case 1:
                if (this.recording) {
                    onFrame((Long) msg.obj);
                } else {
                    // Frames that arrive before the start message are counted here, not timed.
                    this.droppedFrames++;
                }
                return true;
            case 2:
                this.recording = false;
                this.stopRealtimeMs = SystemClock.elapsedRealtime();
                Log.d(TAG, "[record_sync] stop_record encodedFrames=" + this.encodedFrames + ", droppedFrames=" + this.droppedFrames
                        + ", durationMs=" + (this.stopRealtimeMs - this.startRealtimeMs));
                // quitSafely still handles messages already due; frames posted later are never
                // handled.
                Looper.myLooper().quitSafely();
                return true;
            default:
                return false;
        }
    }

    private void onFrame(long timestampNs) {
        if (this.firstInputNs == 0L) {
            this.firstInputNs = timestampNs;
            this.baseTimestampNs = timestampNs;
        } else {
            long delta = timestampNs - this.lastInputNs;
            // An earlier timestamp is skipped without updating lastInputNs, so the next frame is
            // compared with the last accepted one.
            if (delta < 0L) {
                this.inputNonMonotonic++;
                this.staleFrames++;
                return;
            }
            if (delta == 0L) {
                this.duplicateFrames++;
                return;
            }
            // A minimum of 0 means none has been recorded yet.
            if (this.minInputDeltaNs == 0L || delta < this.minInputDeltaNs) {
                this.minInputDeltaNs = delta;
            }
            if (delta > this.maxInputDeltaNs) {
                this.maxInputDeltaNs = delta;
            }
            // The buckets exclude each other: a 130 ms gap counts only in inputGap120, and a 33 ms
            // gap counts in none.
            if (delta > 160000000L) {
                this.inputGap160++;
            } else if (delta > 120000000L) {
                this.inputGap120++;
            } else if (delta > 80000000L) {
                this.inputGap80++;
            }
        }
        this.lastInputNs = timestampNs;
        // Example: base 1,000,000,000 ns, frame at 1,033,333,333 ns, offset 0 gives (33,333,333) /
        // 1000 = 33,333 µs.
        long ptsUs = (timestampNs - this.baseTimestampNs + this.timestampOffsetNs) / 1000L;
        // Input timestamps already increase, so this catches steps under a microsecond: frames at
        // base+1,000,400 and base+1,000,900 ns both give pts 1000, and the second counts as late.
        if (ptsUs <= this.lastPtsUs) {
            this.lateFrames++;
            return;
        }
        this.lastPtsUs = ptsUs;
        if (this.firstEncodedNs == 0L) {
            this.firstEncodedNs = timestampNs;
        }
        this.lastEncodedNs = timestampNs;
        this.frameIndex++;
        this.encodedFrames++;
    }

    /** Asks the recorder thread to finish; does nothing when it is not running. */
    public void stop() {
        synchronized (this.lock) {
            // The handler is null until run publishes it, so an early stop() does nothing.
            if (this.running && this.handler != null) {
                this.handler.sendEmptyMessage(2);
            }
        }
    }
}
