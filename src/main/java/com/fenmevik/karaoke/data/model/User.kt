/*
 * Models a user's profile, wallet balances, social counts, gift scores and equipped items as one
 * record. Gson fills it from JSON, with each `@SerializedName` mapping a snake_case key onto a
 * property. Android passes it between components through Parcelable. `writeToParcel` and
 * `CREATOR.createFromParcel` walk the fields in the same fixed order, so they have to be changed
 * together. `equals`, `hashCode` and `toString` are written out by hand over the same field list.
 * A new property must therefore be added to all five, or copies will compare, hash or print
 * without it.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is in the primary constructor, in the order `createFromParcel` passes its
 * positional arguments. Moving a parameter changes what each parcel read is assigned to, even when
 * the types still line up. Only `blockStatus` and `meta` have Kotlin defaults, and only they can
 * be left out when the constructor is called directly.
 */
data class User(
    val id: Int,
    val uid: Long,
    @SerializedName("fb_user_id")
    val fbUserId: String?,
    @SerializedName("gg_user_id")
    val ggUserId: String?,
    @SerializedName("full_name")
    var fullName: String,
    val email: String?,
    val address: String?,
    val city: String?,
    val country: String?,
    val language: String?,
    val region: String?,
    val phone: String?,
    val avatar: String?,
    val cover: String?,
    val gender: Int,
    val birthday: String?,
    val bio: String?,
    val level: Int,
    @SerializedName("current_level_exps")
    val currentLevelExps: Int,
    @SerializedName("next_level_exps")
    val nextLevelExps: Int?,
    var diamonds: Int,
    var coins: Int,
    var stars: Int,
    var exps: Int,

    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("recording_count")
    val recordingCount: Int,
    @SerializedName("notification_count")
    val notificationCount: Int,
    @SerializedName("message_count")
    var messageCount: Int,
    @SerializedName("following_count")
    val followingCount: Int,
    @SerializedName("follower_count")
    var followerCount: Int,
    @SerializedName("gift_count")
    val giftCount: Int,
    @SerializedName("play_count")
    val playCount: Int,
    @SerializedName("lat")
    val latitude: Double?,
    @SerializedName("long")
    val longitude: Double?,
    val distance: Float?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("follow_status")
    var followStatus: Boolean,
    @SerializedName("relationship_status")
    var relationshipStatus: Int?,
    @SerializedName("block_status")
    var blockStatus: Boolean? = false,
    @SerializedName("online_status")
    var onlineStatus: Int,
    @SerializedName("activity_status")
    var activityStatus: Int,
    @SerializedName("last_activity_at")
    val lastActivityAt: String?,

    // Scores detail
    @SerializedName("sender_scores")
    var senderScores: Int?,
    @SerializedName("sender_scores_day")
    var senderScoresDay: Int?,
    @SerializedName("sender_scores_week")
    var senderScoresWeek: Int?,
    @SerializedName("sender_scores_month")
    var senderScoresMonth: Int?,
    @SerializedName("receiver_scores")
    var receiverScores: Int?,
    @SerializedName("receiver_scores_day")
    var receiverScoresDay: Int?,
    @SerializedName("receiver_scores_week")
    var receiverScoresWeek: Int?,
    @SerializedName("receiver_scores_month")
    var receiverScoresMonth: Int?,

    @SerializedName("frame_avatar")
    var frameAvatar: Bag?,
    @SerializedName("background_win")
    var backgroundWin: Bag?,

    // Medal
    var medals: ArrayList<Bag>?,

    @SerializedName("need_active_account")
    var needActiveAccount: Boolean?,

    @SerializedName(value = "meta", alternate = ["user_meta"])
    var meta: UserMeta? = null,

    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
) : Parcelable {

    // Replaces the data class's generated equality with an explicit field-by-field check, in
    // declaration order. It returns at the first field that differs, so two users are equal only
    // when every property matches, including counters and the `var` fields that can be changed
    // after construction.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // `other?.javaClass` is null when `other` is null, so this single check rejects both null
        // and objects of any other class.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail here, because the class check above has already passed. From this
        // point `other` is smart-cast to `User` for the comparisons below.
        other as User

        // `id` and `uid` are compared like every other field. Two objects for the same account are
        // unequal if, for example, their `coins` or `followStatus` have drifted apart.
        if (id != other.id) return false
        if (uid != other.uid) return false
        if (fbUserId != other.fbUserId) return false
        if (ggUserId != other.ggUserId) return false
        if (fullName != other.fullName) return false
        if (email != other.email) return false
        if (address != other.address) return false
        if (city != other.city) return false
        if (country != other.country) return false
        if (language != other.language) return false
        if (region != other.region) return false
        if (phone != other.phone) return false
        if (avatar != other.avatar) return false
        if (cover != other.cover) return false
        if (gender != other.gender) return false
        if (birthday != other.birthday) return false
        if (bio != other.bio) return false
        if (level != other.level) return false
        if (currentLevelExps != other.currentLevelExps) return false
        if (nextLevelExps != other.nextLevelExps) return false
        if (diamonds != other.diamonds) return false
        if (coins != other.coins) return false
        if (stars != other.stars) return false
        if (exps != other.exps) return false
        if (accessToken != other.accessToken) return false
        if (recordingCount != other.recordingCount) return false
        if (notificationCount != other.notificationCount) return false
        if (messageCount != other.messageCount) return false
        if (followingCount != other.followingCount) return false
        if (followerCount != other.followerCount) return false
        if (giftCount != other.giftCount) return false
        if (playCount != other.playCount) return false
        // `latitude`, `longitude` and `distance` are nullable floating-point values, so null
        // equals only null. Two present values are compared numerically.
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (distance != other.distance) return false
        if (label != other.label) return false
        if (followStatus != other.followStatus) return false
        if (relationshipStatus != other.relationshipStatus) return false
        if (blockStatus != other.blockStatus) return false
        if (onlineStatus != other.onlineStatus) return false
        if (activityStatus != other.activityStatus) return false
        if (lastActivityAt != other.lastActivityAt) return false

        // Scores detail
        if (senderScores != other.senderScores) return false
        if (senderScoresDay != other.senderScoresDay) return false
        if (senderScoresWeek != other.senderScoresWeek) return false
        if (senderScoresMonth != other.senderScoresMonth) return false
        if (receiverScores != other.receiverScores) return false
        if (receiverScoresDay != other.receiverScoresDay) return false
        if (receiverScoresWeek != other.receiverScoresWeek) return false
        if (receiverScoresMonth != other.receiverScoresMonth) return false

        // `frameAvatar` and `backgroundWin` defer to `Bag`'s own equality. The `medals` list that
        // follows is compared element by element in order, so the same medals in a different order
        // make the users unequal.
        if (frameAvatar != other.frameAvatar) return false
        if (backgroundWin != other.backgroundWin) return false

        // Medal
        if (medals != other.medals) return false

        if (needActiveAccount != other.needActiveAccount) return false

        // `meta` defers to `UserMeta`'s equality. It is compared even though it may be filled from
        // either the `meta` or the `user_meta` JSON key.
        if (meta != other.meta) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    // Folds the same fields that `equals` compares into one Int, using the usual
    // multiply-by-31-then-add scheme. Users that are equal therefore hash equal. Arithmetic wraps
    // on overflow, which is harmless for a hash. Example: with id=5 and uid=7, the first two steps
    // give 5, then 31*5+7=162, because a small non-negative Long hashes to its own value.
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + uid.hashCode()
        // A null field contributes 0. A present one contributes its own hash.
        result = 31 * result + (fbUserId?.hashCode() ?: 0)
        result = 31 * result + (ggUserId?.hashCode() ?: 0)
        result = 31 * result + fullName.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        // `Int` fields are added directly, because an Int's hash is its value.
        result = 31 * result + gender
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (bio?.hashCode() ?: 0)
        result = 31 * result + level
        result = 31 * result + currentLevelExps
        // A null `nextLevelExps` and a value of 0 add the same amount. The two still differ under
        // `equals`, so this only causes a hash collision.
        result = 31 * result + (nextLevelExps ?: 0)
        result = 31 * result + diamonds
        result = 31 * result + coins
        result = 31 * result + stars
        result = 31 * result + exps
        result = 31 * result + (accessToken?.hashCode() ?: 0)
        result = 31 * result + recordingCount
        result = 31 * result + notificationCount
        result = 31 * result + messageCount
        result = 31 * result + followingCount
        result = 31 * result + followerCount
        result = 31 * result + giftCount
        result = 31 * result + playCount
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        // `Boolean.hashCode()` gives fixed, distinct constants for true and false, so a change in
        // follow status changes the hash.
        result = 31 * result + followStatus.hashCode()
        // A null `relationshipStatus` hashes like status 0, in the same way as `nextLevelExps`
        // above.
        result = 31 * result + (relationshipStatus ?: 0)
        result = 31 * result + (blockStatus?.hashCode() ?: 0)
        result = 31 * result + onlineStatus
        result = 31 * result + activityStatus
        result = 31 * result + (lastActivityAt?.hashCode() ?: 0)

        // Scores detail
        result = 31 * result + (senderScores?.hashCode() ?: 0)
        result = 31 * result + (senderScoresDay?.hashCode() ?: 0)
        result = 31 * result + (senderScoresWeek?.hashCode() ?: 0)
        result = 31 * result + (senderScoresMonth?.hashCode() ?: 0)
        result = 31 * result + (receiverScores?.hashCode() ?: 0)
        result = 31 * result + (receiverScoresDay?.hashCode() ?: 0)
        result = 31 * result + (receiverScoresWeek?.hashCode() ?: 0)
        result = 31 * result + (receiverScoresMonth?.hashCode() ?: 0)

        // The nested items use the hashes of `Bag` and `UserMeta`. The `ArrayList` hash depends on
        // the order of its elements, which matches the order-sensitive equality.
        result = 31 * result + (frameAvatar?.hashCode() ?: 0)
        result = 31 * result + (backgroundWin?.hashCode() ?: 0)

        // Medal
        result = 31 * result + (medals?.hashCode() ?: 0)

        result = 31 * result + (needActiveAccount?.hashCode() ?: 0)

        result = 31 * result + (meta?.hashCode() ?: 0)

        // `createdAt` and `updatedAt` are nullable. Kotlin's `Any?.hashCode()` extension returns 0
        // for null, so these calls need no `?.` guard.
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()

        return result
    }

    // Returning 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Prints every property as name=value, in declaration order. The nested `Bag`, `UserMeta` and
    // medal list appear through their own `toString`.
    override fun toString(): String {
        return "User(" +
                "id=$id," +
                " uid=$uid," +
                " fbUserId=$fbUserId," +
                " ggUserId=$ggUserId," +
                " fullName=$fullName," +
                " email=$email," +
                " address=$address," +
                " city=$city," +
                " country=$country," +
                " language=$language," +
                " region=$region," +
                " phone=$phone," +
                " avatar=$avatar," +
                " cover=$cover," +
                " gender=$gender," +
                " birthday=$birthday," +
                " bio=$bio," +
                " level=$level," +
                " currentLevelExps=$currentLevelExps," +
                " nextLevelExps=$nextLevelExps," +
                " diamonds=$diamonds," +
                " coins=$coins," +
                " stars=$stars," +
                " exps=$exps," +
                " accessToken=$accessToken," +
                " recordingCount=$recordingCount," +
                " notificationCount=$notificationCount," +
                " messageCount=$messageCount," +
                " followingCount=$followingCount," +
                " followerCount=$followerCount," +
                " giftCount=$giftCount," +
                " playCount=$playCount," +
                " latitude=$latitude," +
                " longitude=$longitude," +
                " distance=$distance," +
                " label=$label," +
                " followStatus=$followStatus," +
                " relationshipStatus=$relationshipStatus," +
                " blockStatus=$blockStatus," +
                " onlineStatus=$onlineStatus," +
                " activityStatus=$activityStatus," +
                " lastActivityAt=$lastActivityAt," +
                " senderScores=$senderScores," +
                " senderScoresDay=$senderScoresDay," +
                " senderScoresWeek=$senderScoresWeek," +
                " senderScoresMonth=$senderScoresMonth," +
                " receiverScores=$receiverScores," +
                " receiverScoresDay=$receiverScoresDay," +
                " receiverScoresWeek=$receiverScoresWeek," +
                " receiverScoresMonth=$receiverScoresMonth," +
                " frameAvatar=$frameAvatar," +
                " backgroundWin=$backgroundWin," +
                " medals=$medals," +
                " needActiveAccount=$needActiveAccount," +
                " meta=$meta," +
                " createdAt=$createdAt," +
                " updatedAt=$updatedAt" +
                ")"
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here is the parcel format. `createFromParcel` reads back in exactly this
        // sequence with no field tags. Any insertion, removal or reordering must be mirrored
        // there, or every later value shifts into the wrong field.
        dest.writeInt(id)
        dest.writeLong(uid)
        // Nullable strings need no presence flag. `writeString` records null itself, and
        // `readString` returns null for it.
        dest.writeString(fbUserId)
        dest.writeString(ggUserId)
        // `fullName` is non-null, and the reader asserts it with `!!`, so a parcel missing this
        // value fails when it is read.
        dest.writeString(fullName)
        dest.writeString(email)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(country)
        dest.writeString(language)
        dest.writeString(region)
        dest.writeString(phone)
        dest.writeString(avatar)
        dest.writeString(cover)
        dest.writeInt(gender)
        dest.writeString(birthday)
        dest.writeString(bio)
        dest.writeInt(level)
        dest.writeInt(currentLevelExps)
        // `nextLevelExps` is a `val`, so the null check smart-casts it directly. The `var` fields
        // further down are first copied into locals, because a mutable property cannot be
        // smart-cast.
        if (nextLevelExps == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nextLevelExps)
        }
        dest.writeInt(diamonds)
        dest.writeInt(coins)
        dest.writeInt(stars)
        dest.writeInt(exps)
        dest.writeString(accessToken)
        dest.writeInt(recordingCount)
        dest.writeInt(notificationCount)
        dest.writeInt(messageCount)
        dest.writeInt(followingCount)
        dest.writeInt(followerCount)
        dest.writeInt(giftCount)
        dest.writeInt(playCount)
        // `latitude`, `longitude` and `distance` each take a flag int and then, only if present, a
        // double or a float. Null latitude and present longitude 2.5 write 0, then 1, 2.5.
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
        if (distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(distance)
        }
        dest.writeString(label)
        // A non-null Boolean is stored as an int, 1 for true and 0 for false. The reader turns it
        // back with `!= 0`.
        dest.writeInt(if (followStatus) 1 else 0)
        // The value is copied into a local so the null check and the write use the same value and
        // the smart cast works.
        val relationshipStatus = this.relationshipStatus
        if (relationshipStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(relationshipStatus)
        }
        // `blockStatus` has three states. Null writes 0, false writes 1, 0, and true writes 1, 1.
        // The reader keeps the same distinction, so null does not collapse into the default false.
        val blockStatus = this.blockStatus
        if (blockStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (blockStatus) 1 else 0)
        }
        dest.writeInt(onlineStatus)
        dest.writeInt(activityStatus)
        dest.writeString(lastActivityAt)
        // Each of the eight score fields uses the same flag-then-int layout. Their order here must
        // match the order of the eight reads in `createFromParcel`.
        val senderScores = this.senderScores
        if (senderScores == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(senderScores)
        }
        val senderScoresDay = this.senderScoresDay
        if (senderScoresDay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(senderScoresDay)
        }
        val senderScoresWeek = this.senderScoresWeek
        if (senderScoresWeek == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(senderScoresWeek)
        }
        val senderScoresMonth = this.senderScoresMonth
        if (senderScoresMonth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(senderScoresMonth)
        }
        val receiverScores = this.receiverScores
        if (receiverScores == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(receiverScores)
        }
        val receiverScoresDay = this.receiverScoresDay
        if (receiverScoresDay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(receiverScoresDay)
        }
        val receiverScoresWeek = this.receiverScoresWeek
        if (receiverScoresWeek == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(receiverScoresWeek)
        }
        val receiverScoresMonth = this.receiverScoresMonth
        if (receiverScoresMonth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(receiverScoresMonth)
        }
        // The `Bag` is written inline through its own `writeToParcel`, not through
        // `writeParcelable`. No class name goes into the parcel, so the reader must call
        // `Bag.CREATOR` directly at the same position.
        val frameAvatar = this.frameAvatar
        if (frameAvatar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            frameAvatar.writeToParcel(dest, flags)
        }
        val backgroundWin = this.backgroundWin
        if (backgroundWin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            backgroundWin.writeToParcel(dest, flags)
        }
        // A present list writes the flag, then its size, then each `Bag` in order. Two medals give
        // 1, 2, first bag, second bag. An empty list writes 1, 0 and reads back as an empty list
        // rather than null.
        val medals = this.medals
        if (medals == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(medals.size)
            for (medal in medals) {
                medal.writeToParcel(dest, flags)
            }
        }
        // `needActiveAccount` uses the same three-state encoding as `blockStatus`.
        val needActiveAccount = this.needActiveAccount
        if (needActiveAccount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (needActiveAccount) 1 else 0)
        }
        // `meta` is written inline through `UserMeta`'s own writer, and `UserMeta.CREATOR` reads
        // it back.
        val meta = this.meta
        if (meta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            meta.writeToParcel(dest, flags)
        }
        // The timestamps come last. Nothing may be appended after them unless a matching read is
        // added at the end of `createFromParcel`.
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    // Naming the companion `CREATOR` exposes the static `CREATOR` field that Android looks up to
    // rebuild `Parcelable` objects.
    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * Each constructor argument consumes the next values from the parcel. Kotlin evaluates
         * arguments left to right, so the reads happen in the same order as the writes in
         * `writeToParcel`. Each flag-guarded expression reads a flag and, only when it is nonzero,
         * the value after it.
         */
        override fun createFromParcel(parcel: Parcel): User {
            // Arguments are positional and follow the constructor order. A flag-guarded Boolean
            // such as `blockStatus` becomes null on flag 0, and otherwise is true when the next
            // int is nonzero.
            return User(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else Bag.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Bag.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    // Flag 0 means the list was null when written, and no size or elements follow.
                    null
                } else {
                    // The size is read before any element, matching the order in which
                    // `writeToParcel` wrote them.
                    val size = parcel.readInt()
                    // The list is pre-sized to the count that was written. A count of 0 yields an
                    // empty list.
                    val list = ArrayList<Bag>(size)
                    // Each pass rebuilds one `Bag` from the parcel, in the order the medals were
                    // written.
                    for (i in 0 until size) {
                        list.add(Bag.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else UserMeta.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested length, which Android uses when it
         * unparcels arrays of `User`.
         */
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
