package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds no state or behavior; only forwards the message instance to GeneratedMessageLite.Builder.
 */
public final class LiteMessageWrapperQ8 extends GeneratedMessageLite.Builder
    implements com.google.protobuf.MessageLiteOrBuilder {
  public LiteMessageWrapperQ8(GeneratedMessageLite instance) {
    super(instance);
  }
}
