/*
 * Per-thread recording switch and last-read flow slot.
 */
package app.util3;

public abstract class TrackingFlags {
    public static final ThreadLocal<Boolean> recordingFlag;
    public static final ThreadLocal activeFlow = new ThreadLocal();

    static {
        ThreadLocal flag = new ThreadLocal();
        // This sets false only on the thread that loads the class; other threads read null.
        flag.set(false);
        recordingFlag = flag;
    }
}
