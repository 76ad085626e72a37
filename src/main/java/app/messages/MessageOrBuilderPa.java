package app.messages;

/**
 * Declares nothing beyond MessageLiteOrBuilder; LiteMessageWrapperPa implements it as its type.
 */
public interface MessageOrBuilderPa
    extends com.google.protobuf.MessageLiteOrBuilder {

}
