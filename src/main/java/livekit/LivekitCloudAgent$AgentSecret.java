package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import app.messages.AgentSecretBuilder;
import app.messages.AgentSecretOrBuilder;

public final class LivekitCloudAgent$AgentSecret extends GeneratedMessageLite<LivekitCloudAgent$AgentSecret, AgentSecretBuilder> implements AgentSecretOrBuilder {
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 2;
    private static final LivekitCloudAgent$AgentSecret DEFAULT_INSTANCE;
    private static volatile Parser<LivekitCloudAgent$AgentSecret> PARSER;
    private String name_ = "";
    private com.google.protobuf.ByteString value_ = com.google.protobuf.ByteString.EMPTY;

    private LivekitCloudAgent$AgentSecret() {
    }

    public static LivekitCloudAgent$AgentSecret getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AgentSecretBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static AgentSecretBuilder newBuilder(LivekitCloudAgent$AgentSecret prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public String getName() {
        return this.name_;
    }

    public com.google.protobuf.ByteString getValue() {
        return this.value_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitCloudAgent$AgentSecret();
            case NEW_BUILDER:
                return new AgentSecretBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\n", new Object[]{"name_", "value_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LivekitCloudAgent$AgentSecret> parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitCloudAgent$AgentSecret.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    static {
        LivekitCloudAgent$AgentSecret instance = new LivekitCloudAgent$AgentSecret();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(LivekitCloudAgent$AgentSecret.class, instance);
    }
}
