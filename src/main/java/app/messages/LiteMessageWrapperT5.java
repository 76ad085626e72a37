package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Forwards the instance to GeneratedMessageLite.Builder; typed as MessageOrBuilderU5, which adds no members.
 */
public final class LiteMessageWrapperT5 extends GeneratedMessageLite.Builder
    implements MessageOrBuilderU5 {
  public LiteMessageWrapperT5(GeneratedMessageLite instance) {
    super(instance);
  }
}
