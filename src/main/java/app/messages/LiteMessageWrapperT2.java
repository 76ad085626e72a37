package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Forwards the instance to GeneratedMessageLite.Builder; typed as MessageOrBuilderU2, which adds no members.
 */
public final class LiteMessageWrapperT2 extends GeneratedMessageLite.Builder
    implements MessageOrBuilderU2 {
  public LiteMessageWrapperT2(GeneratedMessageLite instance) {
    super(instance);
  }
}
