package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Forwards the instance to GeneratedMessageLite.Builder; typed as MessageOrBuilderU0, which adds no members.
 */
public final class LiteMessageWrapperT0 extends GeneratedMessageLite.Builder
    implements MessageOrBuilderU0 {
  public LiteMessageWrapperT0(GeneratedMessageLite instance) {
    super(instance);
  }
}
