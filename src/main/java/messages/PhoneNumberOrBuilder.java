/*
 * Read-only view of a phone number's id and its E164 format string.
 */
package messages;

public interface PhoneNumberOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getId();

    String getE164Format();
}
