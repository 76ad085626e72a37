/*
 * Protobuf lite builder for LivekitCloudAgent$AgentSecret; the constructor hands the message
 * instance it starts from to the library's base builder.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

import livekit.LivekitCloudAgent$AgentSecret;

public final class AgentSecretBuilder extends GeneratedMessageLite.Builder<LivekitCloudAgent$AgentSecret, AgentSecretBuilder> {
    public AgentSecretBuilder(LivekitCloudAgent$AgentSecret instance) {
        super(instance);
    }
}
