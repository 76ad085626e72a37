/*
 * Immutable user identity made of a numeric id, a required full name and an optional avatar. It
 * has value equality over all three fields. Companion.fromJson builds one from a JSONObject and
 * returns null instead of throwing when the id or the name cannot be read.
 */
package app.gartalin;

import app.chat.Helpers;
import app.di.JsonUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.util2.AppUtils;
import org.json.JSONObject;

public final class GartaLinUser {

    public static final Companion Companion = new Companion(null);

    /**
     * Nullable; fromJson leaves it null when the avatar key yields nothing.
     */
    public final String avatar;

    public final String fullName;
    public final int userId;

    public GartaLinUser(int i, String fullName, String str) {
        Intrinsics.checkNotNullParameter(fullName, "fullName");
        this.userId = i;
        this.fullName = fullName;
        this.avatar = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GartaLinUser)) {
            return false;
        }
        GartaLinUser gartaLinUser = (GartaLinUser) obj;
        if (this.userId != gartaLinUser.userId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullName, gartaLinUser.fullName)) {
            return false;
        }
        // Null-safe, so two users with no avatar compare equal on this field.
        return Intrinsics.areEqual(this.avatar, gartaLinUser.avatar);
    }

    @Override
    public final int hashCode() {
        int iHashCode = AppUtils.hashWith(Integer.hashCode(this.userId) * 31, 31, this.fullName);
        String str = this.avatar;
        // A null avatar adds 0 to the hash, matching equals, which treats two null avatars as
        // equal.
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RoomGartaLinV2User(userId=");
        sb.append(this.userId);
        sb.append(", fullName=");
        sb.append(this.fullName);
        sb.append(", avatar=");
        return Helpers.appendStringChar(sb, this.avatar, ')');
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Returns null when user_id or full_name reads as null, so callers must handle a missing
         * user rather than catch an exception.
         */
        public static GartaLinUser fromJson(JSONObject json) {
            Integer intOrNull = JsonUtils.intOrNull("user_id", json);
            if (intOrNull == null) {
                return null;
            }
            int iIntValue = intOrNull.intValue();
            String strT = JsonUtils.stringOrNull("full_name", json);
            if (strT == null) {
                return null;
            }
            // The avatar is optional here, so a missing avatar still produces a user.
            return new GartaLinUser(iIntValue, strT, JsonUtils.stringOrNull("avatar", json));
        }
    }
}
