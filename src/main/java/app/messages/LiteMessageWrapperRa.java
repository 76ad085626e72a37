package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.r1_2;

/**
 * Forwards the instance to r1_2; typed as MessageOrBuilderSa, which adds no members.
 */
public final class LiteMessageWrapperRa extends r1_2
    implements MessageOrBuilderSa {
  public LiteMessageWrapperRa(GeneratedMessageLite instance) {
    super(instance);
  }
}
