package app.binding.view;

import android.util.Log;

/**
 * Writes a clock-sync line to the debug log when ClockLogConfig allows it.
 */
public final class ClockSyncReservedAgentWrapper {
    private ClockSyncReservedAgentWrapper() {
    }

    public static void logMessage(String message) {
        if (ClockLogConfig.config.getValue()) {
            Log.d("LixiClock", message);
        }
    }
}
