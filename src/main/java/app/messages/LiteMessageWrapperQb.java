package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds no state or behavior; only forwards the message instance to GeneratedMessageLite.Builder.
 */
public final class LiteMessageWrapperQb extends GeneratedMessageLite.Builder
    implements com.google.protobuf.MessageLiteOrBuilder {
  public LiteMessageWrapperQb(GeneratedMessageLite instance) {
    super(instance);
  }
}
