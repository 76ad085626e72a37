package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.r1_2;

/**
 * Forwards the instance to r1_2; typed as MessageOrBuilderU4, which adds no members.
 */
public final class LiteMessageWrapperT4 extends r1_2
    implements MessageOrBuilderU4 {
  public LiteMessageWrapperT4(GeneratedMessageLite instance) {
    super(instance);
  }
}
