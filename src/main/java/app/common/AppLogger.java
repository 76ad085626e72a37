package app.common;

import com.google.gson.Gson;

import app.binding.view.AppUtilsKt;

/**
 * Small helpers of the processing screens for values kept in the preferences and for log lines.
 */
public final class AppLogger {
    private static final Gson GSON = new Gson();

    private AppLogger() {
    }

    /** The value as JSON, the form the preferences keep settings in (read back with AppUtils.fromJson). */
    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** Appends the value to the line being built and logs the whole line. */
    public static void appendAndLog(int value, StringBuilder line) {
        line.append(value);
        AppUtilsKt.logMessage(line.toString());
    }
}
