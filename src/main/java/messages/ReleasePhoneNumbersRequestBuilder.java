/*
 * Protobuf lite builder for the release-phone-numbers request message, with building inherited
 * from GeneratedMessageLite.Builder.
 */
package messages;

import com.google.protobuf.GeneratedMessageLite;

import livekit.LivekitPhoneNumber$ReleasePhoneNumbersRequest;

public final class ReleasePhoneNumbersRequestBuilder extends GeneratedMessageLite.Builder {
    /**
     * Hands the release request instance to the base builder.
     */
    public ReleasePhoneNumbersRequestBuilder(LivekitPhoneNumber$ReleasePhoneNumbersRequest instance) {
        super(instance);
    }
}
