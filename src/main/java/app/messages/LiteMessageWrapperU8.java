package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.j3_2;
import com.google.protobuf.r1_2;

/**
 * Adds no state or behavior; only forwards the message instance to r1_2.
 */
public final class LiteMessageWrapperU8 extends r1_2
    implements j3_2 {
  public LiteMessageWrapperU8(GeneratedMessageLite instance) {
    super(instance);
  }
}
