package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.r1_2;

/**
 * Forwards the instance to r1_2; typed as MessageOrBuilderU0, which adds no members.
 */
public final class LiteMessageWrapperT0 extends r1_2
    implements MessageOrBuilderU0 {
  public LiteMessageWrapperT0(GeneratedMessageLite instance) {
    super(instance);
  }
}
