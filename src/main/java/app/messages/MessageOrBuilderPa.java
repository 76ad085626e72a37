package app.messages;

/**
 * Declares nothing beyond j3_2; LiteMessageWrapperPa implements it as its type.
 */
public interface MessageOrBuilderPa
    extends com.google.protobuf.j3_2 {

}
