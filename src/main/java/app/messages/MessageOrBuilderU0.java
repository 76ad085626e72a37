package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares nothing beyond MessageLiteOrBuilder; LiteMessageWrapperT0 implements it as its type.
 */
public interface MessageOrBuilderU0
    extends MessageLiteOrBuilder {

}
