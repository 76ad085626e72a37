/*
 * Declares nothing beyond MessageLiteOrBuilder, so implementers owe only its protobuf lite
 * methods.
 */
package app.messages;

public interface AgentSecretOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
