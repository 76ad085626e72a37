/*
 * A zero-argument function that returns SystemClock.elapsedRealtime() boxed as a Long. This is
 * milliseconds since boot, counting deep sleep, so wall-clock changes do not move it.
 */
package app.util3;

import kotlin.jvm.functions.Function0;
import android.os.SystemClock;
import kotlin.jvm.internal.Lambda;

public final class ElapsedRealtimeClock extends Lambda implements Function0 {
    /**
     * One shared instance built with arity 0, used as TtlMap's default clock.
     */
    public static final ElapsedRealtimeClock DEFAULT = new ElapsedRealtimeClock(0);

    @Override
    public final Object invoke() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }

    public ElapsedRealtimeClock(int arity) {
        super(arity);
    }
}
