package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Forwards the instance to GeneratedMessageLite.Builder; typed as MessageOrBuilderU9, which adds no members.
 */
public final class LiteMessageWrapperT9 extends GeneratedMessageLite.Builder
    implements MessageOrBuilderU9 {
  public LiteMessageWrapperT9(GeneratedMessageLite instance) {
    super(instance);
  }
}
