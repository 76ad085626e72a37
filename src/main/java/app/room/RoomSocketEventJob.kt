/*
 * Handles one room socket event, picked by an integer label, against a RoomActivity, and runs as a
 * suspend function object. Each numbered branch reads the event payload from args[1], turns nested
 * parts into model objects with Gson, and passes them to activity or activity.viewModel methods.
 * Those methods update seats, the song queue, chat comments, playback, room mode or presence. Each
 * branch catches its own exceptions, so a missing, mistyped or malformed payload drops that one
 * event instead of crashing. Labels 15 and 17 go to the private presence handlers, and every other
 * unlisted label is treated as an online-count update.
 */
package app.room

import kotlin.jvm.internal.Ref
import app.binding.view.logMessage
import app.binding.view.showToastRes
import app.enums.RoomRole
import app.enums.SeatStatus
import app.session.SessionManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.StarCountEmitter
import com.fenmevik.karaoke.data.model.RoomComment
import com.fenmevik.karaoke.data.model.RoomMember
import com.fenmevik.karaoke.data.model.RoomSeat
import com.fenmevik.karaoke.data.model.RoomSong
import com.fenmevik.karaoke.data.model.RoomUserMeta
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.model.UserRoomComment
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import org.json.JSONArray
import org.json.JSONObject

/**
 * The payload is taken from args[1] in the numbered branches and in both presence handlers, while
 * labels 16 and the else branch hand the whole args array to parser methods on
 * activity.appPreferences and activity.
 */
