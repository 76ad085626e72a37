package app.util4;

import java.io.IOException;

/** Receives a value that is encoded as a single primitive. */
public interface ValueEncoderContext {
  ValueEncoderContext add(String value) throws IOException;

  ValueEncoderContext add(boolean value) throws IOException;
}
