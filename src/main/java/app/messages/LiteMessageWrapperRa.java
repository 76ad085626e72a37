package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Forwards the instance to GeneratedMessageLite.Builder; typed as MessageOrBuilderSa, which adds no members.
 */
public final class LiteMessageWrapperRa extends GeneratedMessageLite.Builder
    implements MessageOrBuilderSa {
  public LiteMessageWrapperRa(GeneratedMessageLite instance) {
    super(instance);
  }
}
