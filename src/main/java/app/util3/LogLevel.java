/*
 * Log levels ordered from most to least verbose, with OFF last, plus a conversion to Android Log
 * priority integers.
 */
package app.util3;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    WTF,
    OFF;

    /**
     * Built once from values(), so its order matches declaration order.
     */
    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Maps to Android's Log priority constants:
     * - Verbose  -> Log.VERBOSE (2)
     * - Debug    -> Log.DEBUG(3)
     * - Info     -> Log.INFO(4)
     * - Warn     -> Log.WARN(5)
     * - Error    -> Log.ERROR(6)
     * - WTF      -> Log.ERROR(6)
     * - Off      -> 0 (no-op sentinel)
     */
    public final int toAndroidLogPriority() {
        // Case order here differs from declaration order; this does not affect the result, since
        // each constant has its own branch.
        switch (this) {
            case VERBOSE:
                return android.util.Log.VERBOSE;
            case INFO:
                return android.util.Log.INFO;
            case DEBUG:
                return android.util.Log.DEBUG;
            case WARN:
                return android.util.Log.WARN;
            case ERROR:
            case WTF:
                return android.util.Log.ERROR;
            case OFF:
                return 0;
            default:
                // Not reached for the seven declared constants; it only triggers if a constant is
                // added without a case here.
                throw new NoWhenBranchMatchedException();
        }
    }
}
