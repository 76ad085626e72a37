package app.gartalin;

import android.os.SystemClock;

/** The default TimeSource of a ClockSynchronizer: the device's elapsed realtime. */
public final class NullDuetListener implements TimeSource {
    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
