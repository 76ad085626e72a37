/*
 * Immutable pair of a title resource id and a message resource id. Each id is stored twice under
 * two field names. Equality, hashing and toString use only titleResId and messageResId.
 */
package app.room;

import app.chat.Helpers;

public final class SessionFailureContent {

    public final int titleResId;

    public final int messageResId;

    /** The same ids under the names the failure dialog reads. */
    public final int titleRes;

    public final int messageRes;

    public SessionFailureContent(int i, int i2) {
        this.titleResId = i;
        this.messageResId = i2;
        this.titleRes = i;
        this.messageRes = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionFailureContent)) {
            return false;
        }
        SessionFailureContent sessionFailureContent = (SessionFailureContent) obj;
        return this.titleResId == sessionFailureContent.titleResId && this.messageResId == sessionFailureContent.messageResId;
    }

    public final int hashCode() {
        // Example: title 3 and message 5 hash to 3 * 31 + 5 = 98.
        return Integer.hashCode(this.messageResId) + (Integer.hashCode(this.titleResId) * 31);
    }

    public final String toString() {
        // The text prefix is RoomSessionFailureDialogContent rather than the class name.
        return Helpers.appendIntAndClose(new StringBuilder("RoomSessionFailureDialogContent(titleResId=").append(this.titleResId).append(", messageResId="), this.messageResId, ')');
    }
}
