package app.messages;

import com.google.protobuf.j3_2;

/**
 * Declares nothing beyond j3_2; LiteMessageWrapperRa implements it as its type.
 */
public interface MessageOrBuilderSa
    extends j3_2 {

}
