package app.firebase.ml;

import su.p0_2;
import su.w_2;
import java.io.Closeable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Kotlin stdlib's own static helpers (kotlin.io.CloseableKt.closeFinally, and a map inversion through
 * MapsKt.mapCapacity whose result is dropped), merged by R8 into SharedUtilsKt; no app file calls them.
 */
public final class KotlinStdlibStatics {
    // Builds a map with keys and values swapped; the result is not kept.
    public static final void copyMapEntries(LinkedHashMap linkedMap) {
        Iterable entries = linkedMap.entrySet();
        // Capacity never drops below 16.
        int capacity = p0_2.a(w_2.l(entries, 10));
        if (capacity < 16) capacity = 16;
        Map mkExtensionsMap = new LinkedHashMap(capacity);
        for (Object item : entries) {
            ru.q_2 modePair = new ru.q_2(((Map.Entry) item).getValue(), ((Map.Entry) item).getKey());
            // Duplicate values collapse here: the last key seen for a value wins.
            mkExtensionsMap.put(modePair.a, modePair.b);
        }
    }

    /**
     * Closes a non-null closeable. With no pending th, a close failure propagates. Otherwise it is
     * passed to ru.e_2.a with th and is not thrown.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    ru.e_2.a(th, closeError);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
