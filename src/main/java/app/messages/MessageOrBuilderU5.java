package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares nothing beyond MessageLiteOrBuilder; LiteMessageWrapperT5 implements it as its type.
 */
public interface MessageOrBuilderU5
    extends MessageLiteOrBuilder {

}
