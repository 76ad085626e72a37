/*
 * An immutable value pairing a user id with an avatar string, with equality, hashing and text form
 * defined over both fields. The avatar may be null; two instances are equal when the ids match and
 * the avatars are both null or equal.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class MemberAvatar {
   public final int userId;
   public final String avatar;

   public MemberAvatar(int userId, String avatar) {
      this.userId = userId;
      this.avatar = avatar;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MemberAvatar)) {
         return false;
      } else {
         MemberAvatar memberAvatar = (MemberAvatar)other;
         if (this.userId != memberAvatar.userId) {
            return false;
         } else if (!Intrinsics.areEqual(this.avatar, memberAvatar.avatar)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is 31 times the id's hash plus the avatar's hash, with 0 for a null avatar; for
      // example id 2 with a null avatar gives 62.
      int result = Integer.hashCode(this.userId) * 31;
      String avatar = this.avatar;
      return result + (avatar == null ? 0 : avatar.hashCode());
   }

   @Override
   public final String toString() {
      return new StringBuilder("MemberAvatar(userId=").append(this.userId).append(", avatar=").append(this.avatar).append(')').toString();
   }
}
