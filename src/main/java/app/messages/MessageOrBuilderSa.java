package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares nothing beyond MessageLiteOrBuilder; LiteMessageWrapperRa implements it as its type.
 */
public interface MessageOrBuilderSa
    extends MessageLiteOrBuilder {

}
