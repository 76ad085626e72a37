package output;

import app.records.ArchiveStore;
import app.util3.LogConfig;
import app.util3.LogLevel;

/**
 * Hands a log line to the sink that LogConfig names; callers check the level against LogConfig.minLevel first.
 */
public final class LogOutput {
    private LogOutput() {
    }

    public static void write(LogLevel level, Throwable error, String message) {
        ArchiveStore sink = LogConfig.defaultSink;
        if (sink != null) {
            sink.write(level, error, message);
        }
    }
}
