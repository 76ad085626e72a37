package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Forwards the instance to GeneratedMessageLite.Builder; typed as MessageOrBuilderV3.
 */
public final class LiteMessageWrapperU3 extends GeneratedMessageLite.Builder
    implements MessageOrBuilderV3 {
  public LiteMessageWrapperU3(GeneratedMessageLite instance) {
    super(instance);
  }
}
