package app.messages;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

/**
 * Holds one instance, built once at class initialization and shared by every reader.
 */
public abstract class DefaultOptionsHolderPd {
  /** Shared default for a map with string keys and string values. */
  public static final MapEntryLite defaultOptions =
      MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
}
