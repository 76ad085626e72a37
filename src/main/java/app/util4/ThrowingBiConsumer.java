package app.util4;

import java.io.IOException;

/** Like BiConsumer but can throw an IOException. */
public interface ThrowingBiConsumer {
  /** Applies this function to the arguments. */
  void accept(Object t, Object u) throws IOException;
}
