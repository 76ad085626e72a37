package livekit;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import messages.PhoneNumberBuilder;
import messages.UpdatePhoneNumberResponseBuilder;

public final class LivekitPhoneNumber$UpdatePhoneNumberResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    public static final int PHONE_NUMBER_FIELD_NUMBER = 1;
    private static final LivekitPhoneNumber$UpdatePhoneNumberResponse DEFAULT_INSTANCE = new LivekitPhoneNumber$UpdatePhoneNumberResponse();
    private LivekitPhoneNumber$PhoneNumber phoneNumber_;
    
    static {
        GeneratedMessageLite.registerDefaultInstance(LivekitPhoneNumber$UpdatePhoneNumberResponse.class, DEFAULT_INSTANCE);
    }
    
    private LivekitPhoneNumber$UpdatePhoneNumberResponse() {
    }
    
    // Accessors used by the builder to reach the private mutators.
    public static void access$9300(LivekitPhoneNumber$UpdatePhoneNumberResponse response, LivekitPhoneNumber$PhoneNumber number) {
        response.setPhoneNumber(number);
    }
    
    public static void access$9400(LivekitPhoneNumber$UpdatePhoneNumberResponse response, LivekitPhoneNumber$PhoneNumber number) {
        response.mergePhoneNumber(number);
    }
    
    public static void access$9500(LivekitPhoneNumber$UpdatePhoneNumberResponse response) {
        response.clearPhoneNumber();
    }
    
    private void clearPhoneNumber() {
        phoneNumber_ = null;
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    private void mergePhoneNumber(LivekitPhoneNumber$PhoneNumber value) {
        value.getClass();
        LivekitPhoneNumber$PhoneNumber current = phoneNumber_;
        if (current != null && current != LivekitPhoneNumber$PhoneNumber.getDefaultInstance()) {
            PhoneNumberBuilder builder = LivekitPhoneNumber$PhoneNumber.newBuilder(phoneNumber_);
            builder.mergeFrom(value);
            phoneNumber_ = builder.buildPartial();
        }
        else {
            phoneNumber_ = value;
        }
    }
    
    public static UpdatePhoneNumberResponseBuilder newBuilder() {
        return (UpdatePhoneNumberResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberResponse parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    
    private void setPhoneNumber(LivekitPhoneNumber$PhoneNumber value) {
        value.getClass();
        phoneNumber_ = value;
    }
    
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LivekitPhoneNumber$UpdatePhoneNumberResponse();
            }
            case NEW_BUILDER: {
                return new UpdatePhoneNumberResponseBuilder(DEFAULT_INSTANCE);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objectsToStringify = {"phoneNumber_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", objectsToStringify);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitPhoneNumber$UpdatePhoneNumberResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
    
    public LivekitPhoneNumber$PhoneNumber getPhoneNumber() {
        LivekitPhoneNumber$PhoneNumber current = phoneNumber_;
        if (current == null) {
            current = LivekitPhoneNumber$PhoneNumber.getDefaultInstance();
        }
        return current;
    }
    
    public boolean hasPhoneNumber() {
        if (phoneNumber_ != null) {
            return true;
        }
        return false;
    }
    
    public static UpdatePhoneNumberResponseBuilder newBuilder(LivekitPhoneNumber$UpdatePhoneNumberResponse prototype) {
        return (UpdatePhoneNumberResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