class RoomSocketEventJob(private val activity: RoomActivity, private val label: Int, private vararg val args: Any?) :
    suspend () -> Unit {

    override suspend fun invoke() {

        when (label) {
            0 -> {
                try {
                    // If args has fewer than two entries or args[1] is not a JSONObject, the
                    // indexing or cast throws, and the catch below swallows it.
                    val json = args[1] as JSONObject
                    val userJson = json.optJSONObject("user")
                    val userMetaJson = json.optJSONObject("user_meta")
                    // user_meta is optional: when it is absent, roomUserMeta stays null and is
                    // still passed on inside the Ref box.
                    var roomUserMeta: RoomUserMeta? = null
                    if (userMetaJson != null) {
                        roomUserMeta = GsonBuilder().create().fromJson(
                            userMetaJson.toString(),
                            object : TypeToken<RoomUserMeta>() {}.type
                        )
                    }

                    if (userJson != null) {
                        val user: User = GsonBuilder().create().fromJson(
                            userJson.toString(),
                            object : TypeToken<User>() {}.type
                        )
                        logMessage("onSocketStartHost $user")
                        // The member is loaded by roomId and the user's id, and RoomMemberUpdater
                        // gets the meta wrapped in a Ref.ObjectRef, so the callback holds a
                        // mutable box rather than the bare value; the trailing 1 is passed through
                        // unchanged.
                        activity.viewModel.loadRoomMember(
                            activity.roomId, user.id, RoomMemberUpdater(activity, Ref.ObjectRef<RoomUserMeta?>().also { it.element = roomUserMeta }, 1)
                        )
                    }
                } catch (e: Exception) {
                    // The message is read and thrown away, so the failure leaves no trace and the
                    // event is ignored.
                    e.message
                }
            }

            1 -> {
                try {
                    val json = args[1] as JSONObject
                    val seatJson = json.optJSONObject("seat")

                    if (seatJson != null) {
                        val seat: RoomSeat = GsonBuilder().create().fromJson(
                            seatJson.toString(),
                            object : TypeToken<RoomSeat>() {}.type
                        )
                        // When assignSeat yields null, no join comment is posted, no invite status
                        // is changed and no room task is started.
                        val seatWithPosition = activity.assignSeat(seat)
                        if (seatWithPosition != null) {
                            // The chat line is attributed to the seated user, with that user's
                            // name and avatar taken from the assigned seat.
                            val userRoomComment = UserRoomComment(
                                seatWithPosition.userId,
                                0,
                                seatWithPosition.user?.name.toString(),
                                seatWithPosition.user?.avatar,
                                0
                            )
                            // The text is filled with the seated user's name and the seat number.
                            val message = activity.getString(
                                R.string.txt_room_seat_user_sat_on_seat,
                                seatWithPosition.user?.name,
                                seatWithPosition.number
                            )
                            activity.addComment(activity.buildCommentMessage(message, userRoomComment))
                            // The invite status uses the userId from the raw payload seat, and the
                            // call is skipped when roomSocket is null.
                            activity.roomSocket?.updateInviteStatus(seat.userId,"Invited")
                            activity.startRoomTask()
                        }
                    }

                } catch (e: Exception) {
                    e.message
                }
            }

            2 -> {
                try {
                    val json = args[1] as JSONObject
                    val userJson = json.optJSONObject("user")
                    if (userJson != null) {
                        // Only the presence of a user object is checked, and its content is never
                        // read before the MC seat is cleared.
                        activity.clearMcSeat()
                    }
                } catch (e: Exception) {
                    e.message
                }
            }

            3 -> {
                try {
                    val json = args[1] as JSONObject
                    val songJson = json.optJSONObject("song")
                    if (songJson != null) {
                        val song: RoomSong = GsonBuilder().create().fromJson(
                            songJson.toString(),
                            object : TypeToken<RoomSong>() {}.type
                        )

                        // The finished song is removed from the queue before playback is reset,
                        // and only then is the "finished singing" comment posted under the
                        // singer's name.
                        activity.removeSong(song)
                        activity.resetPlayback(true)
                        val message =
                            activity.getString(R.string.txt_room_finished_singing, song.fullName)
                        val userRoomComment =
                            UserRoomComment(song.userId, 0, song.fullName, null, 0)
                        activity.addComment(activity.buildCommentMessage(message, userRoomComment))
                    }

                } catch (e: Exception) {
                    e.message
                }
            }

            4 -> {
                try {
                    val json = args[1] as JSONObject
                    val songJson = json.optJSONObject("song")
                    if (songJson != null) {
                        val song: RoomSong = GsonBuilder().create().fromJson(
                            songJson.toString(),
                            object : TypeToken<RoomSong>() {}.type
                        )
                        // A song stopped by an admin is dropped from the queue, the room goes back
                        // to live state, and a toast tells the user it was removed.
                        activity.removeSong(song)
                        activity.setLiveState()
                        activity.showToastRes(R.string.txt_room_remove_stop_sing_by_admin, 1)
                    }
                } catch (e: Exception) {
                    e.message
                }
            }

            5 -> {
                try {
                    val json = args[1] as JSONObject
                    // optInt returns 0 when roomMode is missing or not a number, so such a payload
                    // still asks for a mode update with 0.
                    val roomMode = json.optInt("roomMode")
                    // The room mode is not applied here; RoomModeCallback receives roomMode and
                    // the constant 2 and acts once updateRoomMode answers.
                    activity.viewModel.updateRoomMode(
                        activity.roomId,
                        RoomModeCallback(roomMode, 2, activity)
                    )
                } catch (e: Exception) {
                    e.message
                }
            }

            6 -> {
                try {
                    val json = args[1] as JSONObject
                    val seatJson = json.optJSONObject("seat")
                    if (seatJson != null) {
                        val seat: RoomSeat = GsonBuilder().create().fromJson(
                            seatJson.toString(),
                            object : TypeToken<RoomSeat>() {}.type
                        )
                        activity.updateSeatMute(seat)
                    }
                } catch (e: Exception) {
                    e.message
                }
            }

            7 -> {
                try {
                    val json = args[1] as JSONObject
                    val userJson = json.optJSONObject("user")
                    val userMetaJson = json.optJSONObject("user_meta")
                    if (userMetaJson != null) {
                        val roomUserMeta: RoomUserMeta = GsonBuilder().create().fromJson(
                            userMetaJson.toString(),
                            object : TypeToken<RoomUserMeta>() {}.type
                        )
                        // Only user_meta drives the mute animation; nothing is done when it is
                        // absent.
                        activity.updateMuteAnimation(roomUserMeta)
                    }
                } catch (e: Exception) {
                    e.message
                }
            }

            8 -> {
                try {
                    val json = args[1] as JSONObject
                    val seatJson = json.optJSONObject("seat")
                    if (seatJson != null) {
                        val seat: RoomSeat = GsonBuilder().create().fromJson(
                            seatJson.toString(),
                            object : TypeToken<RoomSeat>() {}.type
                        )
                        activity.applySeatUpdate(seat)
                    }
                } catch (e: Exception) {
                    e.message
                }
            }

            9 -> {
                try {
                    val json = args[1] as JSONObject
                    // optBoolean yields false when isPlaying is missing, so such an event pauses
                    // the preview video.
                    val isPlaying = json.optBoolean("isPlaying")
                    logMessage("onSocketTogglePlayMusic $isPlaying")
                    if (isPlaying) activity.playMelviTiaVideo() else activity.viewBinding.videoViewPreview.pause()
                } catch (e: Exception) {
                    e.message
                }
            }

            10 -> {
                try {
                    val json                                                                                              = args[1] as JSONObject
                    val songJson                                                                                        = json.optJSONObject("song")
                    if (songJson != null) {
                        // The result is typed nullable and checked, because Gson can return null
                        // for the parsed object.
                        val song: RoomSong?                                                  = GsonBuilder().create().fromJson(
                            songJson.toString(),
                            object : TypeToken<RoomSong>() {}.type
                        )
                        if (song != null) {
                            // source and stage are only logged, and the singer stage is shown for
                            // the parsed song whatever their values.
                            val source = json.optString("source")
                            val stage                                                               = json.optString("stage")
                            logMessage(
                                "[RoomQueue] turn_pending song=${song.songId} user=${song.userId} " +
                                    "source=$source stage=$stage"
                            )
                            activity.showSingerStage(song)
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
            }

            11 -> {
                try {
                    val json = args[1] as JSONObject
                    val seatJson = json.optJSONObject("seat")
                    if (seatJson != null) {
                        val seat: RoomSeat = GsonBuilder().create().fromJson(
                            seatJson.toString(),
                            object : TypeToken<RoomSeat>() {}.type
                        )
                        val currentUser = SessionManager.currentUser()
                        // The revoke dialog appears only on the device of the user whose seat
                        // invitation was revoked, but the seat is emptied locally for everyone.
                        if (currentUser != null && seat.userId == currentUser.id){ activity.showRevokeInvitationDialog()}
                        seat.user = null
                        seat.userId = 0
                        seat.status = SeatStatus.Empty.status
                        // Seat numbers are one-based while updateSeat takes an index, so seat
                        // number 3 updates index 2.
                        activity.updateSeat(seat.number - 1, seat)
                    }

                } catch (e: Exception) {
                    e.message
                }
            }

            12 -> {
                try {
                    val json = args[1] as JSONObject
                    val songsArray = json.optJSONArray("songs")

                    if (songsArray != null) {
                        // The existing list is cleared and refilled in place; if songs.value is
                        // null, both clear and add are skipped and no queue is stored.
                        activity.viewModel.songs.value?.clear()
                        
                        for (i in 0 until songsArray.length()) {
                            val songJson = songsArray.optJSONObject(i)
                            if (songJson != null) {
                                val song: RoomSong = GsonBuilder().create().fromJson(
                                    songJson.toString(),
                                    object : TypeToken<RoomSong>() {}.type
                                )
                                activity.viewModel.songs.value?.add(song)
                            }
                        }
                        
                        // Update the fragment
                        activity.whenQueueFragmentReady { queueFragment ->
                            queueFragment.updateView("update-song-all")
                        }
                        
                        // position is zero-based into the refilled queue and defaults to 0 when
                        // missing.
                        val position = json.optInt("position", 0)
                        val creator                                                                                                   = json.optJSONObject("creator")
                        val roomMember: RoomMember? = creator?.let { it -> GsonBuilder().create().fromJson<RoomMember>(
                            it.toString(),
                            object : TypeToken<RoomMember>() {}.type
                        ) }

                        // get(position) throws when position is past the end of the list; the
                        // catch then swallows it, so no comment is posted even though the queue
                        // was already refreshed.
                        if (roomMember != null && activity.viewModel.songs.value?.get(position) != null) {
                            // The creator is labelled as owner when their userId matches the
                            // room's ownerId, as manager plus full name when their role is ADMIN,
                            // and otherwise as MC plus full name.
                            val role = when {
                                activity.viewModel.room.value.let { it?.ownerId == roomMember.userId } -> activity.getString(R.string.txt_room_owner)
                                roomMember.role == RoomRole.ADMIN.role -> activity.getString(R.string.txt_room_manager) + (roomMember.user?.let { " (${it.fullName})" } ?: "")
                                else -> "MC" + (roomMember.user?.let { " (${it.fullName})" } ?: "")
                            }
                            logMessage(roomMember.toString())
                            // The "moved up by self" text is used only when the current user owns
                            // the song at that position and also created the change.
                            val message = if (SessionManager.currentUser() != null && SessionManager.currentUser()?.id == activity.viewModel.songs.value?.get(position)?.userId && roomMember.userId == activity.viewModel.songs.value?.get(position)?.userId) {
                                activity.getString(
                                    R.string.txt_room_up_song_byself,
                                    """"${RoomActivity.normalizeLabel(activity.viewModel.songs.value?.get(position)?.songName)}""""
                                )
                            } else {
                                // Position 1 uses the plain admin text, while any other position
                                // adds a one-based place: position 2 shows "3" and position 0
                                // shows "1". The triple-quoted string wraps the normalized song
                                // name in literal double quotes.
                                activity.getString(
                                    R.string.txt_room_up_song_admin,
                                    role,
                                    """"${RoomActivity.normalizeLabel(activity.viewModel.songs.value?.get(position)?.songName)}""""
                                ).let { if (position == 1) it
                                    else activity.getString(R.string.txt_room_up_song_admin_at_position, role,
                                        """"${RoomActivity.normalizeLabel(activity.viewModel.songs.value?.get(position)?.songName)}""""
                                        ,(position+1).toString())
                                } }

                            // This is posted as a system comment of type 3 with userId 0 and no
                            // author, avatar or gift.
                            activity.addComment(
                                RoomComment(
                                    userId = 0,
                                    roomId = activity.roomId,
                                    fullName = null,
                                    avatar = null,
                                    role = null,
                                    level = 0,
                                    message = message,
                                    type = 3,
                                    mentionIds = null,
                                    mentions = null,
                                    gift = null,
                                    giftQuantity = null,
                                )
                            )
                        }

                    }
                } catch (e: Exception) {
                    e.message
                }
            }

            13 -> {
                try {
                    val json = args[1] as JSONObject
                    // The payload is cast only to check its type; the room state is reloaded with
                    // false and RoomDataCallback(activity, 1) regardless of its content.
                    activity.viewModel.refreshRoomState(
                        activity.roomId, false, RoomDataCallback(activity, 1)
                    )
                } catch (e: Exception) {
                    e.message
                }
            }

            14 -> {
                try {
                    // Unlike label 12, this payload is the song array itself, not an object
                    // holding a songs field.
                    val songsArray = args[1] as JSONArray
                   activity.viewModel.songs.value?.clear()
                    for (i in 0 until songsArray.length()) {
                        val songJson = songsArray.optJSONObject(i)
                        if (songJson != null) {
                            val song: RoomSong = GsonBuilder().create().fromJson(
                                songJson.toString(),
                                object : TypeToken<RoomSong>() {}.type
                            )
                          activity.viewModel.songs.value?.add(song)
                        }
                    }
                    // After the refill, the song count and seat sync are run, and the sync is
                    // tagged with the same "update-song-all" key the queue fragment uses.
                    activity.updateSongCount()
                   activity.syncSeatsIfChanged("update-song-all")
                } catch (e: Exception) {
                    e.message
                }
            }

            15 -> onPresenceJoin()
            16 -> {
                try {
                    // Announcements for other rooms are ignored; for this room, any pending join
                    // presence for that member is cancelled first so the announcement's join
                    // effect takes its place.
                    val announcement = activity.appPreferences.parseJoinAnnouncement(args)
                    if (announcement != null && announcement.roomId == activity.roomId) {
                        activity.cancelJoinPresence(
                            announcement.roomMember.userId,
                            "custom_announcement"
                        )
                        // The announcement id is passed as the dedupe key, so the same
                        // announcement can be recognized if it arrives again.
                        activity.handleJoinEffect(
                            announcement.roomMember,
                            reason = "announcement",
                            dedupeKey = announcement.announcementId
                        )
                    }
                } catch (e: Exception) {
                    e.message
                }
            }

            17 -> onPresenceLeave()
            else -> {
                try {
                    // A null parse result skips the update; a negative count is clamped, so -3 is
                    // stored as 0.
                    activity.parseOnlineCount(args)?.let { parsedCount ->
                        val normalizedCount = if (parsedCount >= 0) parsedCount else 0
                        activity.onlineCount = normalizedCount
                        logMessage("usersOnlineCount: $normalizedCount")
                        activity.refreshOnlineCount()
                        // A positive count with an empty or null online-user list means the header
                        // is out of step, so a resync is scheduled.
                        if (normalizedCount > 0 &&
                            activity.viewModel.onlineUsers.value.isNullOrEmpty()
                        ) {
                            activity.scheduleOnlineHeaderResync("presence_count_empty_header")
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
        }
    }

    /**
     * Uses getOrNull and a safe cast, so a missing or non-object payload is skipped without
     * throwing, and events for another room are filtered out by isSameRoom.
     */
    private fun onPresenceJoin() {
        try {
            val json = args.getOrNull(1) as? JSONObject
            if (json != null && activity.isSameRoom(json)) {
                // optInt gives 0 when user_id is missing, and that 0 is then used as the user id.
                val userId = json.optInt("user_id")
                // onJoinPresence runs for every join in this room, including the current user's
                // own, while the presence update below runs only for other users.
                RoomActivity.onJoinPresence(userId, activity)
                if (SessionManager.currentUser()?.id != userId) {

                    RoomActivity.applyPresenceUpdate(activity,userId,
                        isJoin = true,
                        source = "presence_join:$userId"
                    )

                }
                // While this device is singing, each join in this room triggers a star-count emit
                // on the socket with the room id, displayed seat count and a map built from
                // eventBus2.ev.
                if (activity.isSinging) {
                    val appPreferences = activity.appPreferences
                    appPreferences.runOnSocket(
                        StarCountEmitter(
                            appPreferences, activity.roomId,
                            activity.displayedSeatCount, activity.eventBus2.ev.toMap()
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Mirrors onPresenceJoin, with the same payload and room checks.
     */
    private fun onPresenceLeave() {
        try {
            val json = args.getOrNull(1) as? JSONObject
            if (json != null && activity.isSameRoom(json)) {
                val userId = json.optInt("user_id")
                // The pending join presence is cancelled before the member is removed, so a join
                // still waiting to show does not appear for a user who has already left.
                activity.cancelJoinPresence(userId, "presence_left")
                RoomActivity.removeRoomMember(userId,activity)
                // Removal also runs for the current user's own leave, but the presence update and
                // leave handling are applied only when another user leaves.
                if (SessionManager.currentUser()?.id != userId) {
                    RoomActivity.applyPresenceUpdate(
                        activity,userId,
                        isJoin = false,
                        source = "presence_leave:$userId"
                    )
                    RoomActivity.onPresenceLeave(userId,activity)

                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

}
