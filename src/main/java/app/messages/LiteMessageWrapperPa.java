package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Forwards the instance to GeneratedMessageLite.Builder; typed as MessageOrBuilderPa, which adds no members.
 */
public final class LiteMessageWrapperPa extends GeneratedMessageLite.Builder
    implements MessageOrBuilderPa {
  public LiteMessageWrapperPa(GeneratedMessageLite instance) {
    super(instance);
  }
}
