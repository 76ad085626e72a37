package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.r1_2;

/**
 * Forwards the instance to r1_2; typed as MessageOrBuilderR4, which adds no members.
 */
public final class LiteMessageWrapperQ4 extends r1_2
    implements MessageOrBuilderR4 {
  public LiteMessageWrapperQ4(GeneratedMessageLite instance) {
    super(instance);
  }
}
