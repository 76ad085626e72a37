package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.r1_2;

/**
 * Forwards the instance to r1_2; typed as MessageOrBuilderU5, which adds no members.
 */
public final class LiteMessageWrapperT5 extends r1_2
    implements MessageOrBuilderU5 {
  public LiteMessageWrapperT5(GeneratedMessageLite instance) {
    super(instance);
  }
}
