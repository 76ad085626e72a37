/*
 * Snapshots a User's follow status and relationship status into an immutable pair, and can write
 * that pair back onto any User. Companion.fromUser reads the two getters and applyToUser calls the
 * two matching setters. So fromUser(a).applyToUser(b) gives b the values a had when the snapshot
 * was taken.
 */
package com.fenmevik.karaoke.ui.screen.profile;

import com.fenmevik.karaoke.data.model.User;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserRelationship {
    public final boolean followStatus;
    /**
     * Nullable. A null from getRelationshipStatus is kept and written back as null.
     */
    public final Integer relationshipStatus;
    public static final Companion Companion = new Companion(null);

    public UserRelationship(boolean followStatus, Integer relationshipStatus, DefaultConstructorMarker marker) {
        this.followStatus = followStatus;
        this.relationshipStatus = relationshipStatus;
    }

    public final void applyToUser(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        user.setFollowStatus(this.followStatus);
        user.setRelationshipStatus(this.relationshipStatus);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public static final UserRelationship fromUser(User user) {
            Intrinsics.checkNotNullParameter(user, "user");
            return new UserRelationship(user.getFollowStatus(), user.getRelationshipStatus(), null);
        }
    }
}
