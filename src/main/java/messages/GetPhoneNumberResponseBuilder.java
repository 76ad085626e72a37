/*
 * Protobuf lite builder for the get-phone-number response message; all of its building behaviour
 * is inherited from GeneratedMessageLite.Builder.
 */
package messages;

import com.google.protobuf.GeneratedMessageLite;

import livekit.LivekitPhoneNumber$GetPhoneNumberResponse;

public final class GetPhoneNumberResponseBuilder extends GeneratedMessageLite.Builder<LivekitPhoneNumber$GetPhoneNumberResponse, GetPhoneNumberResponseBuilder> {
    /**
     * Hands the response instance to the base builder, which works from it.
     */
    public GetPhoneNumberResponseBuilder(LivekitPhoneNumber$GetPhoneNumberResponse instance) {
        super(instance);
    }
}
