package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Forwards the instance to GeneratedMessageLite.Builder; typed as MessageOrBuilderR0, which adds no members.
 */
public final class LiteMessageWrapperQ0 extends GeneratedMessageLite.Builder
    implements MessageOrBuilderR0 {
  public LiteMessageWrapperQ0(GeneratedMessageLite instance) {
    super(instance);
  }
}
