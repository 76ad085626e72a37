package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares nothing beyond MessageLiteOrBuilder; LiteMessageWrapperQ4 implements it as its type.
 */
public interface MessageOrBuilderR4
    extends MessageLiteOrBuilder {

}
