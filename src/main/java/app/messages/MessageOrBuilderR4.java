package app.messages;

import com.google.protobuf.j3_2;

/**
 * Declares nothing beyond j3_2; LiteMessageWrapperQ4 implements it as its type.
 */
public interface MessageOrBuilderR4
    extends j3_2 {

}
