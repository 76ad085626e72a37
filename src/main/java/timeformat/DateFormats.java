package timeformat;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Server timestamp formats, made on first use. The comment binding first normalizes a timestamp to
 * three fraction digits and a "+hhmm" offset, so primaryFormat reads "2024-05-01T10:20:30.123+0700";
 * fallbackFormat reads the same without the fraction.
 */
public final class DateFormats {

    public static final Lazy primaryFormat = LazyKt.lazy(() -> new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US));

    public static final Lazy fallbackFormat = LazyKt.lazy(() -> new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US));

    private DateFormats() {
    }
}
