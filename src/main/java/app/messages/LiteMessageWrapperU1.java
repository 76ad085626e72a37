package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Adds no state or behavior; only forwards the message instance to GeneratedMessageLite.Builder.
 */
public final class LiteMessageWrapperU1 extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public LiteMessageWrapperU1(GeneratedMessageLite instance) {
    super(instance);
  }
}
