package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.r1_2;

/**
 * Forwards the instance to r1_2; typed as MessageOrBuilderPa, which adds no members.
 */
public final class LiteMessageWrapperPa extends r1_2
    implements MessageOrBuilderPa {
  public LiteMessageWrapperPa(GeneratedMessageLite instance) {
    super(instance);
  }
}
