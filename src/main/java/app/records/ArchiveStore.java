package app.records;

import android.util.Log;

import app.util3.LogLevel;

/**
 * The log sink that LogConfig holds: each line goes to the Android log at the priority of its level.
 * OFF lines are dropped.
 */
public final class ArchiveStore {
    public static final String TAG = "LiveKit";

    public final void write(LogLevel level, Throwable error, String message) {
        int priority = level.toAndroidLogPriority();
        if (priority == 0) {
            return;
        }
        String text = message != null ? message : "";
        if (error != null) {
            text = text + "\n" + Log.getStackTraceString(error);
        }
        Log.println(priority, TAG, text);
    }
}
