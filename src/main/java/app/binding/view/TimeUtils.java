/*
 * Static helpers that turn a count of seconds into a minutes:seconds label, and a timestamp string
 * into epoch milliseconds, returning 0 for input that cannot be parsed. Two SimpleDateFormat
 * instances are created lazily on first use and are reached only on devices below API 26.
 */
package app.binding.view;

import android.os.Build;

import app.sing.ValueSupplier;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Arrays;
import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public abstract class TimeUtils {
    public static final Lazy primaryDateFormat = LazyKt.lazy(new ValueSupplier(20));
    public static final Lazy fallbackDateFormat = LazyKt.lazy(new ValueSupplier(21));

    public static final String formatTime(long j) {
        // Negative input is clamped to 0, which prints as 00:00.
        if (j < 0)
            j = 0;
        // Minutes are not wrapped into hours: 3725 seconds becomes 62 and 5, printed as 62:05,
        // using the default locale.
        return String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j / 60), Long.valueOf(j % 60)}, 2));
    }

    public static final long parseTimestamp(String timestamp) {
        long j = 0;
        if (timestamp == null || StringsKt.isBlank(timestamp)) {
            return 0;
        }
        // From API 26, Instant.parse reads ISO-8601 instants, and any failure returns 0 without
        // trying the SimpleDateFormat path.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                return Instant.parse(timestamp).toEpochMilli();
            } catch (Exception unused) {
                return 0;
            }
        }
        try {
            Date date;
            try {
                date = ((SimpleDateFormat) primaryDateFormat.getValue()).parse(timestamp);
            } catch (ParseException unused) {
                // the primary format did not match, so the fallback format gets a try
                date = null;
            }
            if (date == null) {
                // A ParseException from the fallback format reaches the outer catch and yields 0.
                date = ((SimpleDateFormat) fallbackDateFormat.getValue()).parse(timestamp);
            }
            if (date != null) {
                j = date.getTime();
            }
            // j stays 0 if neither format produced a date.
            return j;
        } catch (Exception unused) {
            return 0;
        }
    }
}
