/*
 * Looks through the processes the ActivityManager reports in an error state for one that is not
 * responding and belongs to this app's uid. For each such entry it captures the main thread's
 * stack as a JSON array of frame strings. If that trace differs from the last one reported and
 * j_2.y accepts the main thread, it builds a ua.a_2 from the error's short message and the trace
 * and calls its b. The class-level lastStackTrace is shared across calls, so the same hang polled
 * repeatedly is reported once.
 */
package anr;

import android.app.ActivityManager;
import android.os.Looper;

import ea.b_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import ka.j_2;

import org.json.JSONArray;

public abstract class AnrDetector {
    /**
     * Uid of the current process, compared with each error entry's uid so that other apps' ANRs
     * are ignored.
     */
    public static final int appUid = android.os.Process.myUid();
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Starts empty, so the first captured trace, which is at least "[]", never matches it; it is
     * updated only when a report is actually built.
     */
    public static String lastStackTrace;
    public static final b_2 reportSerializer = new b_2(17);

    static {
        lastStackTrace = "";
    }

    public static final void reportAnr(ActivityManager activityManager) {
        // When xa.a_2.b returns true for this class, the whole scan is skipped.
        if (!xa.a_2.b(AnrDetector.class)) {
            try {
                List processesInErrorState = activityManager.getProcessesInErrorState();
                // getProcessesInErrorState returns null when no process is in an error state, so
                // this guard prevents a NullPointerException.
                if (processesInErrorState != null) {
                    Iterator it = processesInErrorState.iterator();
                    while (it.hasNext()) {
                        ActivityManager.ProcessErrorStateInfo errorInfo = (ActivityManager.ProcessErrorStateInfo) it.next();
                        // condition 2 is NOT_RESPONDING; only this app's own process counts
                        if (errorInfo.condition == 2 && errorInfo.uid == appUid) {
                            Thread mainThread = Looper.getMainLooper().getThread();
                            Intrinsics.checkNotNullExpressionValue(mainThread, "getMainLooper().thread");
                            StackTraceElement[] stackTraceElements = mainThread.getStackTrace();
                            JSONArray jsonArray = new JSONArray();
                            Intrinsics.checkNotNullExpressionValue(stackTraceElements, "stackTrace");
                            for (StackTraceElement traceElement : stackTraceElements) {
                                jsonArray.put(traceElement.toString());
                            }
                            String jsonString = jsonArray.toString();
                            // Both tests must pass: an unchanged trace or a false j_2.y result
                            // produces no report and leaves lastStackTrace as it was.
                            if (!Intrinsics.areEqual(jsonString, lastStackTrace) && j_2.y(mainThread)) {
                                lastStackTrace = jsonString;
                                String condition = errorInfo.shortMsg;
                                new ua.a_2(condition, jsonString, null).b();
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                // Any failure during the scan goes to xa.a_2.a and is not rethrown to the caller.
                xa.a_2.a(AnrDetector.class, th);
            }
        }
    }
}
