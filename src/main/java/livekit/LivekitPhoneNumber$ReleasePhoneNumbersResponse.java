/*
 * A protocol-buffer lite message that declares no fields, so every instance carries only what the
 * runtime keeps for unknown fields. The static block builds one default instance and registers it,
 * and every parse method and builder starts from that template by delegating to
 * GeneratedMessageLite. The runtime calls dynamicMethod to get new instances, builders, schema
 * info and the shared parser. Every static method reads DEFAULT_INSTANCE, so class initialization
 * must finish first.
 */
package livekit;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import messages.ReleasePhoneNumbersResponseBuilder;

public final class LivekitPhoneNumber$ReleasePhoneNumbersResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Shared empty template, assigned once in the static block; parse calls use it to learn the
     * message type.
     */
    private static final LivekitPhoneNumber$ReleasePhoneNumbersResponse DEFAULT_INSTANCE;
    /**
     * Created lazily under GET_PARSER; volatile so the double-checked read below sees a fully
     * built parser.
     */
    private static volatile Parser PARSER;

    /**
     * Private so instances come only from the static block and from NEW_MUTABLE_INSTANCE.
     */
    private LivekitPhoneNumber$ReleasePhoneNumbersResponse() {
    }

    public static LivekitPhoneNumber$ReleasePhoneNumbersResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * createBuilder reaches dynamicMethod with NEW_BUILDER, and that case returns this builder
     * type, so the cast holds.
     */
    public static ReleasePhoneNumbersResponseBuilder newBuilder() {
        return (ReleasePhoneNumbersResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream.
     */
    public static LivekitPhoneNumber$ReleasePhoneNumbersResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitPhoneNumber$ReleasePhoneNumbersResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    /**
     * getParserForType asks dynamicMethod for GET_PARSER, so every call returns the same lazily
     * built PARSER.
     */
    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Dispatch hook the lite runtime uses instead of reflection; arg0 and arg1 are ignored by
     * every case here.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitPhoneNumber$ReleasePhoneNumbersResponse();
            case NEW_BUILDER:
                return new ReleasePhoneNumbersResponseBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                // Null stands where the array of field names goes, since the message declares no
                // fields to bind.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The first read skips the lock once a parser exists, and the recheck inside the
                // class lock means two racing threads still create only one parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitPhoneNumber$ReleasePhoneNumbersResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // One means initialized; with no required fields the answer is fixed.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing to store, because the initialized state is never computed.
                return null;
            default:
                // Any MethodToInvoke constant not handled above fails loudly rather than returning
                // null.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * The builder starts with the prototype's contents merged in, so changes made through it build
     * a new message.
     */
    public static ReleasePhoneNumbersResponseBuilder newBuilder(LivekitPhoneNumber$ReleasePhoneNumbersResponse prototype) {
        return (ReleasePhoneNumbersResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * The registry is passed through for extension lookup during parsing.
     */
    public static LivekitPhoneNumber$ReleasePhoneNumbersResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitPhoneNumber$ReleasePhoneNumbersResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static LivekitPhoneNumber$ReleasePhoneNumbersResponse parseFrom(com.google.protobuf.ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static LivekitPhoneNumber$ReleasePhoneNumbersResponse parseFrom(com.google.protobuf.ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static LivekitPhoneNumber$ReleasePhoneNumbersResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$ReleasePhoneNumbersResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$ReleasePhoneNumbersResponse parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitPhoneNumber$ReleasePhoneNumbersResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static LivekitPhoneNumber$ReleasePhoneNumbersResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$ReleasePhoneNumbersResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        // DEFAULT_INSTANCE is set before registration, so the runtime can find the default by
        // class as soon as it is registered.
        LivekitPhoneNumber$ReleasePhoneNumbersResponse defaultInstance = new LivekitPhoneNumber$ReleasePhoneNumbersResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LivekitPhoneNumber$ReleasePhoneNumbersResponse.class, defaultInstance);
    }
}
