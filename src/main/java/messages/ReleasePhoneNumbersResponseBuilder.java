/*
 * Protobuf lite builder for the release-phone-numbers response message, with building inherited
 * from GeneratedMessageLite.Builder.
 */
package messages;

import com.google.protobuf.GeneratedMessageLite;

import livekit.LivekitPhoneNumber$ReleasePhoneNumbersResponse;

public final class ReleasePhoneNumbersResponseBuilder extends GeneratedMessageLite.Builder {
    /**
     * Hands the release response instance to the base builder.
     */
    public ReleasePhoneNumbersResponseBuilder(LivekitPhoneNumber$ReleasePhoneNumbersResponse instance) {
        super(instance);
    }
}
