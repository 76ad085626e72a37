package app.firebase.ml;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import app.binding.view.CountdownSync;

import camera.CameraManagerBase;

import app.support.CompatUtils;

import download.DownloadTask;

import app.di.d2_2;
import app.di.g2_2;
import app.di.n0_2;
import app.di.q1_2;

import hv.m0_2;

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

import kotlinx.serialization.descriptors.SerialDescriptor;

import loaders.ContextCallable;

import org.json.JSONObject;
import org.koin.androidx.scope.ScopeObserver;

import ox.m1_2;
import ox.n2_2;
import ox.o0_2;
import ox.r0_2;
import ox.w0_2;

import prefs.AppPrefs;

import rv.g3_2;

import app.chat.Helpers;

import su.p0_2;
import su.w_2;

public abstract class SharedUtilsKt {
    public static SharedPreferences preferences;
    public static dw.b_2 instance;
    public static ComponentFactory componentFactory;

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

    public static void releaseAll() {
        CameraManagerBase manager = CameraManagerBase.getInstance();
        // ConcurrentHashMap iteration does not throw if release() changes tasks during the loop.
        for (Map.Entry entry : (Set<Map.Entry>) ((ConcurrentHashMap) manager.tasks).entrySet()) {
            manager.release((DownloadTask) entry.getValue());
        }
    }

    /**
     * Null-safe: two nulls are equal, and a null never equals a non-null.
     */
    public static boolean areEqual(Object obj1, Object obj2) {
        return obj1 == obj2 || obj1 != null && obj1.equals(obj2);
    }

    /**
     * Copies source[offset, offset + length) into byteBuffer. Example: offset 4, length 8 copies
     * bytes 4..11 and leaves source's position at 12. The limit is restored, but the original
     * position is not.
     */
    public static final void putSlice(ByteBuffer byteBuffer, ByteBuffer source, int offset, int length) {
        int limit = source.limit();
        ((Buffer) source).position(offset);
        ((Buffer) source).limit(offset + length);
        byteBuffer.put(source);
        ((Buffer) source).limit(limit);
    }

