// The static helpers of CompatUtils that drive LIBRARY internals (Play services dynamite, androidx.core HandlerCompat,
// kotlinx.coroutines executor dispatchers, concurrent-futures, kotlin-reflect type checking, an audio frame parser,
// a word filter, RootEncoder's NAL unit splitter), which R8 had merged into CompatUtils and that nothing in the app
// calls, moved out verbatim; not built, see README.
package app.support;

import app.dispatch3.DispatchAdapter;
import com.squareup.picasso.s0_2;
import app.di.c1_2;
import app.di.l0_2;
import app.di.q0_2;
import app.di.z_2;
import hx.o_2;
import hx.p_2;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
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
import su.e0_2;
import su.u0_2;
import su.w_2;
import uc.q_2;
import uc.u_2;
import xv.g1_2;
import z0.l_2;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

final class CompatUtilsLibrary {

    /**
     * Cached result of getDynamiteClassLoader; it is only touched inside that static synchronized
     * method, so the class monitor guards it.
     */
    private static ClassLoader classLoader;

    /**
     * Thread whose context class loader is read; once non-null, later calls skip the thread-group
     * search and only repeat the read.
     */
    private static Thread loaderThread;

    /**
     * Returns the cached loader when set; otherwise finds or creates a "dynamiteLoader" group
     * under the main thread's group and a "GmsDynamite" thread in it, then reads that thread's
     * context class loader. Null comes back when a step fails, and a later call tries again
     * because the cache is still null.
     */
    public static synchronized ClassLoader getDynamiteClassLoader() {
        if (classLoader == null) {
            Thread t = loaderThread;
            if (t == null) {
                ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
                if (threadGroup != null) {
                    // The lock is Void.class rather than this class, so the search is serialized
                    // with any other code that locks that same class object.
                    synchronized (Void.class) {
                        try {
                            // Both arrays are sized from the active counts at this moment, and the
                            // default enumerate also walks nested groups, so a deeper group or
                            // thread can match by name.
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
                                // The started thread has no context class loader, so the read
                                // below gives null until one is set, and each call then repeats
                                // only that read.
                                t.setContextClassLoader(null);
                                t.start();
                            }
                        } catch (SecurityException e) {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
                        }
                    }
                }
                loaderThread = t;
            }

            if (t != null) {
                synchronized (t) {
                    try {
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
     * Below API 28 the Handler(Looper, Callback, boolean) constructor is called by reflection with
     * true; if it cannot be reached, a plain Handler(looper) is returned. From 28 on the call goes
     * to t.b_2.b.
     */
    public static Handler createAsyncHandler(Looper looper) {
        if (Build.VERSION.SDK_INT < 28) {
            try {
                Constructor constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                return (Handler) constructor.newInstance(looper, null, true);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                return new Handler(looper);
            } catch (InvocationTargetException e) {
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
     * Reuses the z_2 in field a of a q0_2 executor; any other executor, or a q0_2 whose a is null,
     * gets a new c1_2, so repeated calls on a plain executor give distinct wrappers.
     */
    public static z_2 asDispatcher(Executor executor) {
        z_2 dispatcher;
        q0_2 wrapper = executor instanceof q0_2 ? (q0_2) executor : null;
        if (wrapper == null || (dispatcher = wrapper.a) == null) {
            dispatcher = new c1_2(executor);
        }
        return dispatcher;
    }

    public static z0.k_2 wrapInTask(l0_2 block) {
        z0.i_2 adapter = new DispatchAdapter(block, 18);
        return executeTask(adapter);
    }

    /**
     * Links a new h_2 and its k_2 result both ways, records the block's class in controller.a,
     * then runs block.o(controller). A non-null return replaces controller.a; an exception goes to
     * result.b.k instead of propagating. Every path returns the same result object.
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

    /**
     * Bits of i pick defaults: bit 1 forces clearParameters false, a clear bit 2 makes
     * needsOverrides true, bit 4 discards defaultValueOverrides. For i = 5 that gives false, true
     * and null whatever was passed.
     */
    public static lw.a_2 createOptions(
            k2_2 receiver,
            boolean clearParameters,
            h1_2 defaultValueOverrides,
            int i) {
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
     * Takes the parameters of the descriptor's owner, through k().p() of an xv.k_2 or
     * getTypeParameters() of an xv.x_2; any other owner throws IllegalArgumentException. Their
     * type constructors, in order, the upper bounds and ex.g_2.e of the descriptor go to
     * makeTypeFromParameters.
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

    /**
     * Substitutes e0_2.D of the upper bounds with OUT_VARIANCE through a j2_2 built from the
     * constructors; a null result falls back to fallbackType.m().
     */
    public static final o0_2 makeTypeFromParameters(ArrayList typeParameters, List upperBounds, uv.k_2 fallbackType) {
        j2_2 substitutionSupertypePolicy = j2_2.e(new e1_2(typeParameters));
        o0_2 upperBound = (o0_2) e0_2.D(upperBounds);
        o0_2 typeWithProjection = substitutionSupertypePolicy.j(o2_2.OUT_VARIANCE, upperBound);
        return typeWithProjection == null ? fallbackType.m() : typeWithProjection;
    }

    /**
     * Code 1 gives 192; 2 to 5 give 576 shifted left by code minus 2 (code 4: 2304); 8 to 15 give
     * 256 shifted by code minus 8 (code 15: 32768); 6 and 7 read the size minus one with p() or
     * u(). Code 0 and anything outside 1 to 15 give -1.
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
     * The reader is never rewound, so a false return leaves it past what was read, and frame.a is
     * written before the later checks, so it can change even when false comes back.
     */
    public static boolean matchAndReadFrame(x_2 reader, u_2 targetFormat, int syncword, q_2 frame) {
        int frameStartPosition = reader.b;
        long frameHeader = reader.q();
        // The top 16 bits read by q() must equal syncword; their lowest bit then decides how
        // frame.a is computed.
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
        // In bits 4-7, codes 0 to 7 must equal targetFormat.g - 1, codes 8 to 10 pass only when g
        // is 2, and higher codes fail; bits 1-3 must be 0 or targetFormat.i, and bit 0 must be
        // clear. With g = 2, codes 1, 8, 9 and 10 pass.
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
        // Example: v() gives 3, the flag is clear and targetFormat.b is 4096, so frame.a becomes
        // 12288; with the flag set it stays 3.
        frame.a = isBlockSizeVariable ? precomputedSampleValue : (precomputedSampleValue * targetFormat.b);
        int blockSizeCode = bitrateIndex;

        int frameSize = lookupFrameSize(frameNumber, reader);
        // The size chosen by bits 12-15 must be known and no larger than targetFormat.b.
        if (frameSize == -1 || frameSize > targetFormat.b) {
            return false;
        }

        int targetSampleRate = targetFormat.e;
        // Bits 8-11: 0 skips the rate check, 1 to 11 must equal targetFormat.f, 12 reads p() in
        // thousands, 13 reads u() as is and 14 reads u() in tens, each compared with
        // targetFormat.e; 15 fails. Code 14 with u() = 4410 gives 44100.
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

        int crc = reader.p();
        int calculatedCrc = 0;
        int frameEndPosition = reader.b;
        byte[] data = reader.a;
        // The value is read after every header field, and the loop folds each byte from the header
        // start through the table i0_2.o, stopping before the last byte read.
        for (int frameOffset = frameStartPosition; frameOffset < frameEndPosition - 1; ++frameOffset) {
            calculatedCrc = i0_2.o[(calculatedCrc ^ (data[frameOffset] & 255))];
        }
        if (crc != calculatedCrc) {
            return false;
        }
        return true;
    }

    /**
     * Keeps, in order and with duplicates, every element that is neither null nor o_2.b.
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
     * Scans the backing array from position to limit for 00 00 01 start codes and returns the
     * bytes between them as slices sharing the buffer's content. Types 6 to 9 (H264, low 5 bits)
     * and 32 to 35, 39 and 40 (H265, bits 1 to 6) are dropped, and the loop keeps none for other
     * codecs. The buffer must be array-backed.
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
                    // Nothing is cut before the first code, and end > unitStart drops empty units
                    // such as those between adjacent codes.
                    if (unitStart != -1 && end > unitStart) {
                        ByteBuffer duplicate = buffer.duplicate();
                        duplicate.position(unitStart - offset);
                        duplicate.limit(end - offset);
                        ByteBuffer unit = duplicate.slice();
                        Intrinsics.checkNotNull(unit);

                        switch (codec) {
                            case H264: {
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
                    i = i + 3;
                    unitStart = i;
                } else {
                    i++;
                }
            } else {
                break;
            }
        }
        // The tail after the last code skips the type filter for every codec. Example: 00 00 00 01
        // 65 … 00 00 01 41 … yields the unit starting 65 (type 5, kept) and the tail starting 41.
        if (unitStart != -1 && unitStart < limit) {
            ByteBuffer tail = buffer.duplicate();
            tail.position(unitStart - offset);
            tail.limit(limit - offset);
            ByteBuffer lastUnit = tail.slice();
            units.add(lastUnit);
        }
        // With no start code, or every unit dropped and no tail, the input buffer itself is the
        // only element.
        if (units.isEmpty()) {
            units.add(buffer);
        }
        return units;
    }

}
