/*
 * Protobuf lite builder for the get-phone-number request message; all of its building behaviour is
 * inherited from GeneratedMessageLite.Builder.
 */
package messages;

import com.google.protobuf.GeneratedMessageLite;

import livekit.LivekitPhoneNumber$GetPhoneNumberRequest;

public final class GetPhoneNumberRequestBuilder extends GeneratedMessageLite.Builder<LivekitPhoneNumber$GetPhoneNumberRequest, GetPhoneNumberRequestBuilder> {
    /**
     * Hands the request instance to the base builder, which works from it.
     */
    public GetPhoneNumberRequestBuilder(LivekitPhoneNumber$GetPhoneNumberRequest instance) {
        super(instance);
    }
}
