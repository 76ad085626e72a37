package app.messages;

import com.google.protobuf.j3_2;

/**
 * Declares nothing beyond j3_2; LiteMessageWrapperPc implements it as its type.
 */
public interface MessageOrBuilderSc
    extends j3_2 {

}
