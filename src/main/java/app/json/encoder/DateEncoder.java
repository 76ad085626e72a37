package app.json.encoder;

import app.util4.ValueEncoder;
import app.util4.ValueEncoderContext;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

/**
 * Writes a Date as an RFC 3339 string in UTC with milliseconds, for example
 * "2024-01-31T12:00:00.000Z".
 */
public final class DateEncoder implements ValueEncoder {

  public final DateFormat format;

  public DateEncoder() {
    this.format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    this.format.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  @Override
  public final void encode(@NotNull final Object value, @NotNull final Object ctx) throws IOException {
    final String text;
    // SimpleDateFormat is not thread-safe, so calls on the shared instance are serialized.
    synchronized (this.format) {
      text = this.format.format((Date) value);
    }
    ((ValueEncoderContext) ctx).add(text);
  }
}
