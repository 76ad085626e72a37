package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Adds no state or behavior; only forwards the message instance to GeneratedMessageLite.Builder.
 */
public final class LiteMessageWrapperS7 extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public LiteMessageWrapperS7(GeneratedMessageLite instance) {
    super(instance);
  }
}
