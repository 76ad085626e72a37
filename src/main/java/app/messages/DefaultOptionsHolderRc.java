package app.messages;

import com.google.protobuf.c3_2;
import com.google.protobuf.w5_2;

/**
 * Holds one instance, built once at class initialization and shared by every reader.
 */
public abstract class DefaultOptionsHolderRc {
  /** Shared default for a map with string keys and string values. */
  public static final c3_2 defaultOptions =
      new c3_2(w5_2.STRING, "", w5_2.STRING, "");
}
