/*
 * Captures SystemClock.elapsedRealtime() at construction, a monotonic millisecond clock that keeps
 * counting during deep sleep.
 */
package camera.filter;

import android.os.SystemClock;

/**
 * 记录创建时的时间戳
 */
public class TimestampHolder {

    public long startTime;

    public TimestampHolder() {
        this.startTime = SystemClock.elapsedRealtime();
    }
}
