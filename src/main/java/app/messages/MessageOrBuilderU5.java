package app.messages;

import com.google.protobuf.j3_2;

/**
 * Declares nothing beyond j3_2; LiteMessageWrapperT5 implements it as its type.
 */
public interface MessageOrBuilderU5
    extends j3_2 {

}
