/*
 * Protobuf lite builder for the update-phone-number response message, with building inherited from
 * GeneratedMessageLite.Builder.
 */
package messages;

import com.google.protobuf.GeneratedMessageLite;

import livekit.LivekitPhoneNumber$UpdatePhoneNumberResponse;

public final class UpdatePhoneNumberResponseBuilder extends GeneratedMessageLite.Builder {
    /**
     * Hands the update response instance to the base builder.
     */
    public UpdatePhoneNumberResponseBuilder(LivekitPhoneNumber$UpdatePhoneNumberResponse instance) {
        super(instance);
    }
}
