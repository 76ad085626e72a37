/*
 * Value encoder for two built-in scalar types. Kind 0 writes its value as a JSON string, and any
 * other kind unboxes a Boolean and writes true or false. Both write a bare value through the
 * context.
 */
package app.json.encoder;

import app.util4.ValueEncoder;
import app.util4.ValueEncoderContext;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class StringOrBooleanEncoder implements ValueEncoder {

  public final int kind;

  public StringOrBooleanEncoder(final int kind) {
    this.kind = kind;
  }

  @Override
  public final void encode(@NotNull final Object value, @NotNull final Object ctx) throws IOException {

    switch (this.kind) {
      case 0: {
        final String value2 = (String) value;
        final ValueEncoderContext ctx2 = (ValueEncoderContext) ctx;

        final MapEntryEncoder fallback = JsonEncoderConfig.unsupportedEncoder;
        ctx2.add(value2);

        break;
      }
      default: {
        // Unboxing a null would throw, but encodeValue handles null before any encoder is looked
        // up.
        final boolean value2 = (Boolean) value;
        final ValueEncoderContext ctx2 = (ValueEncoderContext) ctx;

        final MapEntryEncoder fallback = JsonEncoderConfig.unsupportedEncoder;
        ctx2.add(value2);

        break;
      }
    }
  }

}
