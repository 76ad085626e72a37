package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares nothing beyond MessageLiteOrBuilder; LiteMessageWrapperT2 implements it as its type.
 */
public interface MessageOrBuilderU2
    extends MessageLiteOrBuilder {

}
