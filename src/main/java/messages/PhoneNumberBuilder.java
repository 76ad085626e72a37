/*
 * Protobuf lite builder for the phone number message, with every building method inherited from
 * GeneratedMessageLite.Builder.
 */
package messages;

import com.google.protobuf.GeneratedMessageLite;

import livekit.LivekitPhoneNumber$PhoneNumber;

public final class PhoneNumberBuilder extends GeneratedMessageLite.Builder<LivekitPhoneNumber$PhoneNumber, PhoneNumberBuilder> {
    /**
     * Hands the phone number instance to the base builder.
     */
    public PhoneNumberBuilder(LivekitPhoneNumber$PhoneNumber instance) {
        super(instance);
    }
}
