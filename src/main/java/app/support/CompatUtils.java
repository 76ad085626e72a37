/*
 * Static helpers for StrictMode, zoom checks, collection merging, dp-to-pixel conversion, ASCII
 * case-insensitive comparison, Kotlin Result failures, date formatting and finished Guava futures.
 * The methods are independent, except that formatDate delegates to formatDateTime and
 * throwIfFailure throws through rethrow. The only static field any method here reads or writes is
 * density, which dpToPx fills on first use and reuses afterwards.
 */
package app.support;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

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

import kotlin.Result;

public abstract class CompatUtils {

    public static ClassLoader classLoader = null;
    public static Thread loaderThread = null;
    /**
     * Display density cached by dpToPx; 0 means not yet read, so the first call fills it from its
     * Context and later calls ignore their Context.
     */
    public static float density = 0.0f;

    /**
     * Swaps the current thread's StrictMode policy for LAX around the call, so disk or network
     * work inside it is not flagged; the finally block restores the saved policy even when call
     * throws, and other threads are untouched.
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
     * Requires strictly minimumZoom < mediumZoom < maximumZoom, so equal values fail too: (1, 1,
     * 3) throws at the first check and (1, 2, 2) at the second.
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
     * Merges b into a with duplicates dropped and insertion order kept; b must be non-null, while
     * a may be null.
     */
    public static Collection mergeCollections(Collection a, Collection b) {
        Intrinsics.checkNotNullParameter(b, "collection");
        // An empty b returns a unchanged, so the result is null when a is null.
        if (b.isEmpty()) {
            return a;
        }
        if (a == null) {
            return b;
        }

        // A LinkedHashSet argument is changed in place and returned, so the caller's own set gains
        // the new elements.
        if (a instanceof LinkedHashSet) {
            LinkedHashSet setA = (LinkedHashSet) a;
            setA.addAll(b);
            return a;
        }

        // Any other a is copied and left unchanged: a list [1, 2, 2] merged with [2, 3] gives the
        // set [1, 2, 3].
        LinkedHashSet merged = new LinkedHashSet(a);
        merged.addAll(b);
        return merged;
    }

    /**
     * Multiplies dp by the density and truncates toward zero: density 1.5 and 15 dp give 22.5,
     * returned as 22.
     */
    public static int dpToPx(float dp, Context context) {
        if (density == 0.0f) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (density * dp);
    }

    /**
     * T is erased at run time, so the cast never fails and any Throwable, checked ones included,
     * leaves a method that declares none; the RuntimeException return type only lets callers write
     * throw rethrow(e), as this method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T { throw (T) e;  }

    /**
     * Throws the exception held by a Kotlin Result.Failure unchanged; any other value, null
     * included, is ignored.
     */
    public static void throwIfFailure(Object value) {
        if (value instanceof Result.Failure) {
            throw rethrow(((Result.Failure) value).exception);
        }
    }

    /**
     * Throws NullPointerException on null; any non-null result passes.
     */
    public static void checkProvidesResult(Object result) {
        if (result == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Treats A-Z and a-z as equal and every other char exactly; string must be non-null since its
     * length is read before the identity check, and otherString must be non-null unless it is the
     * same object.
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
                // Setting bit 0x20 maps upper-case letters onto lower-case, and subtracting 'a'
                // puts letters at 0 to 25 while chars below 'a' wrap to large unsigned values: 'A'
                // and 'a' both give 0, '@' gives 0xFFFF and '[' gives 26.
                c1 = (char) ((c1 | 0x20) - 'a');
                c2 = (char) ((c2 | 0x20) - 'a');
                // Only c1 needs the range check because c2 must equal it, so two differing
                // non-letters never match.
                if (c1 >= 26 || c1 != c2) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Always throws IllegalArgumentException; the index picks the parameter name and the method
     * name separately, e.g. 5 gives subtype of assertSubtype, 1 gives b of assertEqualTypes, and 0
     * or any unlisted index gives a of assertEqualTypes.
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

    /**
     * Builds the Result.Failure shape that throwIfFailure recognises; the exception must be
     * non-null.
     */
    public static Result.Failure failureOf(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    /**
     * Never waits: a future that is not yet done throws IllegalStateException. The value is
     * discarded, and a failed future surfaces as the ExecutionException thrown by get.
     */
    public static void getUninterruptibly(com.google.common.util.concurrent.ListenableFuture future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException(com.google.common.base.Strings.lenientFormat("Future was expected to be done: %s", future));
        }
        boolean interrupted = false;
        try {
            // An InterruptedException from get is swallowed and get retried; the finally block
            // sets the interrupt flag again so callers still see the interruption.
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
     * Formats with a fixed zero-padded year-month-day hour:minute:second pattern on a 24-hour
     * clock in the given locale; any exception while building the formatter or formatting yields
     * null.
     */
    public static String formatDateTime(Date date, Locale locale) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        if (!StringsKt.isBlank(pattern)) {
            try {
                // A new SimpleDateFormat per call keeps the instance local, since that class is
                // not safe to share between threads.
                SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale);
                return dateFormat.format(date);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Reads the default locale at each call, so a later locale change affects later calls.
     */
    public static String formatDate(Date date) {
        Locale defaultLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault(...)");
        return formatDateTime(date, defaultLocale);
    }

    /** Rethrows the exception a resumed coroutine result carries, as kotlin.ResultKt does. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** Wraps a caught exception as a failed coroutine result, as kotlin.ResultKt does. */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