    /**
     * Runs block with param and parent as its continuation. Returns COROUTINE_SUSPENDED if the
     * block suspends. An immediate result or error is settled through parent.S.
     */
    public static final Object runSuspendBlock(final ky.t_2 parent, boolean hookedOnParent, final ky.t_2 param, final gv.c_2 block) {
        try {
            Object value;
            try {
                // Lets the checked dispatch exception be caught below.
                if (false) {
                    throw (n0_2) null;
                }
                if (!(block instanceof xu.a_2)) {
                    value = wu.f_2.c(block, param, parent);
                } else {
                    m0_2.d(2, block);
                    value = block.m(param, parent);
                }
            } catch (n0_2 dispatchError) {
                // A dispatch failure is reported to parent as a fy.u_2 and its unwrapped cause is
                // rethrown, not returned.
                Throwable cause = dispatchError.a;
                parent.R(new fy.u_2(cause, false, 2, null));
                throw cause;
            } catch (Throwable error) {
                // Any other error becomes a fy.u_2 value and goes through the same completion path
                // as a result.
                value = new fy.u_2(error, false, 2, null);
            }
            wu.a_2 suspended = wu.a_2.COROUTINE_SUSPENDED;
            if (value != suspended) {
                Object state = parent.S(value);
                // When S returns q1_2.b, nothing is settled here and COROUTINE_SUSPENDED is
                // returned.
                if (state != q1_2.b) {
                    parent.l0();
                    if (state instanceof fy.u_2) {
                        // If not hooked on parent and the failure is a g2_2 tied to this same
                        // parent, the block's own result or error is used instead of the state's
                        // exception.
                        if (!hookedOnParent) {
                            Throwable failure = ((fy.u_2) state).a;
                            if ((failure instanceof g2_2) && ((g2_2) failure).a == parent) {
                                if (value instanceof fy.u_2) throw ((fy.u_2) value).a;
                                return value;
                            }
                        }
                        throw ((fy.u_2) state).a;
                    }
                    return q1_2.a(state);
                }
            }
            return suspended;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static final void writeRange(qy.a_2 contentReceiver, byte[] buffer, int offset, int length) {
        // Passes offset + length as the third argument. Example: offset 4, length 10 passes 14.
        contentReceiver.write(buffer, offset, length + offset);
    }

    public static void writeAll(qy.a_2 contentReceiver, byte[] bytes) {
        writeRange(contentReceiver, bytes, 0, bytes.length);
    }

    /**
     * Mask bit 2 means newAnnotations was not given and defaults to the current annotations.
     */
    public static o0_2 replaceArguments(o0_2 $this$replaceArguments, List newArguments, yv.j_2 newAnnotations, int $mask0) {
        if (($mask0 & 2) != 0) newAnnotations = $this$replaceArguments.getAnnotations();

        // Returns the same instance when nothing would change: no arguments or the same argument
        // list, and the same annotations.
        if ((newArguments.isEmpty() || newArguments == $this$replaceArguments.F0()) && newAnnotations == $this$replaceArguments.getAnnotations())
            return $this$replaceArguments;

        // An empty yv.q_2 annotation set is replaced by yv.i_2.a before the attributes are built.
        m1_2 newAttributes = za.a_2.v($this$replaceArguments.G0(), !(newAnnotations instanceof yv.q_2) || !((yv.q_2) newAnnotations).isEmpty() ? newAnnotations : yv.i_2.a);
        n2_2 unwrapped = $this$replaceArguments.K0();
        // For f0_2, both bounds b and c get the new arguments and attributes.
        if (unwrapped instanceof ox.f0_2) {
            return r0_2.a(withNewArguments(((ox.f0_2) unwrapped).b, newArguments, newAttributes), withNewArguments(((ox.f0_2) unwrapped).c, newArguments, newAttributes));
        }
        if (unwrapped instanceof w0_2) return withNewArguments((w0_2) unwrapped, newArguments, newAttributes);
        // Any other unwrapped kind is rejected with ru.o_2.
        throw new ru.o_2();

    }

    public static w0_2 replaceArgumentsOrAttributes(w0_2 $this$replaceArgumentsOrAttributes, List newArguments, m1_2 newAttributes, int $mask0) {
        // Mask bit 1 defaults the arguments and bit 2 the attributes to the current values.
        if (($mask0 & 1) != 0) newArguments = $this$replaceArgumentsOrAttributes.F0();
        if (($mask0 & 2) != 0) newAttributes = $this$replaceArgumentsOrAttributes.G0();
        return withNewArguments($this$replaceArgumentsOrAttributes, newArguments, newAttributes);
    }

    public static final w0_2 withNewArguments(w0_2 $this$withNewArguments, List newArguments, m1_2 newAttributes) {
        // Empty arguments with unchanged attributes return the same instance. Empty arguments
        // alone replace only the attributes.
        if (newArguments.isEmpty() && newAttributes == $this$withNewArguments.G0())
            return $this$withNewArguments;
        if (newArguments.isEmpty()) return $this$withNewArguments.P0_2(newAttributes);
        if ($this$withNewArguments instanceof qx.i_2) {
            qx.i_2 errorType = (qx.i_2) $this$withNewArguments;

            String[] strings = errorType.g;
            // The new qx.i_2 gets its own copy of the strings array. It keeps b, c, d and f and
            // takes no newAttributes.
            Object[] copyOf = Arrays.copyOf(strings, strings.length);
            return new qx.i_2(errorType.b, errorType.c, errorType.d, newArguments, errorType.f, (String[]) copyOf);
        }
        return r0_2.c(newAttributes, $this$withNewArguments.H0(), newArguments, $this$withNewArguments.I0(), null);
    }

    /**
     * Pulls up to 8192 bytes per call until T returns -1.
     */
    public static final void transferTo(qy.a_2 contentReceiver, qy.i_2 packet) {
        while (packet.T(contentReceiver, 8192L) != -1L) ;
    }


    public static final wy.n_2 createMapKeyException(SerialDescriptor serialDescriptor) {
        return new wy.n_2("Value of type '" + serialDescriptor.i() + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" + serialDescriptor.g() + '\'', serialDescriptor.i(), "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
    }

    /**
     * Returns null instead of throwing when AppPrefs.preferences is unset. The throw null after
     * hv.m.o guarantees the catch runs, and the ru.s_2 check maps the failure to null.
     */
    public static final SharedPreferences getPreferences() {
        Object obj;
        try {
            int resultTag = ru.t_2.b;
            obj = AppPrefs.preferences;
            if (obj == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
        } catch (Throwable th) {
            int resultTag = ru.t_2.b;
            obj = CompatUtils.failureOf(th);
        }
        if (obj instanceof ru.s_2) {
            obj = null;
        }
        return (SharedPreferences) obj;
    }

    public static d2_2 createEmpty() {
        return new d2_2(null);
    }

    /**
     * Names always appear in the order IMAGE_CAPTURE, PREVIEW, VIDEO_CAPTURE. Example: 5 gives
     * "IMAGE_CAPTURE|PREVIEW". 0 or unknown bits give "".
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
        // "|" is written only between names, never trailing.
        if (it.hasNext()) {
            while (true) {
                sb2.append((CharSequence) it.next());
                if (!it.hasNext()) break;
                sb2.append((CharSequence) "|");
            }
        }
        return sb2.toString();
    }

    public static final ww.b_2 rootClassId(String str) {
        ww.c_2 basePackage = ww.j_2.a;
        ww.c_2 packageName = ww.j_2.a;
        ww.g_2 name = ww.g_2.e(str);
        return new ww.b_2(packageName, name);
    }

    public static final ww.b_2 builtinClassId(String str) {
        ww.c_2 basePackage = ww.j_2.a;
        ww.c_2 packageName = ww.j_2.c;
        ww.g_2 name = ww.g_2.e(str);
        return new ww.b_2(packageName, name);
    }

    public static final ww.b_2 arrayClassIdOf(ww.g_2 elementName) {
        ww.c_2 basePackage = ww.j_2.a;
        ww.b_2 arrayClassId = ww.j_2.k;
        ww.c_2 packageName = arrayClassId.a;
        // The name is the element name followed by the short name of ww.j_2.k, in that class's
        // package.
        ww.g_2 name = ww.g_2.e(elementName.c().concat(arrayClassId.f().c()));
        return new ww.b_2(packageName, name);
    }

    public static final ww.b_2 internalClassId(String str) {
        ww.c_2 basePackage = ww.j_2.a;
        ww.c_2 packageName = ww.j_2.b;
        ww.g_2 name = ww.g_2.e(str);
        return new ww.b_2(packageName, name);
    }

    public static final ww.b_2 unsignedClassIdOf(ww.b_2 classId) {
        ww.c_2 basePackage = ww.j_2.a;
        ww.c_2 packageName = ww.j_2.a;
        // Prefixes "U" to the short name in package ww.j_2.a. Example: "Int" gives "UInt".
        ww.g_2 name = ww.g_2.e("U".concat(classId.f().c()));
        return new ww.b_2(packageName, name);
    }

    public static final w0_2 asSimpleType(o0_2 kotlinType) {
        w0_2 simpleType;
        n2_2 unwrapped = kotlinType.K0();
        if (unwrapped instanceof w0_2) {
            simpleType = (w0_2) unwrapped;
        } else {
            simpleType = null;
        }
        if (simpleType != null) {
            return simpleType;
        }
        // Thrown whenever the unwrapped type is not a w_2.
        throw new IllegalStateException(("This is should be simple type: " + kotlinType).toString());
    }

    public static final Object resolveValue(nx.k_2 $this$resolveValue, ov.w_2 p) {
        // p is not used; the value comes only from e().
        return $this$resolveValue.e();
    }

    public static final void failTrailingComma(xy.a_2 lexer, String str) {
        // The error points one position before lexer.b. The throw null means this never returns
        // normally, even if m returns.
        lexer.m(lexer.b - 1, "Trailing comma before the end of JSON ".concat(str), "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them.");
        throw null;
    }

    public static final String buildJsonErrorMessage(int i, String str, String str2, String str3, String str4) {
        StringBuilder sb = new StringBuilder();
        // A negative offset omits the "Unexpected JSON token" prefix.
        if (i >= 0) {
            sb.append("Unexpected JSON token at offset " + i + ": ");
        }
        sb.append(str);
        if (!(str2 == null || cy.b0_2.D(str2))) {
            sb.append(" at path: ");
            sb.append(str2);
        }
        if (!(str3 == null || cy.b0_2.D(str3))) {
            sb.append("\n" + str3);
        }
        // The input is appended even when empty; only null skips it.
        if (str4 != null) {
            sb.append("\nJSON input: ");
            sb.append(str4);
        }
        return sb.toString();
    }

    public static final g00.a_2 getKoin(ComponentCallbacks $this$koin) {
        // Both branches read the global h00.b_2.a, so being a ScopeObserver does not change the
        // result. Both throw if there is no context or Koin has not started.
        if ((Object) $this$koin instanceof ScopeObserver) {
            ScopeObserver observer = (ScopeObserver) (Object) $this$koin;
            h00.a_2 koinContext = h00.b_2.a;
            if (koinContext == null) {
                throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ");
            }
            g00.a_2 koin = koinContext.a;
            if (koin == null) {
                throw new IllegalStateException("KoinApplication has not been started");
            }
            return koin;
        } else {
            h00.a_2 koinContext = h00.b_2.a;
            if (koinContext == null) {
                throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ");
            }
            g00.a_2 koin = koinContext.a;
            if (koin == null) {
                throw new IllegalStateException("KoinApplication has not been started");
            }
            return koin;
        }
    }

    public static long getElapsedMillis(CountdownSync countdownSync) {
        // Returns projected server time, not a duration.
        return elapsedSince(countdownSync, SystemClock.elapsedRealtime());
    }

    public static long getRemainingSeconds(CountdownSync countdownSync) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Returns 0 once openAtMs is reached. Example: 1 ms left gives 1, 1000 gives 1, and 1001
        // gives 2.
        long remaining = countdownSync.openAtMs - elapsedSince(countdownSync, elapsedRealtime);
        if (remaining <= 0) {
            return 0;
        }
        // Rounds up to whole seconds.
        return (remaining + 999) / 1000;
    }

    /**
     * Negative input gives "--:--". Hours wrap at 24: 90,061,000 ms gives "1:01:01". String.format
     * uses the default locale.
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

    public static boolean isExpired(CountdownSync countdownSync) {
        // Inclusive: expired as soon as projected server time equals openAtMs.
        return elapsedSince(countdownSync, SystemClock.elapsedRealtime()) >= countdownSync.openAtMs;
    }

    public static g3_2 createLazyValue(xv.d_2 source, gv.a_2 initializer) {
        return new g3_2(source, initializer);
    }

    /**
     * Server time at sync plus device time elapsed since sync. Example: server 1,000,000, sync
     * elapsed 5,000, now 8,000 gives 1,003,000. elapsedRealtime keeps counting through deep sleep
     * and ignores wall-clock changes.
     */
    public static final long elapsedSince(CountdownSync $this$elapsedSince, long nowElapsed) {
        return ($this$elapsedSince.serverNowMsAtSync + nowElapsed) - $this$elapsedSince.elapsedRealtimeMsAtSync;
    }

    public static SharedPreferences initPreferences(Context context) throws Exception {
        SharedPreferences result;
        // Created once under the class lock. Later calls return the first instance and ignore
        // their context.
        synchronized (SharedPreferences.class) {
            if (preferences == null) {
                preferences = (SharedPreferences) CompatUtils.callWithRelaxedStrictMode(new ContextCallable(context, 5));
            }
            result = preferences;
        }
        return result;
    }

    public static final JSONObject getJsonFromPreferences(String str) {
        JSONObject result = null;
        SharedPreferences preferences2 = getPreferences();
        if (preferences2 != null) {
            String string = preferences2.getString(str, null);
            if (string != null) {
                Object parsed;
                try {
                    int resultTag = ru.t_2.b;
                    parsed = new JSONObject(string);
                } catch (Throwable th) {
                    int resultTag = ru.t_2.b;
                    parsed = CompatUtils.failureOf(th);
                }
                // Null when preferences are missing, the key is absent, or the value is not a
                // valid JSON object.
                result = (JSONObject) (parsed instanceof ru.s_2 ? null : parsed);
            }
        }
        return result;
    }

    public static final CharSequence abbreviateAround(CharSequence $this$abbreviateAround, int index) {
        // Only text of 200 or more characters is shortened.
        if ($this$abbreviateAround.length() >= 200) {
            String ellipsis = ".....";
            if (index != -1) {
                // Keeps 30 characters on each side of index. Example: length 500, index 100 gives
                // "....." + chars 70..130 + ".....". Index 10 gives chars 0..40 with no prefix.
                int start = index - 30;
                int end = index + 30;
                String prefix = start <= 0 ? "" : ".....";
                String suffix = end >= $this$abbreviateAround.length() ? "" : ellipsis;
                StringBuilder sb2 = Helpers.newBuilder(prefix);
                if (start < 0) {
                    start = 0;
                }
                int length = $this$abbreviateAround.length();
                if (end > length) {
                    end = length;
                }
                return sb2.append($this$abbreviateAround.subSequence(start, end).toString()).append(suffix).toString();
            }
            // Without a position, keep only the last 60 characters.
            int tailStart = $this$abbreviateAround.length() - 60;
            if (tailStart > 0) {
                return "....." + $this$abbreviateAround.subSequence(tailStart, $this$abbreviateAround.length()).toString();
            }
        }
        return $this$abbreviateAround;
    }

    public static final String nonFiniteValueMessage(Number number, String str) {
        StringBuilder sb = new StringBuilder("Unexpected special floating-point value ").append(number);
        // A null key gives ". " with no " with key" part.
        return Helpers.appendAndBuild(str != null ? Helpers.concat(" with key ", str, ". ") : ". ",
                "By default, non-finite floating point values are prohibited because they do not conform JSON specification.",
                sb);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
