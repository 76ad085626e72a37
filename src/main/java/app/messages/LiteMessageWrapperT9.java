package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.r1_2;

/**
 * Forwards the instance to r1_2; typed as MessageOrBuilderU9, which adds no members.
 */
public final class LiteMessageWrapperT9 extends r1_2
    implements MessageOrBuilderU9 {
  public LiteMessageWrapperT9(GeneratedMessageLite instance) {
    super(instance);
  }
}
