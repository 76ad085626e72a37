package livekit;

import com.google.protobuf.AbstractMessageLite;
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

import messages.UpdatePhoneNumberRequestBuilder;

public final class LivekitPhoneNumber$UpdatePhoneNumberRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int PHONE_NUMBER_FIELD_NUMBER = 2;
    public static final int SIP_DISPATCH_RULE_ID_FIELD_NUMBER = 3;
    private static final LivekitPhoneNumber$UpdatePhoneNumberRequest DEFAULT_INSTANCE = new LivekitPhoneNumber$UpdatePhoneNumberRequest();
    private String id_ = "";
    private String phoneNumber_ = "";
    private String sipDispatchRuleId_ = "";
    
    static {
        GeneratedMessageLite.registerDefaultInstance(LivekitPhoneNumber$UpdatePhoneNumberRequest.class, DEFAULT_INSTANCE);
    }
    
    private LivekitPhoneNumber$UpdatePhoneNumberRequest() {
    }
    
    // Accessors used by the builder to reach the private mutators.
    public static void access$8200(LivekitPhoneNumber$UpdatePhoneNumberRequest request, String value) {
        request.setId(value);
    }
    
    public static void access$8300(LivekitPhoneNumber$UpdatePhoneNumberRequest request) {
        request.clearId();
    }
    
    public static void access$8400(LivekitPhoneNumber$UpdatePhoneNumberRequest request, ByteString value) {
        request.setIdBytes(value);
    }
    
    public static void access$8500(LivekitPhoneNumber$UpdatePhoneNumberRequest request, String value) {
        request.setPhoneNumber(value);
    }
    
    public static void access$8600(LivekitPhoneNumber$UpdatePhoneNumberRequest request) {
        request.clearPhoneNumber();
    }
    
    public static void access$8700(LivekitPhoneNumber$UpdatePhoneNumberRequest request, ByteString value) {
        request.setPhoneNumberBytes(value);
    }
    
    public static void access$8800(LivekitPhoneNumber$UpdatePhoneNumberRequest request, String value) {
        request.setSipDispatchRuleId(value);
    }
    
    public static void access$8900(LivekitPhoneNumber$UpdatePhoneNumberRequest request) {
        request.clearSipDispatchRuleId();
    }
    
    public static void access$9000(LivekitPhoneNumber$UpdatePhoneNumberRequest request, ByteString value) {
        request.setSipDispatchRuleIdBytes(value);
    }
    
    private void clearId() {
        id_ = getDefaultInstance().getId();
    }
    
    private void clearPhoneNumber() {
        phoneNumber_ = getDefaultInstance().getPhoneNumber();
    }
    
    private void clearSipDispatchRuleId() {
        sipDispatchRuleId_ = getDefaultInstance().getSipDispatchRuleId();
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    public static UpdatePhoneNumberRequestBuilder newBuilder() {
        return (UpdatePhoneNumberRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    
    private void setId(String value) {
        value.getClass();
        id_ = value;
    }
    
    private void setIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();
    }
    
    private void setPhoneNumber(String value) {
        value.getClass();
        phoneNumber_ = value;
    }
    
    private void setPhoneNumberBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        phoneNumber_ = value.toStringUtf8();
    }
    
    private void setSipDispatchRuleId(String value) {
        value.getClass();
        sipDispatchRuleId_ = value;
    }
    
    private void setSipDispatchRuleIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        sipDispatchRuleId_ = value.toStringUtf8();
    }
    
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LivekitPhoneNumber$UpdatePhoneNumberRequest();
            }
            case NEW_BUILDER: {
                return new UpdatePhoneNumberRequestBuilder(DEFAULT_INSTANCE);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objectsToStringify = {"id_", "phoneNumber_", "sipDispatchRuleId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208", objectsToStringify);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitPhoneNumber$UpdatePhoneNumberRequest.class) {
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
    
    public String getId() {
        return id_;
    }
    
    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(id_);
    }
    
    public String getPhoneNumber() {
        return phoneNumber_;
    }
    
    public ByteString getPhoneNumberBytes() {
        return ByteString.copyFromUtf8(phoneNumber_);
    }
    
    public String getSipDispatchRuleId() {
        return sipDispatchRuleId_;
    }
    
    public ByteString getSipDispatchRuleIdBytes() {
        return ByteString.copyFromUtf8(sipDispatchRuleId_);
    }
    
    public static UpdatePhoneNumberRequestBuilder newBuilder(LivekitPhoneNumber$UpdatePhoneNumberRequest prototype) {
        return (UpdatePhoneNumberRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    
    public static LivekitPhoneNumber$UpdatePhoneNumberRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
