/*
 * Defers a call of a RecordingCallback2 with a fixed byte array until run; every value of action
 * makes that same call.
 */
package app.dispatch7;

import com.fenmevik.karaoke.data.common.RecordingCallback2;

public final class ByteTask implements Runnable {
    public final int action;
    public final RecordingCallback2 target;

    public final byte[] data;

    /**
     * The array that arrives as callback is the one run later hands to target.
     */
    public ByteTask(RecordingCallback2 target, byte[] callback, int action) {
        this.action = action;
        this.target = target;
        this.data = callback;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                target.invoke(data);
                return;
            default:
                target.invoke(data);
                return;
        }
    }
}
