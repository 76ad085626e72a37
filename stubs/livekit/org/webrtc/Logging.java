// Stand-in for LiveKit-prefixed WebRTC (livekit.org.webrtc, webrtc-sdk android-prefixed): WebRTC log calls, sent to android.util.Log.
package livekit.org.webrtc;

import android.util.Log;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    private static Severity minSeverity = Severity.LS_INFO;

    public static synchronized void enableLogToDebugOutput(Severity severity) { minSeverity = severity; }

    public static void log(Severity severity, String tag, String message) {
        if (severity.ordinal() < minSeverity.ordinal()) return;
        switch (severity) {
            case LS_ERROR: Log.e(tag, message); break;
            case LS_WARNING: Log.w(tag, message); break;
            case LS_INFO: Log.i(tag, message); break;
            default: Log.v(tag, message); break;
        }
    }

    public static void d(String tag, String message) { log(Severity.LS_INFO, tag, message); }

    public static void e(String tag, String message) { log(Severity.LS_ERROR, tag, message); }

    public static void w(String tag, String message) { log(Severity.LS_WARNING, tag, message); }

    /**
     * Only the throwable's toString is appended; WebRTC's Logging also writes the stack trace.
     */
    public static void e(String tag, String message, Throwable e) { log(Severity.LS_ERROR, tag, message + ": " + e); }

    public static void w(String tag, String message, Throwable e) { log(Severity.LS_WARNING, tag, message + ": " + e); }

    public static void v(String tag, String message) { log(Severity.LS_VERBOSE, tag, message); }
}
