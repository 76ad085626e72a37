package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares nothing beyond MessageLiteOrBuilder; LiteMessageWrapperT4 implements it as its type.
 */
public interface MessageOrBuilderU4
    extends MessageLiteOrBuilder {

}
