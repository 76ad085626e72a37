/*
 * Defers a call of a RecordingCallback2 with a null argument until run; every value of action
 * makes that same call.
 */
package app.dispatch7;

import com.fenmevik.karaoke.data.common.RecordingCallback2;

public final class NullCallTask implements Runnable {
    public final int action;
    public final RecordingCallback2 target;

    public NullCallTask(RecordingCallback2 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                target.invoke(null);
                return;
            default:
                target.invoke(null);
                return;
        }
    }
}
