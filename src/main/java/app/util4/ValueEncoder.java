package app.util4;

import java.io.IOException;

/** Writes a value as a primitive; ctx is the ValueEncoderContext to add it to. */
public interface ValueEncoder {
  void encode(Object value, Object ctx) throws IOException;
}
