/*
 * Protobuf lite builder for LivekitCloudAgent$UpdateAgentRequest; the constructor passes the
 * message instance it starts from straight to the library's base builder.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

import livekit.LivekitCloudAgent$UpdateAgentRequest;

public final class UpdateAgentRequestBuilder extends GeneratedMessageLite.Builder<LivekitCloudAgent$UpdateAgentRequest, UpdateAgentRequestBuilder> {
    public UpdateAgentRequestBuilder(LivekitCloudAgent$UpdateAgentRequest instance) {
        super(instance);
    }
}
