/*
 * A ResultListener that carries one notification id. Its equality, hash code and text form all
 * come from that id alone, so two instances with the same id count as equal in sets and maps.
 */
package com.fenmevik.karaoke.data.common;

public final class WithdrawnNotification implements ResultListener {
    public final int notificationId;

    public WithdrawnNotification(int i) {
        this.notificationId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithdrawnNotification)) {
            return false;
        }
        WithdrawnNotification other = (WithdrawnNotification) obj;
        return this.notificationId == other.notificationId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.notificationId);
    }

    @Override
    public final String toString() {
        // For example, id 42 gives Withdrawn(notificationId=42).
        return "Withdrawn(notificationId=" + this.notificationId + ')';
    }
}
