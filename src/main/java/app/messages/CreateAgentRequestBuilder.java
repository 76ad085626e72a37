/*
 * Protobuf lite builder for LivekitCloudAgent$CreateAgentRequest; the constructor passes the
 * message instance it starts from straight to the library's base builder.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

import livekit.LivekitCloudAgent$CreateAgentRequest;

public final class CreateAgentRequestBuilder extends GeneratedMessageLite.Builder<LivekitCloudAgent$CreateAgentRequest, CreateAgentRequestBuilder> {
    public CreateAgentRequestBuilder(LivekitCloudAgent$CreateAgentRequest instance) {
        super(instance);
    }
}
