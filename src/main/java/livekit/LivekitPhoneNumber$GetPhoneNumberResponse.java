package livekit;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import messages.PhoneNumberBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import messages.GetPhoneNumberResponseBuilder;

public final class LivekitPhoneNumber$GetPhoneNumberResponse extends GeneratedMessageLite<LivekitPhoneNumber$GetPhoneNumberResponse, GetPhoneNumberResponseBuilder> implements MessageLiteOrBuilder {
    private static final LivekitPhoneNumber$GetPhoneNumberResponse DEFAULT_INSTANCE;
    private static volatile Parser<LivekitPhoneNumber$GetPhoneNumberResponse> PARSER;
    public static final int PHONE_NUMBER_FIELD_NUMBER = 1;
    private LivekitPhoneNumber$PhoneNumber phoneNumber_;

    private LivekitPhoneNumber$GetPhoneNumberResponse() {
    }

    // Accessors used by the builder to reach the private setters
    public static void access$7700(LivekitPhoneNumber$GetPhoneNumberResponse response,
            LivekitPhoneNumber$PhoneNumber number) {
        response.setPhoneNumber(number);
    }

    public static void access$7800(LivekitPhoneNumber$GetPhoneNumberResponse response,
            LivekitPhoneNumber$PhoneNumber number) {
        response.mergePhoneNumber(number);
    }

    public static void access$7900(LivekitPhoneNumber$GetPhoneNumberResponse response) {
        response.clearPhoneNumber();
    }

    private void clearPhoneNumber() {
        this.phoneNumber_ = null;
    }

    public static LivekitPhoneNumber$GetPhoneNumberResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergePhoneNumber(LivekitPhoneNumber$PhoneNumber value) {
        if (value != null) {
            LivekitPhoneNumber$PhoneNumber livekitPhoneNumber$PhoneNumber = this.phoneNumber_;
            if (livekitPhoneNumber$PhoneNumber == null || livekitPhoneNumber$PhoneNumber == LivekitPhoneNumber$PhoneNumber.getDefaultInstance()) {
                this.phoneNumber_ = value;
            } else {
                PhoneNumberBuilder builder = LivekitPhoneNumber$PhoneNumber.newBuilder(this.phoneNumber_);
                builder.mergeFrom(value);
                this.phoneNumber_ = builder.buildPartial();
            }
        } else {
            throw null;
        }
    }

    public static GetPhoneNumberResponseBuilder newBuilder() {
        return (GetPhoneNumberResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LivekitPhoneNumber$GetPhoneNumberResponse parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$GetPhoneNumberResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<LivekitPhoneNumber$GetPhoneNumberResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setPhoneNumber(LivekitPhoneNumber$PhoneNumber value) {
        if (value != null) {
            this.phoneNumber_ = value;
            return;
        }
        throw null;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Object[] objArr;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitPhoneNumber$GetPhoneNumberResponse();
            case NEW_BUILDER:
                return new GetPhoneNumberResponseBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                objArr = new Object[]{"phoneNumber_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivekitPhoneNumber$GetPhoneNumberResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitPhoneNumber$GetPhoneNumberResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public LivekitPhoneNumber$PhoneNumber getPhoneNumber() {
        LivekitPhoneNumber$PhoneNumber livekitPhoneNumber$PhoneNumber = this.phoneNumber_;
        return livekitPhoneNumber$PhoneNumber == null ? LivekitPhoneNumber$PhoneNumber.getDefaultInstance() : livekitPhoneNumber$PhoneNumber;
    }

    public boolean hasPhoneNumber() {
        return this.phoneNumber_ != null;
    }

    public static GetPhoneNumberResponseBuilder newBuilder(LivekitPhoneNumber$GetPhoneNumberResponse prototype) {
        return (GetPhoneNumberResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LivekitPhoneNumber$GetPhoneNumberResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitPhoneNumber$GetPhoneNumberResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$GetPhoneNumberResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$GetPhoneNumberResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$GetPhoneNumberResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$GetPhoneNumberResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$GetPhoneNumberResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$GetPhoneNumberResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitPhoneNumber$GetPhoneNumberResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$GetPhoneNumberResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        LivekitPhoneNumber$GetPhoneNumberResponse livekitPhoneNumber$GetPhoneNumberResponse = new LivekitPhoneNumber$GetPhoneNumberResponse();
        DEFAULT_INSTANCE = livekitPhoneNumber$GetPhoneNumberResponse;
        GeneratedMessageLite.registerDefaultInstance(LivekitPhoneNumber$GetPhoneNumberResponse.class, livekitPhoneNumber$GetPhoneNumberResponse);
    }
}
