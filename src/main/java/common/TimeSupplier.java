package common;

import android.os.SystemClock;
import kotlin.jvm.functions.Function0;

/**
 * Merged time-source lambda, picked by kind. 29 (GartaLinV2Controller's default monotonicNow):
 * the device's elapsed realtime in milliseconds.
 */
public final class TimeSupplier implements Function0 {
    public final int kind;

    public TimeSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 29:
                return Long.valueOf(SystemClock.elapsedRealtime());
            default:
                throw new IllegalStateException("TimeSupplier kind " + this.kind);
        }
    }
}
