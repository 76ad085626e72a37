package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.r1_2;

/**
 * Forwards the instance to r1_2; typed as MessageOrBuilderR0, which adds no members.
 */
public final class LiteMessageWrapperQ0 extends r1_2
    implements MessageOrBuilderR0 {
  public LiteMessageWrapperQ0(GeneratedMessageLite instance) {
    super(instance);
  }
}
