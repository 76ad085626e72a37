/*
 * Object encoder whose kind selects its behaviour. Kind 1 writes a Map.Entry as an object with key
 * and value fields. Every other kind, including the 0 used as the default fallback, throws
 * EncodingException naming the value's canonical class name.
 */
package app.json.encoder;

import app.fields.MapEntryFields;
import app.util4.EncodingException;
import app.util4.ObjectEncoder;
import app.util4.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class MapEntryEncoder implements ObjectEncoder {

  public final int kind;

  public MapEntryEncoder(final int kind) {
    this.kind = kind;
  }

  @Override
  public final void encode(@NotNull final Object value, @NotNull final Object ctx) throws IOException {

    switch (this.kind) {
      case 0: {
        final MapEntryEncoder fallback = JsonEncoderConfig.unsupportedEncoder;
        // getCanonicalName returns null for anonymous and local classes, so the message then ends
        // in "null".
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
      }

      case 1:
        final Map.Entry entry = (Map.Entry) value;
        final ObjectEncoderContext ctx2 = (ObjectEncoderContext) ctx;

        // Both fields go through the Object overload, so their values get full type dispatch and
        // null handling.
        ctx2.add(MapEntryFields.KEY, entry.getKey());
        ctx2.add(MapEntryFields.VALUE, entry.getValue());

        break;
      default:
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
  }

}
