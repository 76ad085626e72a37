/*
 * Holds one room's state as read from JSON by Gson, where @SerializedName maps snake_case keys
 * such as "owner_id" onto the camelCase properties. The class is also Parcelable, so a whole Room
 * can be passed between Android components. Every property is a var, so a held instance can be
 * updated in place.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Room(
    var id: Int,
    var uid: Int,
    @SerializedName("owner_id") var ownerId: Int,
    var owner: User?,
    var role: Int,
    @SerializedName("role_mc") var roleMc: Int,
    var name: String,
    var background: String?,
    @SerializedName("background_id") var backgroundId: Int? = null,
    @SerializedName("background_type") var backgroundType: String? = null,
    @SerializedName("room_background") var roomBackground: RoomBackground? = null,
    var password: String?,
    var image: String,
    @SerializedName("has_lixi") var hasLixi: Boolean? = false,
    var mode: Int,
    @SerializedName("mode_type") var modeType: Int,
    var notification: String?,
    var privacy: Int,
    var level: Int,
    var point: Int,
    @SerializedName("auto_next_song") var autoNextSong: Boolean,
    var contestants: ArrayList<Int>?,
    @SerializedName("disable_gift_self") var disableGiftSelf: Boolean?,
    var manager: ArrayList<RoomMember>?,
    var singers: ArrayList<RoomMember>?,
    @SerializedName("online_count") var onlineCount: Int,
    @SerializedName("gift_count") var giftCount: Int,
    @SerializedName("star_count") var starCount: Int,
    @SerializedName("favorite_status") var favoriteStatus: Boolean,
    @SerializedName("block_status") var blockStatus: Boolean,
    @SerializedName("block_speak_status") var blockSpeakStatus: Boolean,
    var status: Int,
    @SerializedName("share_url") var shareUrl: String,
    var scores: Int,
    @SerializedName("scores_day") var scoresDay: Int,
    @SerializedName("scores_week") var scoresWeek: Int,
    @SerializedName("scores_month") var scoresMonth: Int,
    @SerializedName("level_rule") var levelRule: String?,
    @SerializedName("point_current_level") var pointCurrentLevel: Int,
    @SerializedName("point_next_level") var pointNextLevel: Int,
    @SerializedName("allow_setting_next_song") var allowSettingNextSong: Boolean?,
    @SerializedName("on_seat_mode") var onSeatMode: Int?,
    var config: RoomConfig?,
    @SerializedName("created_at") var createdAt: String,
    @SerializedName("updated_at") var updatedAt: String
) : Parcelable
