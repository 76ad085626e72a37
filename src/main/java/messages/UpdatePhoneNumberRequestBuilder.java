/*
 * Protobuf lite builder for the update-phone-number request message, with building inherited from
 * GeneratedMessageLite.Builder.
 */
package messages;

import com.google.protobuf.GeneratedMessageLite;

import livekit.LivekitPhoneNumber$UpdatePhoneNumberRequest;

public final class UpdatePhoneNumberRequestBuilder extends GeneratedMessageLite.Builder {
    /**
     * Hands the update request instance to the base builder.
     */
    public UpdatePhoneNumberRequestBuilder(LivekitPhoneNumber$UpdatePhoneNumberRequest instance) {
        super(instance);
    }
}
