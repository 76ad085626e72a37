package app.binding.view;

import android.util.Log;

/**
 * Whether the clock-sync lines are logged: decided once, on first use, from the "LixiClock" log tag's level.
 */
public final class ClockLogConfig {
    public static final kotlin.Lazy<Boolean> config = kotlin.LazyKt.lazy(() -> Log.isLoggable("LixiClock", Log.DEBUG));

    private ClockLogConfig() {
    }
}
