package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Forwards the instance to GeneratedMessageLite.Builder; typed as MessageOrBuilderU4, which adds no members.
 */
public final class LiteMessageWrapperT4 extends GeneratedMessageLite.Builder
    implements MessageOrBuilderU4 {
  public LiteMessageWrapperT4(GeneratedMessageLite instance) {
    super(instance);
  }
}
