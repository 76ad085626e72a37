package livekit;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import messages.GetPhoneNumberRequestBuilder;

public final class LivekitPhoneNumber$GetPhoneNumberRequest extends GeneratedMessageLite<LivekitPhoneNumber$GetPhoneNumberRequest, GetPhoneNumberRequestBuilder> implements MessageLiteOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    private static final LivekitPhoneNumber$GetPhoneNumberRequest DEFAULT_INSTANCE;
    public static final int PHONE_NUMBER_FIELD_NUMBER = 2;
    private static volatile Parser<LivekitPhoneNumber$GetPhoneNumberRequest> PARSER;
    private String id_ = "";
    private String phoneNumber_ = "";

    private LivekitPhoneNumber$GetPhoneNumberRequest() {
    }

    // Accessors used by the builder to reach the private setters
    public static void access$6900(LivekitPhoneNumber$GetPhoneNumberRequest request, String value) {
        request.setId(value);
    }

    public static void access$7000(LivekitPhoneNumber$GetPhoneNumberRequest request) {
        request.clearId();
    }

    public static void access$7100(LivekitPhoneNumber$GetPhoneNumberRequest request, ByteString value) {
        request.setIdBytes(value);
    }

    public static void access$7200(LivekitPhoneNumber$GetPhoneNumberRequest request, String value) {
        request.setPhoneNumber(value);
    }

    public static void access$7300(LivekitPhoneNumber$GetPhoneNumberRequest request) {
        request.clearPhoneNumber();
    }

    public static void access$7400(LivekitPhoneNumber$GetPhoneNumberRequest request, ByteString value) {
        request.setPhoneNumberBytes(value);
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    private void clearPhoneNumber() {
        this.phoneNumber_ = getDefaultInstance().getPhoneNumber();
    }

    public static LivekitPhoneNumber$GetPhoneNumberRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetPhoneNumberRequestBuilder newBuilder() {
        return (GetPhoneNumberRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LivekitPhoneNumber$GetPhoneNumberRequest parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$GetPhoneNumberRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<LivekitPhoneNumber$GetPhoneNumberRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setId(String value) {
        if (value != null) {
            this.id_ = value;
            return;
        }
        throw null;
    }

    private void setIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.id_ = value.toStringUtf8();
    }

    private void setPhoneNumber(String value) {
        if (value != null) {
            this.phoneNumber_ = value;
            return;
        }
        throw null;
    }

    private void setPhoneNumberBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.phoneNumber_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Object[] objArr;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitPhoneNumber$GetPhoneNumberRequest();
            case NEW_BUILDER:
                return new GetPhoneNumberRequestBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                objArr = new Object[]{"id_", "phoneNumber_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivekitPhoneNumber$GetPhoneNumberRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitPhoneNumber$GetPhoneNumberRequest.class) {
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

    public String getId() {
        return this.id_;
    }

    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    public String getPhoneNumber() {
        return this.phoneNumber_;
    }

    public ByteString getPhoneNumberBytes() {
        return ByteString.copyFromUtf8(this.phoneNumber_);
    }

    public static GetPhoneNumberRequestBuilder newBuilder(LivekitPhoneNumber$GetPhoneNumberRequest prototype) {
        return (GetPhoneNumberRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LivekitPhoneNumber$GetPhoneNumberRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitPhoneNumber$GetPhoneNumberRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$GetPhoneNumberRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$GetPhoneNumberRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$GetPhoneNumberRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitPhoneNumber$GetPhoneNumberRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitPhoneNumber$GetPhoneNumberRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$GetPhoneNumberRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitPhoneNumber$GetPhoneNumberRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitPhoneNumber$GetPhoneNumberRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        LivekitPhoneNumber$GetPhoneNumberRequest livekitPhoneNumber$GetPhoneNumberRequest = new LivekitPhoneNumber$GetPhoneNumberRequest();
        DEFAULT_INSTANCE = livekitPhoneNumber$GetPhoneNumberRequest;
        GeneratedMessageLite.registerDefaultInstance(LivekitPhoneNumber$GetPhoneNumberRequest.class, livekitPhoneNumber$GetPhoneNumberRequest);
    }
}
