package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.r1_2;

/**
 * Forwards the instance to r1_2; typed as MessageOrBuilderV3.
 */
public final class LiteMessageWrapperU3 extends r1_2
    implements MessageOrBuilderV3 {
  public LiteMessageWrapperU3(GeneratedMessageLite instance) {
    super(instance);
  }
}
