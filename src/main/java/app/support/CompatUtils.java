package app.support;

import app.dispatch3.DispatchAdapter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import com.squareup.picasso.s0_2;

import cy.b0_2;

import app.di.c1_2;
import app.di.l0_2;
import app.di.q0_2;
import app.di.z_2;

import kotlin.jvm.internal.Intrinsics;

import hx.o_2;
import hx.p_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import kw.h1_2;

import oe.i0_2;
import oe.x_2;

import ox.e1_2;
import ox.j2_2;
import ox.k2_2;
import ox.o0_2;
import ox.o2_2;
import ox.s1;

import ru.s_2;

import su.e0_2;
import su.u0_2;
import su.w_2;

import uc.q_2;
import uc.u_2;

import xv.g1_2;

import z0.l_2;

public abstract class CompatUtils {

    public static ClassLoader classLoader = null;
    public static Thread loaderThread = null;
    public static float density = 0.0f;

    /**
     * Finds or creates the "GmsDynamite" thread in a "dynamiteLoader" group under the main
     * thread's group, then returns that thread's context class loader. A null result is not
     * cached, so each later call tries the read again.
     */
    public static synchronized ClassLoader getDynamiteClassLoader() {
        if (classLoader == null) {
            Thread t = loaderThread;
            if (t == null) {
                ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
                if (threadGroup != null) {
                    // Locking on Void.class serializes this lookup with any other code in the
                    // process that locks the same class, so two callers cannot each create a
                    // loader thread.
                    synchronized (Void.class) {
                        try {
                            int groupCount = threadGroup.activeGroupCount();
                            ThreadGroup[] groups = new ThreadGroup[groupCount];
                            threadGroup.enumerate(groups);
                            ThreadGroup targetGroup = null;
                            for (ThreadGroup g : groups) {
                                if ("dynamiteLoader".equals(g.getName())) {
                                    targetGroup = g;
                                    break;
                                }
                            }
                            if (targetGroup == null) targetGroup = new ThreadGroup(threadGroup, "dynamiteLoader");

                            int threadCount = targetGroup.activeCount();
                            Thread[] threads = new Thread[threadCount];
                            targetGroup.enumerate(threads);
                            Thread targetThread = null;
                            for (Thread th : threads) {
                                if ("GmsDynamite".equals(th.getName())) {
                                    targetThread = th;
                                    break;
                                }
                            }
                            if (targetThread != null) {
                                t = targetThread;
                            } else {
                                t = new s0_2(targetGroup, "GmsDynamite");
                                // The new thread starts with no context class loader, so the read
                                // below yields null until one is set on it.
                                t.setContextClassLoader(null);
                                t.start();
                            }
                        } catch (SecurityException e) {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
                        }
                    }
                }
                // Stays null when the main thread has no group or enumeration fails, so the next
                // call repeats the whole lookup.
                loaderThread = t;
            }

            if (t != null) {
                synchronized (t) {
                    try {
                        // loaderThread equals t here, since it was either just assigned from t or
                        // t was taken from it.
                        classLoader = loaderThread.getContextClassLoader();
                    } catch (SecurityException e) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.getMessage());
                    }
                }
            }
        }
        return classLoader;
    }

    /**
     * The caller's thread policy is restored even when the callable throws.
     */
    public static Object callWithRelaxedStrictMode(Callable callable) throws Exception {
        StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
        try {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
            return callable.call();
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }

    /**
     * Requires strict ordering minimum < medium < maximum. Equal values are rejected.
     */
    public static void checkZoomLevels(float minimumZoom, float mediumZoom, float maximumZoom) {
        if (minimumZoom >= mediumZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        }
        if (mediumZoom >= maximumZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * Merges b after a, dropping duplicates and keeping order. Returns a itself when b is empty,
     * even if a is null. Returns b itself when a is null. Adds into a in place when a is already a
     * LinkedHashSet, so callers must not expect either input to stay unchanged.
     */
    public static Collection mergeCollections(Collection a, Collection b) {
        Intrinsics.checkNotNullParameter(b, "collection");
        if (b.isEmpty()) {
            return a;
        }
        if (a == null) {
            return b;
        }

        if (a instanceof LinkedHashSet) {
            LinkedHashSet setA = (LinkedHashSet) a;
            setA.addAll(b);
            return a;
        }

        LinkedHashSet merged = new LinkedHashSet(a);
        merged.addAll(b);
        return merged;
    }

    public static Handler createAsyncHandler(Looper looper) {
        // Below API 28 the asynchronous Handler constructor is not public, so it is reached by
        // reflection. If it cannot be found or called, an ordinary synchronous Handler is returned
        // instead.
        if (Build.VERSION.SDK_INT < 28) {
            try {
                Constructor constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                return (Handler) constructor.newInstance(looper, null, true);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                return new Handler(looper);
            } catch (InvocationTargetException e) {
                // Exceptions thrown by the constructor itself are unwrapped, so callers see the
                // original failure.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        } else {
            return t.b_2.b(looper);
        }
    }

    /**
     * Density comes from the first context passed and is cached for the process; later contexts
     * are not consulted. The result truncates toward zero: 10 dp at density 2.625 gives 26.
     */
    public static int dpToPx(float dp, Context context) {
        if (density == 0.0f) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (density * dp);
    }

    /**
     * Reuses the dispatcher already held by a q0_2 executor rather than wrapping it again. Any
     * other executor, or a q0_2 without one, gets a new c1_2.
     */
    public static z_2 asDispatcher(Executor executor) {
        z_2 dispatcher;
        q0_2 wrapper = executor instanceof q0_2 ? (q0_2) executor : null;
        if (wrapper == null || (dispatcher = wrapper.a) == null) {
            dispatcher = new c1_2(executor);
        }
        return dispatcher;
    }

    /**
     * Throws any Throwable, checked or not, without declaring it, because the cast to T is erased.
     * It is declared to return so callers can write throw rethrow(e), but it never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T { throw (T) e;  }

    /**
     * Does nothing for values that are not an s_2. For an s_2, its stored throwable is thrown
     * unchanged.
     */
    public static void throwIfFailure(Object value) {
        if (value instanceof s_2) {
            throw rethrow(((s_2) value).a);
        }
    }

    public static z0.k_2 wrapInTask(l0_2 block) {
        z0.i_2 adapter = new DispatchAdapter(block, 18);
        return executeTask(adapter);
    }

    /**
     * controller.b is set before block.o runs, so the result is reachable from the controller
     * during the call. A non-null return from o replaces the block class in controller.a. An
     * exception from o goes to result.b.k instead of reaching the caller.
     */
    public static z0.k_2 executeTask(z0.i_2 block) {
        z0.h_2 controller = new z0.h_2();
        controller.c = new l_2();

        z0.k_2 result = new z0.k_2(controller);
        controller.b = result;

        controller.a = block.getClass();
        try {
            Object paused = block.o(controller);
            if (paused != null) {
                controller.a = paused;
                return result;
            }
        } catch (Exception e) {
            result.b.k(e);
            return result;
        }
        return result;
    }

    public static void checkProvidesResult(Object result) {
        if (result == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * string must be non-null even when both arguments are the same reference, because its length
     * is read first. Only ASCII letters fold; every other character must match exactly.
     */
    public static boolean equalsIgnoreAsciiCase(
            String string,
            String otherString) {
        int length = string.length();
        if (string == otherString) {
            return true;
        }
        if (length != otherString.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char c1 = string.charAt(i);
            char c2 = otherString.charAt(i);
            if (c1 != c2) {
                // Setting bit 0x20 maps 'A'-'Z' onto 'a'-'z', and subtracting 'a' puts letters at
                // 0..25. char arithmetic wraps, so '@' (0x40, folded to 0x60, minus 0x61) becomes
                // 0xFFFF and fails the range test.
                c1 = (char) ((c1 | 0x20) - 'a');
                c2 = (char) ((c2 | 0x20) - 'a');
                // Testing c1 alone is enough, because c2 must equal it.
                if (c1 >= 26 || c1 != c2) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Always throws. index picks both the parameter name and the method name. For example, 5 gives
     * 'subtype' of assertSubtype, and 0 gives 'a' of assertEqualTypes.
     */
    public static void throwNotNullArgumentException(int index) {
        String str2;
        String str3;
        switch (index) {
            case 5:
            case 10:
                str2 = "subtype";
                break;
            case 6:
            case 11:
                str2 = "supertype";
                break;
            case 8:
                str2 = "type";
                break;
            case 9:
                str2 = "typeProjection";
                break;
            case 4:
            case 1:
                str2 = "b";
                break;
            case 7:
            case 2:
                str2 = "typeCheckingProcedure";
                break;
            default:
                str2 = "a";
                break;
        }
        switch (index) {
            default:
                str3 = "assertEqualTypes";
                break;
            case 5:
            case 6:
            case 7:
                str3 = "assertSubtype";
                break;
            case 8:
            case 9:
                str3 = "capture";
                break;
            case 10:
            case 11:
                str3 = "noCorrespondingSupertype";
                break;
            case 3:
            case 4:
                str3 = "assertEqualTypeConstructors";
                break;
        }
        String format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        throw new IllegalArgumentException(String.format(format, str2, "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl", str3));
    }

    public static lw.a_2 createOptions(
            k2_2 receiver,
            boolean clearParameters,
            h1_2 defaultValueOverrides,
            int i) {
        // i is a defaults mask. Bit 1 forces clearParameters to false, a set bit 2 makes
        // needsOverrides false, and bit 4 drops defaultValueOverrides. For example, i = 5 keeps
        // needsOverrides true but drops both arguments.
        if ((i & 1) != 0) clearParameters = false;
        boolean needsOverrides = (i & 2) == 0;
        if ((i & 4) != 0) defaultValueOverrides = null;

        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Set newOverrides
                = defaultValueOverrides != null
                ? u0_2.b(defaultValueOverrides)
                : null;
        return new lw.a_2(receiver, null,
                needsOverrides,
                clearParameters,
                newOverrides, null, 34, null);
    }

    /**
     * The containing declaration must be an xv.k_2 or an xv.x_2; any other kind throws
     * IllegalArgumentException.
     */
    public static o0_2 createStarProjection(g1_2 typeParameterDescriptor) {
        xv.m container = typeParameterDescriptor.p_3();
        Intrinsics.checkNotNullExpressionValue(container,"getContainingDeclaration(...)");
        List typeParameters;
        if (container instanceof xv.k_2) {
            List parameters = ((xv.k_2) container).k().p();
            Intrinsics.checkNotNullExpressionValue(parameters, "getParameters(...)");
            typeParameters = parameters;
        } else {
            if (!(container instanceof xv.x_2)) {
                throw new IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it");
            }
            List list = ((xv.x_2) container).getTypeParameters();
            Intrinsics.checkNotNullExpressionValue(list, "getTypeParameters(...)");
            typeParameters = list;
        }

        Iterable iterable = typeParameters;
        // One type constructor per type parameter, in the parameters' order.
        ArrayList typeConstructors = new ArrayList<s1>(w_2.l(iterable, 10));
        for (Object name : iterable) {
            s1 constructor = ((g1_2) name).k();
            Intrinsics.checkNotNullExpressionValue(constructor, "getTypeConstructor(...)");
            typeConstructors.add(constructor);
        }

        List upperBounds = typeParameterDescriptor.getUpperBounds();
        Intrinsics.checkNotNullExpressionValue(upperBounds, "getUpperBounds(...)");

        return makeTypeFromParameters(typeConstructors, upperBounds, ex.g_2.e(typeParameterDescriptor));
    }

    public static final o0_2 makeTypeFromParameters(ArrayList typeParameters, List upperBounds, uv.k_2 fallbackType) {
        j2_2 substitutionSupertypePolicy = j2_2.e(new e1_2(typeParameters));
        o0_2 upperBound = (o0_2) e0_2.D(upperBounds);
        o0_2 typeWithProjection = substitutionSupertypePolicy.j(o2_2.OUT_VARIANCE, upperBound);
        // When substitution with out variance yields null, the type from fallbackType.m() is used
        // instead.
        return typeWithProjection == null ? fallbackType.m() : typeWithProjection;
    }

    /**
     * Codes 1, 2..5 and 8..15 are fixed sizes, e.g. 3 gives 576 << 1 = 1152 and 15 gives 256 << 7
     * = 32768. Codes 6 and 7 read one more value from reader and add one. Code 0 and anything
     * outside 1..15 return -1.
     */
    public static int lookupFrameSize(int index, x_2 reader) {
        switch (index) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << (index-2);
            case 6:
                return reader.p() + 1;
            case 7:
                return reader.u() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << (index-8);
            default:
                return -1;
        }
    }

    /**
     * Returns false at the first mismatch with targetFormat. The reader is never rewound, so
     * callers that retry must reset the position themselves. frame.a is written before several
     * later checks, so it may be set even when the result is false.
     */
    public static boolean matchAndReadFrame(x_2 reader, u_2 targetFormat, int syncword, q_2 frame) {
        int frameStartPosition = reader.b;
        long frameHeader = reader.q();
        // The top 16 bits must equal syncword exactly; the lowest of those bits then selects the
        // variable-size branch below.
        long frameSyncword = frameHeader >>> 16;
        if (frameSyncword != syncword) {
            return false;
        }

        boolean isBlockSizeVariable = ((frameSyncword & 1) == 1);
        int frameNumber = (int)((frameHeader >> 12) & 15);
        int bitrateIndex = (int)((frameHeader >> 8) & 15);
        int frameSamplingPattern = (int)((frameHeader >> 4) & 15);
        int channelMode = (int)((frameHeader >> 1) & 7);
        boolean paddingBit = ((frameHeader & 1) == 1);
        // Bits 4-7: values 0..7 must equal targetFormat.g - 1, values 8..10 pass only when
        // targetFormat.g is 2, and values 11..15 fail. Bits 1-3 pass when 0 or equal to
        // targetFormat.i. Bit 0 must be clear.
        if (((frameSamplingPattern <= 7) ?
                (frameSamplingPattern != targetFormat.g - 1)
                : (frameSamplingPattern > 10 || targetFormat.g != 2))
                || (channelMode != 0 && channelMode != targetFormat.i) || paddingBit)
        {
            return false;
        }

        long precomputedSampleValue;
        try {
            precomputedSampleValue = reader.v();
        } catch (NumberFormatException e) {
            return false;
        }
        // In the fixed case the value is multiplied by targetFormat.b: 10 with b = 4096 gives
        // 40960.
        frame.a = isBlockSizeVariable ? precomputedSampleValue : (precomputedSampleValue * targetFormat.b);
        int blockSizeCode = bitrateIndex;

        int frameSize = lookupFrameSize(frameNumber, reader);
        // -1 comes from an unmapped code. Sizes above targetFormat.b are rejected.
        if (frameSize == -1 || frameSize > targetFormat.b) {
            return false;
        }

        int targetSampleRate = targetFormat.e;
        // Code 0 skips this check, and 1..11 must equal targetFormat.f. Code 12 reads thousands
        // (44 gives 44000), 13 compares the read value directly, 14 reads tens (4410 gives 44100),
        // and 15 fails.
        if (blockSizeCode != 0) {
            if (blockSizeCode <= 11) {
                if (blockSizeCode != targetFormat.f) {
                    return false;
                }
            } else if (blockSizeCode == 12) {
                if (reader.p() * 1000 != targetSampleRate) return false;
            } else if (blockSizeCode <= 14) {
                int sampleRate = reader.u();
                if (blockSizeCode == 14) sampleRate *= 10;
                if (sampleRate != targetSampleRate) return false;
            } else {
                return false;
            }
        }

        // The checksum covers every byte from frameStartPosition up to, but not including, the
        // last byte read, which is the checksum itself.
        int crc = reader.p();
        int calculatedCrc = 0;
        int frameEndPosition = reader.b;
        byte[] data = reader.a;
        for (int frameOffset = frameStartPosition; frameOffset < frameEndPosition - 1; ++frameOffset) {
            calculatedCrc = i0_2.o[(calculatedCrc ^ (data[frameOffset] & 255))];
        }
        if (crc != calculatedCrc) {
            return false;
        }
        return true;
    }

    public static s_2 failureOf(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new s_2(exception);
    }

    /**
     * Drops nulls and o_2.b. Every other element must be a p_2, or the cast throws.
     */
    public static final yx.k_2 filterValid(ArrayList words) {
        yx.k_2 filtered = new yx.k_2();
        for (Object element : words) {
            p_2 word = (p_2) element;
            if (word != null && word != o_2.b) {
                filtered.add(word);
            }
        }
        return filtered;
    }

    /**
     * Splits at 00 00 01 start codes, and bytes before the first code are discarded. Units whose
     * type is in the skip lists below are dropped, and other codecs keep nothing from the loop.
     * The slices share the buffer's backing array, which must be accessible.
     */
    public static ArrayList<ByteBuffer> splitNalUnits(ByteBuffer buffer, sp.q_2 codec) {
        Intrinsics.checkNotNullParameter(codec, "codec");
        ArrayList<ByteBuffer> units = new ArrayList<>();
        byte[] array = buffer.array();
        int offset = buffer.arrayOffset();
        int start = offset + buffer.position();
        int limit = offset + buffer.limit();
        int i = start;
        int unitStart = -1;
        while (true) {
            if (i < limit - 2) {
                byte current = array[i];
                if (current == 0 && array[i + 1] == 0 && array[i + 2] == 1) {
                    // A four-byte start code ends the previous unit one byte earlier
                    int end = i;
                    if (i > start && array[i - 1] == 0) {
                        end = i - 1;
                    }
                    if (unitStart != -1 && end > unitStart) {
                        ByteBuffer duplicate = buffer.duplicate();
                        duplicate.position(unitStart - offset);
                        duplicate.limit(end - offset);
                        ByteBuffer unit = duplicate.slice();
                        Intrinsics.checkNotNull(unit);

                        switch (codec) {
                            case H264: {
                                // For H264 the type is the low 5 bits of the first byte; for H265
                                // it is bits 1-6.
                                byte nalUnitType = (byte) (unit.get(0) & 31);
                                if (nalUnitType == 6 || nalUnitType == 9 || nalUnitType == 7 || nalUnitType == 8) {
                                    break;
                                }
                                units.add(unit);
                            } break;
                            case H265: {
                                int nalUnitType = (unit.get(0) >> 1) & 63;
                                if (nalUnitType == 39 || nalUnitType == 40 || nalUnitType == 35 || nalUnitType == 33 || nalUnitType == 34 || nalUnitType == 32) {
                                    break;
                                }
                                units.add(unit);
                            } break;
                            default:
                        }
                    }
                    // Skips the three start-code bytes, so the next unit begins right after them.
                    i = i + 3;
                    unitStart = i;
                } else {
                    i++;
                }
            } else {
                break;
            }
        }
        // The unit after the last start code runs to the limit and is added without the type
        // filter.
        if (unitStart != -1 && unitStart < limit) {
            ByteBuffer tail = buffer.duplicate();
            tail.position(unitStart - offset);
            tail.limit(limit - offset);
            ByteBuffer lastUnit = tail.slice();
            units.add(lastUnit);
        }
        // When nothing was collected, the whole buffer is returned as the only element.
        if (units.isEmpty()) {
            units.add(buffer);
        }
        return units;
    }


    /**
     * Only for futures that are already done; otherwise throws IllegalStateException. Interrupts
     * during get are swallowed and get is retried, and the interrupt flag is restored before
     * returning or throwing. The value is discarded, and a failed future surfaces as
     * ExecutionException.
     */
    public static void getUninterruptibly(ni.b_2 future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException(cl.a_2.D("Future was expected to be done: %s", future));
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    future.get();
                    return;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Returns null instead of throwing when formatting fails, including for a null date. Digits
     * and other symbols follow the given locale.
     */
    public static String formatDateTime(Date date, Locale locale) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        if (!b0_2.D(pattern)) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale);
                return dateFormat.format(date);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Uses whatever the default locale is at the time of each call.
     */
    public static String formatDate(Date date) {
        Locale defaultLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault(...)");
        return formatDateTime(date, defaultLocale);
    }
}
