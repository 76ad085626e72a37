package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares nothing beyond MessageLiteOrBuilder; LiteMessageWrapperPc implements it as its type.
 */
public interface MessageOrBuilderSc
    extends MessageLiteOrBuilder {

}
