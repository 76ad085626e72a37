package livekit;

import app.messages.AgentSecretOrBuilder;
import app.messages.CreateAgentRequestBuilder;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class LivekitCloudAgent$CreateAgentRequest extends GeneratedMessageLite<LivekitCloudAgent$CreateAgentRequest, CreateAgentRequestBuilder> implements MessageLiteOrBuilder {
    public static final int AGENT_NAME_FIELD_NUMBER = 1;
    public static final int CPU_REQ_FIELD_NUMBER = 5;
    public static final int MAX_REPLICAS_FIELD_NUMBER = 4;
    private static volatile Parser PARSER = null;
    public static final int REGIONS_FIELD_NUMBER = 6;
    public static final int REPLICAS_FIELD_NUMBER = 3;
    public static final int SECRETS_FIELD_NUMBER = 2;
    private static final LivekitCloudAgent$CreateAgentRequest DEFAULT_INSTANCE = new LivekitCloudAgent$CreateAgentRequest();
    private String agentName_;
    private String cpuReq_;
    private int maxReplicas_;
    private Internal.ProtobufList<String> regions_;
    private int replicas_;
    private Internal.ProtobufList<LivekitCloudAgent$AgentSecret> secrets_;

    static {
        GeneratedMessageLite.registerDefaultInstance(LivekitCloudAgent$CreateAgentRequest.class, DEFAULT_INSTANCE);
    }

    private LivekitCloudAgent$CreateAgentRequest() {
        this.agentName_ = "";
        this.secrets_ = emptyProtobufList();
        this.cpuReq_ = "";
        this.regions_ = emptyProtobufList();
    }

    private void addAllRegions(Iterable<String> iterable) {
        ensureRegionsIsMutable();
        AbstractMessageLite.addAll(iterable, this.regions_);
    }

    private void addAllSecrets(Iterable<? extends LivekitCloudAgent$AgentSecret> iterable) {
        ensureSecretsIsMutable();
        AbstractMessageLite.addAll(iterable, this.secrets_);
    }

    private void addRegions(String str) {
        str.getClass();
        ensureRegionsIsMutable();
        this.regions_.add(str);
    }

    private void addRegionsBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        ensureRegionsIsMutable();
        this.regions_.add(byteString.toStringUtf8());
    }

    private void addSecrets(LivekitCloudAgent$AgentSecret livekitCloudAgent$AgentSecret) {
        livekitCloudAgent$AgentSecret.getClass();
        ensureSecretsIsMutable();
        this.secrets_.add(livekitCloudAgent$AgentSecret);
    }

    private void addSecrets(int i, LivekitCloudAgent$AgentSecret livekitCloudAgent$AgentSecret) {
        livekitCloudAgent$AgentSecret.getClass();
        ensureSecretsIsMutable();
        this.secrets_.add(i, livekitCloudAgent$AgentSecret);
    }

    private void clearAgentName() {
        this.agentName_ = getDefaultInstance().getAgentName();
    }

    private void clearCpuReq() {
        this.cpuReq_ = getDefaultInstance().getCpuReq();
    }

    private void clearMaxReplicas() {
        this.maxReplicas_ = 0;
    }

    private void clearRegions() {
        this.regions_ = emptyProtobufList();
    }

    private void clearReplicas() {
        this.replicas_ = 0;
    }

    private void clearSecrets() {
        this.secrets_ = emptyProtobufList();
    }

    // Lists start out as the shared immutable empty list; copy before the first write.
    private void ensureRegionsIsMutable() {
        Internal.ProtobufList<String> protobufList = this.regions_;
        if (!protobufList.isModifiable()) {
            this.regions_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureSecretsIsMutable() {
        Internal.ProtobufList<LivekitCloudAgent$AgentSecret> protobufList = this.secrets_;
        if (!protobufList.isModifiable()) {
            this.secrets_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static LivekitCloudAgent$CreateAgentRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CreateAgentRequestBuilder newBuilder() {
        return (CreateAgentRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CreateAgentRequestBuilder newBuilder(LivekitCloudAgent$CreateAgentRequest createAgentRequest) {
        return (CreateAgentRequestBuilder) DEFAULT_INSTANCE.createBuilder(createAgentRequest);
    }

    public static LivekitCloudAgent$CreateAgentRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (LivekitCloudAgent$CreateAgentRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitCloudAgent$CreateAgentRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LivekitCloudAgent$CreateAgentRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LivekitCloudAgent$CreateAgentRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (LivekitCloudAgent$CreateAgentRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static LivekitCloudAgent$CreateAgentRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LivekitCloudAgent$CreateAgentRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static LivekitCloudAgent$CreateAgentRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (LivekitCloudAgent$CreateAgentRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LivekitCloudAgent$CreateAgentRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LivekitCloudAgent$CreateAgentRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static LivekitCloudAgent$CreateAgentRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (LivekitCloudAgent$CreateAgentRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static LivekitCloudAgent$CreateAgentRequest parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (LivekitCloudAgent$CreateAgentRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static LivekitCloudAgent$CreateAgentRequest parseFrom(InputStream inputStream) throws IOException {
        return (LivekitCloudAgent$CreateAgentRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LivekitCloudAgent$CreateAgentRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LivekitCloudAgent$CreateAgentRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LivekitCloudAgent$CreateAgentRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (LivekitCloudAgent$CreateAgentRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LivekitCloudAgent$CreateAgentRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (LivekitCloudAgent$CreateAgentRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeSecrets(int i) {
        ensureSecretsIsMutable();
        this.secrets_.remove(i);
    }

    private void setAgentName(String str) {
        str.getClass();
        this.agentName_ = str;
    }

    private void setAgentNameBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.agentName_ = byteString.toStringUtf8();
    }

    private void setCpuReq(String str) {
        str.getClass();
        this.cpuReq_ = str;
    }

    private void setCpuReqBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.cpuReq_ = byteString.toStringUtf8();
    }

    private void setMaxReplicas(int i) {
        this.maxReplicas_ = i;
    }

    private void setRegions(int i, String str) {
        str.getClass();
        ensureRegionsIsMutable();
        this.regions_.set(i, str);
    }

    private void setReplicas(int i) {
        this.replicas_ = i;
    }

    private void setSecrets(int i, LivekitCloudAgent$AgentSecret livekitCloudAgent$AgentSecret) {
        livekitCloudAgent$AgentSecret.getClass();
        ensureSecretsIsMutable();
        this.secrets_.set(i, livekitCloudAgent$AgentSecret);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LivekitCloudAgent$CreateAgentRequest();
            case NEW_BUILDER:
                return new CreateAgentRequestBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0002\u0000\u0001\u0208\u0002\u001b\u0003\u0004\u0004\u0004\u0005\u0208\u0006\u021a", new Object[]{"agentName_", "secrets_", LivekitCloudAgent$AgentSecret.class, "replicas_", "maxReplicas_", "cpuReq_", "regions_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (LivekitCloudAgent$CreateAgentRequest.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Deprecated
    public String getAgentName() {
        return this.agentName_;
    }

    @Deprecated
    public ByteString getAgentNameBytes() {
        return ByteString.copyFromUtf8(this.agentName_);
    }

    @Deprecated
    public String getCpuReq() {
        return this.cpuReq_;
    }

    @Deprecated
    public ByteString getCpuReqBytes() {
        return ByteString.copyFromUtf8(this.cpuReq_);
    }

    @Deprecated
    public int getMaxReplicas() {
        return this.maxReplicas_;
    }

    public String getRegions(int i) {
        return this.regions_.get(i);
    }

    public ByteString getRegionsBytes(int i) {
        return ByteString.copyFromUtf8(this.regions_.get(i));
    }

    public int getRegionsCount() {
        return this.regions_.size();
    }

    public List<String> getRegionsList() {
        return this.regions_;
    }

    @Deprecated
    public int getReplicas() {
        return this.replicas_;
    }

    public LivekitCloudAgent$AgentSecret getSecrets(int i) {
        return this.secrets_.get(i);
    }

    public int getSecretsCount() {
        return this.secrets_.size();
    }

    public List<LivekitCloudAgent$AgentSecret> getSecretsList() {
        return this.secrets_;
    }

    public AgentSecretOrBuilder getSecretsOrBuilder(int i) {
        return this.secrets_.get(i);
    }

    public List<? extends AgentSecretOrBuilder> getSecretsOrBuilderList() {
        return this.secrets_;
    }
}
