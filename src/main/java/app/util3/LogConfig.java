/*
 * Static logging settings: one shared ArchiveStore serves as both the log sink and the default
 * sink. The minimum level starts at OFF and can be reassigned at runtime.
 */
package app.util3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.records.ArchiveStore;

public final class LogConfig {
    public static final DefaultMarker MARKER = new DefaultMarker(null);
    public static final ArchiveStore logSink = new ArchiveStore();
    /**
     * The same object as logSink, not a second store.
     */
    public static final ArchiveStore defaultSink = logSink;

    /**
     * Mutable and not volatile; starts at OFF, the last LogLevel constant.
     */
    public static LogLevel minLevel = LogLevel.OFF;

    public static final class DefaultMarker {
        public DefaultMarker(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
