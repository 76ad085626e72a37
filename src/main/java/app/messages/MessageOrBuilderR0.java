package app.messages;

/**
 * Declares nothing beyond j3_2; LiteMessageWrapperQ0 implements it as its type.
 */
public interface MessageOrBuilderR0
    extends com.google.protobuf.j3_2 {

}
