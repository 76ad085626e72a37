/*
 * Protobuf lite builder for the purchase-phone-number response message; all of its building
 * behaviour is inherited from GeneratedMessageLite.Builder.
 */
package messages;

import com.google.protobuf.GeneratedMessageLite;

import livekit.LivekitPhoneNumber$PurchasePhoneNumberResponse;

public final class PurchasePhoneNumberResponseBuilder extends GeneratedMessageLite.Builder<LivekitPhoneNumber$PurchasePhoneNumberResponse, PurchasePhoneNumberResponseBuilder> {
    /**
     * Hands the purchase response instance to the base builder, which works from it.
     */
    public PurchasePhoneNumberResponseBuilder(LivekitPhoneNumber$PurchasePhoneNumberResponse instance) {
        super(instance);
    }
}
