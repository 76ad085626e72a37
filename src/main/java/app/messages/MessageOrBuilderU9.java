package app.messages;

import com.google.protobuf.j3_2;

/**
 * Declares nothing beyond j3_2; LiteMessageWrapperT9 implements it as its type.
 */
public interface MessageOrBuilderU9
    extends j3_2 {

}
