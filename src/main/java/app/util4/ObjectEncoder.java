package app.util4;

import java.io.IOException;

/** Writes a value as an object; ctx is the ObjectEncoderContext to add its fields to. */
public interface ObjectEncoder {
  void encode(Object value, Object ctx) throws IOException;
}
