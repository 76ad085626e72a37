package livekit;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import app.messages.AgentSecretOrBuilder;
import app.messages.UpdateAgentRequestBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf type {@code UpdateAgentRequest}
 */
public final class LivekitCloudAgent$UpdateAgentRequest extends
        com.google.protobuf.GeneratedMessageLite<
                LivekitCloudAgent$UpdateAgentRequest, UpdateAgentRequestBuilder> implements
        MessageLiteOrBuilder {
    private LivekitCloudAgent$UpdateAgentRequest() {
        agentId_ = "";
        agentName_ = "";
        cpuReq_ = "";
        regions_ = emptyProtobufList();
        secrets_ = emptyProtobufList();
    }

    public static final int AGENT_ID_FIELD_NUMBER = 1;
    public static final int AGENT_NAME_FIELD_NUMBER = 2;
    public static final int REPLICAS_FIELD_NUMBER = 3;
    public static final int MAX_REPLICAS_FIELD_NUMBER = 4;
    public static final int CPU_REQ_FIELD_NUMBER = 5;
    public static final int REGIONS_FIELD_NUMBER = 6;
    public static final int SECRETS_FIELD_NUMBER = 7;
    private static final LivekitCloudAgent$UpdateAgentRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String agentId_;
    private String agentName_;
    private int replicas_;
    private int maxReplicas_;
    private String cpuReq_;
    private com.google.protobuf.Internal.ProtobufList<String> regions_;
    private com.google.protobuf.Internal.ProtobufList<LivekitCloudAgent$AgentSecret> secrets_;

    // Static entry points to the private mutators.
    public static void access$16700(LivekitCloudAgent$UpdateAgentRequest request, String value) {
        request.setAgentId(value);
    }

    public static void access$16800(LivekitCloudAgent$UpdateAgentRequest request) {
        request.clearAgentId();
    }

    public static void access$16900(LivekitCloudAgent$UpdateAgentRequest request, com.google.protobuf.ByteString bytes) {
        request.setAgentIdBytes(bytes);
    }

    public static void access$17000(LivekitCloudAgent$UpdateAgentRequest request, String value) {
        request.setAgentName(value);
    }

    public static void access$17100(LivekitCloudAgent$UpdateAgentRequest request) {
        request.clearAgentName();
    }

    public static void access$17200(LivekitCloudAgent$UpdateAgentRequest request, com.google.protobuf.ByteString bytes) {
        request.setAgentNameBytes(bytes);
    }

    public static void access$17300(LivekitCloudAgent$UpdateAgentRequest request, int value) {
        request.setReplicas(value);
    }

    public static void access$17400(LivekitCloudAgent$UpdateAgentRequest request) {
        request.clearReplicas();
    }

    public static void access$17500(LivekitCloudAgent$UpdateAgentRequest request, int value) {
        request.setMaxReplicas(value);
    }

    public static void access$17600(LivekitCloudAgent$UpdateAgentRequest request) {
        request.clearMaxReplicas();
    }

    public static void access$17700(LivekitCloudAgent$UpdateAgentRequest request, String value) {
        request.setCpuReq(value);
    }

    public static void access$17800(LivekitCloudAgent$UpdateAgentRequest request) {
        request.clearCpuReq();
    }

    public static void access$17900(LivekitCloudAgent$UpdateAgentRequest request, com.google.protobuf.ByteString bytes) {
        request.setCpuReqBytes(bytes);
    }

    public static void access$18000(LivekitCloudAgent$UpdateAgentRequest request, int index, String value) {
        request.setRegions(index, value);
    }

    public static void access$18100(LivekitCloudAgent$UpdateAgentRequest request, String value) {
        request.addRegions(value);
    }

    public static void access$18200(LivekitCloudAgent$UpdateAgentRequest request, Iterable values) {
        request.addAllRegions(values);
    }

    public static void access$18300(LivekitCloudAgent$UpdateAgentRequest request) {
        request.clearRegions();
    }

    public static void access$18400(LivekitCloudAgent$UpdateAgentRequest request, com.google.protobuf.ByteString bytes) {
        request.addRegionsBytes(bytes);
    }

    public static void access$18500(LivekitCloudAgent$UpdateAgentRequest request, int index,
            LivekitCloudAgent$AgentSecret secret) {
        request.setSecrets(index, secret);
    }

    public static void access$18600(LivekitCloudAgent$UpdateAgentRequest request, LivekitCloudAgent$AgentSecret secret) {
        request.addSecrets(secret);
    }

    public static void access$18700(LivekitCloudAgent$UpdateAgentRequest request, int index,
            LivekitCloudAgent$AgentSecret secret) {
        request.addSecrets(index, secret);
    }

    public static void access$18800(LivekitCloudAgent$UpdateAgentRequest request, Iterable values) {
        request.addAllSecrets(values);
    }

    public static void access$18900(LivekitCloudAgent$UpdateAgentRequest request) {
        request.clearSecrets();
    }

    public static void access$19000(LivekitCloudAgent$UpdateAgentRequest request, int index) {
        request.removeSecrets(index);
    }

    /**
     * Protobuf field {@code agent_id = 1;}
     *
     * @return agentId
     */
    public String getAgentId() {
        return agentId_;
    }

    /**
     * Protobuf field {@code agent_id = 1;}
     *
     * @return agentId
     */
    public com.google.protobuf.ByteString getAgentIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(agentId_);
    }

    /**
     * Protobuf field {@code agent_id = 1;}
     *
     * @param agentId
     */
    private void setAgentId(String agentId) {
        agentId.getClass();
        this.agentId_ = agentId;
    }

    /**
     * Protobuf field {@code agent_id = 1;}
     */
    private void clearAgentId() {
        agentId_ = getDefaultInstance().getAgentId();
    }

    /**
     * Protobuf field {@code agent_id = 1;}
     *
     * @param byteString
     */
    private void setAgentIdBytes(com.google.protobuf.ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        agentId_ = byteString.toStringUtf8();
    }

    /**
     * Protobuf field {@code agent_name = 2 [deprecated = true];}
     *
     * @return agentName
     */
    @Deprecated
    public String getAgentName() {
        return agentName_;
    }

    /**
     * Protobuf field {@code agent_name = 2 [deprecated = true];}
     *
     * @return agentName
     */
    @Deprecated
    public com.google.protobuf.ByteString getAgentNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(agentName_);
    }

    /**
     * Protobuf field {@code agent_name = 2 [deprecated = true];}
     *
     * @param agentName
     */
    private void setAgentName(String agentName) {
        agentName.getClass();
        this.agentName_ = agentName;
    }

    /**
     * Protobuf field {@code agent_name = 2 [deprecated = true];}
     */
    private void clearAgentName() {
        agentName_ = getDefaultInstance().getAgentName();
    }

    /**
     * Protobuf field {@code agent_name = 2 [deprecated = true];}
     *
     * @param byteString
     */
    private void setAgentNameBytes(com.google.protobuf.ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        agentName_ = byteString.toStringUtf8();
    }

    /**
     * Protobuf field {@code replicas = 3 [deprecated = true];}
     *
     * @return replicas
     */
    @Deprecated
    public int getReplicas() {
        return replicas_;
    }

    /**
     * Protobuf field {@code replicas = 3 [deprecated = true];}
     *
     * @param value
     */
    private void setReplicas(int value) {

        replicas_ = value;
    }

    /**
     * Protobuf field {@code replicas = 3 [deprecated = true];}
     */
    private void clearReplicas() {

        replicas_ = 0;
    }

    /**
     * Protobuf field {@code max_replicas = 4 [deprecated = true];}
     *
     * @return maxReplicas
     */
    @Deprecated
    public int getMaxReplicas() {
        return maxReplicas_;
    }

    /**
     * Protobuf field {@code max_replicas = 4 [deprecated = true];}
     *
     * @param value
     */
    private void setMaxReplicas(int value) {

        maxReplicas_ = value;
    }

    /**
     * Protobuf field {@code max_replicas = 4 [deprecated = true];}
     */
    private void clearMaxReplicas() {

        maxReplicas_ = 0;
    }

    /**
     * Protobuf field {@code cpu_req = 5 [deprecated = true];}
     *
     * @return cpuReq
     */
    @Deprecated
    public String getCpuReq() {
        return cpuReq_;
    }

    /**
     * Protobuf field {@code cpu_req = 5 [deprecated = true];}
     *
     * @return cpuReq
     */
    @Deprecated
    public com.google.protobuf.ByteString getCpuReqBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(cpuReq_);
    }

    /**
     * Protobuf field {@code cpu_req = 5 [deprecated = true];}
     *
     * @param cpuReq
     */
    private void setCpuReq(String cpuReq) {
        cpuReq.getClass();
        this.cpuReq_ = cpuReq;
    }

    /**
     * Protobuf field {@code cpu_req = 5 [deprecated = true];}
     */
    private void clearCpuReq() {
        cpuReq_ = getDefaultInstance().getCpuReq();
    }

    /**
     * Protobuf field {@code cpu_req = 5 [deprecated = true];}
     *
     * @param byteString
     */
    private void setCpuReqBytes(com.google.protobuf.ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        cpuReq_ = byteString.toStringUtf8();
    }

    /**
     * Protobuf field {@code regions = 6;}
     *
     * @return A list containing the regions.
     */
    public List<String> getRegionsList() {
        return regions_;
    }

    /**
     * Protobuf field {@code regions = 6;}
     *
     * @return The count of regions.
     */
    public int getRegionsCount() {
        return regions_.size();
    }

    /**
     * Protobuf field {@code regions = 6;}
     *
     * @param index The index of the element to return.
     * @return The regions at the given index.
     */
    public String getRegions(int index) {
        return regions_.get(index);
    }

    /**
     * Protobuf field {@code regions = 6;}
     *
     * @param index The index of the value to return.
     * @return The bytes of the regions at the given index.
     */
    public com.google.protobuf.ByteString getRegionsBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(regions_.get(index));
    }

    private void ensureRegionsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<String> tmp = regions_;
        if (!tmp.isModifiable()) {
            regions_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * Protobuf field {@code regions = 6;}
     *
     * @param index The index to set the value at.
     * @param value The regions to set.
     */
    private void setRegions(
            int index, String value) {
        value.getClass();
        ensureRegionsIsMutable();
        regions_.set(index, value);
    }

    /**
     * Protobuf field {@code regions = 6;}
     *
     * @param value The regions to add.
     */
    private void addRegions(String value) {
        value.getClass();
        ensureRegionsIsMutable();
        regions_.add(value);
    }

    /**
     * Protobuf field {@code regions = 6;}
     *
     * @param values The regions to add.
     */
    private void addAllRegions(
            Iterable<String> values) {
        ensureRegionsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, regions_);
    }

    /**
     * Protobuf field {@code regions = 6;}
     */
    private void clearRegions() {
        regions_ = emptyProtobufList();
    }

    /**
     * Protobuf field {@code regions = 6;}
     *
     * @param value The bytes of the regions to add.
     */
    private void addRegionsBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureRegionsIsMutable();
        regions_.add(value.toStringUtf8());
    }

    /**
     * Protobuf field {@code secrets = 7;}
     */
    public List<LivekitCloudAgent$AgentSecret> getSecretsList() {
        return secrets_;
    }

    /**
     * Protobuf field {@code secrets = 7;}
     */
    public List<? extends AgentSecretOrBuilder> getSecretsOrBuilderList() {
        return secrets_;
    }

    /**
     * Protobuf field {@code secrets = 7;}
     */
    public int getSecretsCount() {
        return secrets_.size();
    }

    /**
     * Protobuf field {@code secrets = 7;}
     */
    public LivekitCloudAgent$AgentSecret getSecrets(int index) {
        return secrets_.get(index);
    }

    /**
     * Protobuf field {@code secrets = 7;}
     */
    public AgentSecretOrBuilder getSecretsOrBuilder(
            int index) {
        return secrets_.get(index);
    }

    private void ensureSecretsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<LivekitCloudAgent$AgentSecret> tmp = secrets_;
        if (!tmp.isModifiable()) {
            secrets_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * Protobuf field {@code secrets = 7;}
     */
    private void setSecrets(
            int index, LivekitCloudAgent$AgentSecret value) {
        value.getClass();
        ensureSecretsIsMutable();
        secrets_.set(index, value);
    }

    /**
     * Protobuf field {@code secrets = 7;}
     */
    private void addSecrets(LivekitCloudAgent$AgentSecret value) {
        value.getClass();
        ensureSecretsIsMutable();
        secrets_.add(value);
    }

    /**
     * Protobuf field {@code secrets = 7;}
     */
    private void addSecrets(
            int index, LivekitCloudAgent$AgentSecret value) {
        value.getClass();
        ensureSecretsIsMutable();
        secrets_.add(index, value);
    }

    /**
     * Protobuf field {@code secrets = 7;}
     */
    private void addAllSecrets(
            Iterable<? extends LivekitCloudAgent$AgentSecret> values) {
        ensureSecretsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, secrets_);
    }

    /**
     * Protobuf field {@code secrets = 7;}
     */
    private void clearSecrets() {
        secrets_ = emptyProtobufList();
    }

    /**
     * Protobuf field {@code secrets = 7;}
     */
    private void removeSecrets(int index) {
        ensureSecretsIsMutable();
        secrets_.remove(index);
    }

    public static UpdateAgentRequestBuilder newBuilder() {
        return (UpdateAgentRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LivekitCloudAgent$UpdateAgentRequest();
            }
            case NEW_BUILDER: {
                return new UpdateAgentRequestBuilder(DEFAULT_INSTANCE);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "agentId_",
                        "agentName_",
                        "replicas_",
                        "maxReplicas_",
                        "cpuReq_",
                        "regions_",
                        "secrets_",
                        LivekitCloudAgent$AgentSecret.class,
                };
                String info =
                        "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0002\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u0004\u0004\u0004\u0005\u0208\u0006\u021a\u0007\u001b";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LivekitCloudAgent$UpdateAgentRequest.class) {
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
        DEFAULT_INSTANCE = new LivekitCloudAgent$UpdateAgentRequest();
        GeneratedMessageLite.registerDefaultInstance(LivekitCloudAgent$UpdateAgentRequest.class, DEFAULT_INSTANCE);
    }

    public static LivekitCloudAgent$UpdateAgentRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LivekitCloudAgent$UpdateAgentRequest parseFrom(ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitCloudAgent$UpdateAgentRequest parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitCloudAgent$UpdateAgentRequest parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitCloudAgent$UpdateAgentRequest parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitCloudAgent$UpdateAgentRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LivekitCloudAgent$UpdateAgentRequest parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LivekitCloudAgent$UpdateAgentRequest parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitCloudAgent$UpdateAgentRequest parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitCloudAgent$UpdateAgentRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitCloudAgent$UpdateAgentRequest parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LivekitCloudAgent$UpdateAgentRequest parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LivekitCloudAgent$UpdateAgentRequest parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UpdateAgentRequestBuilder newBuilder(LivekitCloudAgent$UpdateAgentRequest prototype) {
        return (UpdateAgentRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
