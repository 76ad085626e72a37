/*
 * Value object for a posted notification event, holding an id, tag, type, conversation id and
 * message id. Equality, hashing and the text form all use all five fields.
 */
package app.notification;

import app.chat.Helpers;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PostedEvent {

    public final int id;

    public final String tag;

    public final String type;

    public final int conversationId;

    public final int messageId;

    public PostedEvent(int id, String tag, String type, int conversationId, int messageId) {
        this.id = id;
        this.tag = tag;
        this.type = type;
        this.conversationId = conversationId;
        this.messageId = messageId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostedEvent)) {
            return false;
        }
        PostedEvent posted = (PostedEvent) obj;
        if (this.id != posted.id) {
            return false;
        }
        // Intrinsics.areEqual treats two null tags, or two null types, as equal.
        if (!Intrinsics.areEqual(this.tag, posted.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, posted.type)) {
            return false;
        }
        if (this.conversationId == posted.conversationId) {
            return this.messageId == posted.messageId;
        }
        return false;
    }

    public final int hashCode() {
        // Each hash is added to the running total, which is then multiplied by 31, and a null tag
        // or type adds 0. The conversation id is folded in by AppUtils.hashInt with the running
        // value and 31, and messageId's hash is added last with no multiply.
        int hashCode = Integer.hashCode(this.id) * 31;
        String str = this.tag;
        int tagHash = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String type = this.type;
        int typeHash = (tagHash + (type != null ? type.hashCode() : 0)) * 31;
        int combined = AppUtils.hashInt(this.conversationId, typeHash, 31);
        return Integer.hashCode(this.messageId) + combined;
    }

    public final String toString() {
        // The text starts with "Posted(id=" and lists the fields in declaration order.
        StringBuilder sb = new StringBuilder("Posted(id=");
        sb.append(this.id);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", conversationId=");
        sb.append(this.conversationId);
        sb.append(", messageId=");
        return Helpers.appendIntChar(sb, this.messageId, ')');
    }
}
