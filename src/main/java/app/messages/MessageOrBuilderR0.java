package app.messages;

/**
 * Declares nothing beyond MessageLiteOrBuilder; LiteMessageWrapperQ0 implements it as its type.
 */
public interface MessageOrBuilderR0
    extends com.google.protobuf.MessageLiteOrBuilder {

}
