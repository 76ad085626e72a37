package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds no state or behavior; only forwards the message instance to GeneratedMessageLite.Builder.
 */
public final class LiteMessageWrapperQd extends GeneratedMessageLite.Builder
    implements com.google.protobuf.MessageLiteOrBuilder {
  public LiteMessageWrapperQd(GeneratedMessageLite instance) {
    super(instance);
  }
}
