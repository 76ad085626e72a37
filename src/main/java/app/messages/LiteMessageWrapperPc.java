package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Forwards the instance to GeneratedMessageLite.Builder; typed as MessageOrBuilderSc, which adds no members.
 */
public final class LiteMessageWrapperPc extends GeneratedMessageLite.Builder
    implements MessageOrBuilderSc {
  public LiteMessageWrapperPc(GeneratedMessageLite instance) {
    super(instance);
  }
}
