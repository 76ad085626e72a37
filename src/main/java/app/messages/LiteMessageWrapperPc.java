package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.r1_2;

/**
 * Forwards the instance to r1_2; typed as MessageOrBuilderSc, which adds no members.
 */
public final class LiteMessageWrapperPc extends r1_2
    implements MessageOrBuilderSc {
  public LiteMessageWrapperPc(GeneratedMessageLite instance) {
    super(instance);
  }
}
