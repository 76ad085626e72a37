/*
 * Static helpers for equality, buffer slicing, flag names, duration text, preference and JSON
 * reads, and countdown arithmetic. The countdown helpers all build on elapsedSince, which moves
 * the server time captured at sync forward by the device's elapsed realtime since then.
 * getRemainingSeconds and isExpired compare that value with openAtMs. The preference readers
 * return null instead of throwing when preferences are unset or the stored text is not valid JSON.
 */
package app.firebase.ml;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import app.binding.view.CountdownSync;

import app.support.CompatUtils;

import java.io.Closeable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import prefs.AppPrefs;

public abstract class SharedUtilsKt {

    /**
     * True when both are null or the same reference; otherwise the result comes from obj1.equals.
     */
    public static boolean areEqual(Object obj1, Object obj2) {
        return obj1 == obj2 || obj1 != null && obj1.equals(obj2);
    }

    /**
     * Copies length bytes of source, starting at offset, into byteBuffer. Because position is set
     * before the limit is widened, offset must not exceed source's current limit, and offset plus
     * length must not exceed its capacity. Afterwards source's position is left at offset plus
     * length.
     */
    public static final void putSlice(ByteBuffer byteBuffer, ByteBuffer source, int offset, int length) {
        // Saved so that source's original limit comes back once the temporary window has been
        // copied.
        int limit = source.limit();
        ((Buffer) source).position(offset);
        ((Buffer) source).limit(offset + length);
        // Drains exactly the window, so byteBuffer advances by length and must have that much room
        // left.
        byteBuffer.put(source);
        ((Buffer) source).limit(limit);
    }

    /**
     * When AppPrefs.preferences is unset, the access throws; the catch wraps the throwable as a
     * Result failure, and that failure is mapped to null here.
     */
    public static final SharedPreferences getPreferences() {
        Object obj;
        try {
            Object resultTag = kotlin.Result.Companion;
            obj = AppPrefs.preferences;
            if (obj == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
        } catch (Throwable th) {
            Object resultTag = kotlin.Result.Companion;
            obj = CompatUtils.failureOf(th);
        }
        if (obj instanceof kotlin.Result.Failure) {
            obj = null;
        }
        return (SharedPreferences) obj;
    }

    /**
     * Joins the names of the set bits with a bar, in the order IMAGE_CAPTURE (4), PREVIEW (1),
     * VIDEO_CAPTURE (2). For example, 5 gives IMAGE_CAPTURE|PREVIEW, while 0, or bits outside
     * these three, give an empty string.
     */
    public static String flagsToString(int i) {
        ArrayList arrayList = new ArrayList();
        if ((i & 4) != 0) {
            arrayList.add("IMAGE_CAPTURE");
        }
        if ((i & 1) != 0) {
            arrayList.add("PREVIEW");
        }
        if ((i & 2) != 0) {
            arrayList.add("VIDEO_CAPTURE");
        }
        StringBuilder sb2 = new StringBuilder();
        Iterator it = arrayList.iterator();
        // The separator is appended only when another name follows, so there is no trailing bar.
        if (it.hasNext()) {
            while (true) {
                sb2.append((CharSequence) it.next());
                if (!it.hasNext()) break;
                sb2.append((CharSequence) "|");
            }
        }
        return sb2.toString();
    }

    public static long getElapsedMillis(CountdownSync countdownSync) {
        return elapsedSince(countdownSync, SystemClock.elapsedRealtime());
    }

    public static long getRemainingSeconds(CountdownSync countdownSync) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example: openAtMs 10,000 against a projected 8,500 leaves 1,500 ms, which becomes 2
        // seconds; at or past openAtMs the result is 0.
        long remaining = countdownSync.openAtMs - elapsedSince(countdownSync, elapsedRealtime);
        if (remaining <= 0) {
            return 0;
        }
        // Rounds up to whole seconds.
        return (remaining + 999) / 1000;
    }

    /**
     * Only the part below one day is shown, because hours wrap at 24. For example, 90,061,000 ms
     * prints 1:01:01 and 65,000 ms prints 01:05.
     */
    public static final String formatDuration(long millis) {
        if (millis < 0) {
            return "--:--";
        }
        long seconds = (millis % 60000) / 1000;
        long minutes = (millis % 3600000) / 60000;
        long hours = (millis % 86400000) / 3600000;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        }
        return String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
    }

    /**
     * Becomes true at exactly the point where getRemainingSeconds first returns 0.
     */
    public static boolean isExpired(CountdownSync countdownSync) {
        return elapsedSince(countdownSync, SystemClock.elapsedRealtime()) >= countdownSync.openAtMs;
    }

    /**
     * Example: synced at server time 1,000,000 with elapsed realtime 50,000; an elapsed realtime
     * of 53,000 now gives 1,003,000.
     */
    public static final long elapsedSince(CountdownSync $this$elapsedSince, long nowElapsed) {
        return ($this$elapsedSince.serverNowMsAtSync + nowElapsed) - $this$elapsedSince.elapsedRealtimeMsAtSync;
    }

    /**
     * Returns null when preferences are unavailable, the key is absent or the text fails to parse;
     * parse errors are caught and turned into a Result failure, which then maps to null.
     */
    public static final JSONObject getJsonFromPreferences(String str) {
        JSONObject result = null;
        SharedPreferences preferences2 = getPreferences();
        if (preferences2 != null) {
            String string = preferences2.getString(str, null);
            if (string != null) {
                Object parsed;
                try {
                    Object resultTag = kotlin.Result.Companion;
                    parsed = new JSONObject(string);
                } catch (Throwable th) {
                    Object resultTag = kotlin.Result.Companion;
                    parsed = CompatUtils.failureOf(th);
                }
                result = (JSONObject) (parsed instanceof kotlin.Result.Failure ? null : parsed);
            }
        }
        return result;
    }

}
