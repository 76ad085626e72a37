package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import app.messages.SettingsParamBuilder;
import app.messages.SettingsParamOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code SettingsParam}
 */
public final class LivekitCloudAgent$SettingsParam extends
        com.google.protobuf.GeneratedMessageLite<
                LivekitCloudAgent$SettingsParam, SettingsParamBuilder> implements
        SettingsParamOrBuilder {
    private LivekitCloudAgent$SettingsParam() {
        name_ = "";
        value_ = "";
    }

    public static final int NAME_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 2;
    private static final LivekitCloudAgent$SettingsParam DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String name_;
    private String value_;

    // Static entry points to the private mutators.
    public static void access$32100(LivekitCloudAgent$SettingsParam message, String value) {
        message.setName(value);
    }

    public static void access$32200(LivekitCloudAgent$SettingsParam message) {
        message.clearName();
    }

    public static void access$32300(LivekitCloudAgent$SettingsParam message, com.google.protobuf.ByteString bytes) {
        message.setNameBytes(bytes);
    }

    public static void access$32400(LivekitCloudAgent$SettingsParam message, String value) {
        message.setValue(value);
    }

    public static void access$32500(LivekitCloudAgent$SettingsParam message) {
        message.clearValue();
    }

    public static void access$32600(LivekitCloudAgent$SettingsParam message, com.google.protobuf.ByteString bytes) {
        message.setValueBytes(bytes);
    }

    /**
     * Protobuf field {@code name = 1;}
     * @return name
     */
    public String getName() {
        return name_;
    }

    /**
     * Protobuf field {@code name = 1;}
     * @return name
     */
    public com.google.protobuf.ByteString getNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }

    /**
     * Protobuf field {@code name = 1;}
     * @param name
     */
    private void setName(String name) {
        name.getClass();
        this.name_ = name;
    }

    /**
     * Protobuf field {@code name = 1;}
     */
    private void clearName() {
        name_ = getDefaultInstance().getName();
    }

    /**
     * Protobuf field {@code name = 1;}
     * @param byteString
     */
    private void setNameBytes(com.google.protobuf.ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        name_ = byteString.toStringUtf8();
    }

    /**
     * Protobuf field {@code value = 2;}
     * @return value
     */
    public String getValue() {
        return value_;
    }

    /**
     * Protobuf field {@code value = 2;}
     * @return value
     */
    public com.google.protobuf.ByteString getValueBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(value_);
    }

    /**
     * Protobuf field {@code value = 2;}
     * @param value
     */
    private void setValue(String value) {
        value.getClass();
        this.value_ = value;
    }

    /**
     * Protobuf field {@code value = 2;}
     */
    private void clearValue() {
        value_ = getDefaultInstance().getValue();
    }

    /**
     * Protobuf field {@code value = 2;}
     * @param byteString
     */
    private void setValueBytes(com.google.protobuf.ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        value_ = byteString.toStringUtf8();
    }

    public static SettingsParamBuilder newBuilder() {
        return (SettingsParamBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LivekitCloudAgent$SettingsParam();
            }
            case NEW_BUILDER: {
                return new SettingsParamBuilder(DEFAULT_INSTANCE);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "name_",
                        "value_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitCloudAgent$SettingsParam.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
        }
        throw new UnsupportedOperationException();
    }


    static {
        DEFAULT_INSTANCE = new LivekitCloudAgent$SettingsParam();
        GeneratedMessageLite.registerDefaultInstance(LivekitCloudAgent$SettingsParam.class, DEFAULT_INSTANCE);
    }

    public static LivekitCloudAgent$SettingsParam getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitCloudAgent$SettingsParam parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitCloudAgent$SettingsParam parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SettingsParamBuilder newBuilder(LivekitCloudAgent$SettingsParam prototype) {
        return (SettingsParamBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
