/*
 * Protobuf lite builder for the purchase-phone-number request message; all of its building
 * behaviour is inherited from GeneratedMessageLite.Builder.
 */
package messages;

import com.google.protobuf.GeneratedMessageLite;

import livekit.LivekitPhoneNumber$PurchasePhoneNumberRequest;

public final class PurchasePhoneNumberRequestBuilder extends GeneratedMessageLite.Builder<LivekitPhoneNumber$PurchasePhoneNumberRequest, PurchasePhoneNumberRequestBuilder> {
    /**
     * Hands the purchase request instance to the base builder, which works from it.
     */
    public PurchasePhoneNumberRequestBuilder(LivekitPhoneNumber$PurchasePhoneNumberRequest instance) {
        super(instance);
    }
}
