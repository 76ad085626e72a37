package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.r1_2;

/**
 * Forwards the instance to r1_2; typed as MessageOrBuilderU2, which adds no members.
 */
public final class LiteMessageWrapperT2 extends r1_2
    implements MessageOrBuilderU2 {
  public LiteMessageWrapperT2(GeneratedMessageLite instance) {
    super(instance);
  }
}
