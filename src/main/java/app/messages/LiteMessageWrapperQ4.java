package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Forwards the instance to GeneratedMessageLite.Builder; typed as MessageOrBuilderR4, which adds no members.
 */
public final class LiteMessageWrapperQ4 extends GeneratedMessageLite.Builder
    implements MessageOrBuilderR4 {
  public LiteMessageWrapperQ4(GeneratedMessageLite instance) {
    super(instance);
  }
}
