package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares nothing beyond MessageLiteOrBuilder; LiteMessageWrapperT9 implements it as its type.
 */
public interface MessageOrBuilderU9
    extends MessageLiteOrBuilder {

}
