/*
 * Turns raw socket event payloads into room state changes and UI updates on a RoomActivity. Each
 * handler reads its payload from the shared args array, at index 1 for most events and index 0 for
 * the generic room event. It maps JSON fragments to model objects with Gson, then calls activity
 * or view-model methods that update the song queue, seats, comments, roles and animations. Many
 * handlers act only when the payload's user id matches the signed-in user from SessionManager. A
 * missing or wrongly typed payload makes a handler return silently, and any exception is caught
 * and discarded, so a bad event never reaches the socket caller.
 */
package app.room

import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Lixi
import com.fenmevik.karaoke.data.model.RoomComment
import com.fenmevik.karaoke.data.model.RoomGift
import com.fenmevik.karaoke.data.model.RoomMember
import com.fenmevik.karaoke.data.model.RoomSeat
import com.fenmevik.karaoke.data.model.RoomSong
import com.fenmevik.karaoke.data.model.RoomUserMeta
import com.fenmevik.karaoke.data.model.UserRoomComment
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import app.binding.view.DialogUtils
import app.binding.view.logMessage
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.binding.view.showToast
import app.databinding.LiveRoomLayoutBinding
import app.chat.ActionDispatcher
import app.enums.MicQueueMode
import app.enums.RoomRole
import app.enums.SeatStatus
import app.enums.SingerRole
import app.enums.PlaybackStatus
import app.session.SessionManager
import com.google.gson.GsonBuilder
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * Handles incoming socket events for the room.
 */
class RoomSocketHandler(
    private val args: Array<Any?>,
    private val activity: RoomActivity
) {

    /**
     * Handles the server's turn-to-sing signal, but only for the signed-in user's own song. A solo
     * start is tried first. If that does not take it, a duet start follows when the activity
     * allows one; otherwise the request is parked for later.
     */
    fun onSingNow() {
        try {
            // A payload that is not a JSONObject, or has no "song" object, or an absent session
            // user, ends the handler with no effect.
            val json = args.getOrNull(1) as? JSONObject ?: return
            val songJson = json.optJSONObject("song") ?: return
            val song: RoomSong = GsonBuilder().create().fromJson(songJson.toString(), RoomSong::class.java)
            val user = SessionManager.currentUser() ?: return
            if (song.userId == user.id) {
                if (!activity.trySingAsSolo(song)) {
                    if (activity.canDuet) {
                        // Clearing the deferred request before starting keeps a parked request
                        // from being replayed after singing has already begun.
                        activity.deferredSingNow = null
                        // Records the moment of the start; the same wall-clock source stamps
                        // deferred requests below.
                        activity.lastSeenTime = System.currentTimeMillis()
                        activity.startSinging()
                    } else {
                        // Not ready yet: remember the request so it can be handled later
                        activity.deferredSingNow = RoomDeferredSingNow(
                            song.songId,
                            song.userId,
                            System.currentTimeMillis()
                        )
                        logMessage("[RoomQueue] sing_now_deferred song=${song.songId}")
                    }
                }
            }
        } catch (e: Exception) {
            // Evaluating the message discards it, so a malformed song JSON or a failing activity
            // call ends this handler quietly.
            e.message
        }
    }

    /**
     * Reports a sing-now timeout to the activity. Unlike most handlers it still forwards the event
     * when the song object is missing, passing a null song together with the reason text.
     */
    fun onSingNowTimeout() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            // optString yields an empty string when "reason" is absent, so the log and the
            // activity always receive a non-null reason.
            val reason = json.optString("reason")
            val songJson = json.optJSONObject("song")
            val song: RoomSong? = if (songJson != null) GsonBuilder().create().fromJson(songJson.toString(), RoomSong::class.java) else null
            logMessage("[RoomQueue] sing_now_timeout reason=$reason song=${song?.songId} user=${song?.userId}")
            RoomActivity.handleSingNowTimeout(activity, song, reason)
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Appends a newly queued song and posts a chat notice naming the singer. The song is added to
     * the view model's current list in place; if that list is null the add is skipped but the
     * count update and notice still run.
     */
    fun onSongAdded() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val songJson = json.optJSONObject("song") ?: return
            val song: RoomSong = GsonBuilder().create().fromJson(songJson.toString(), RoomSong::class.java)
            val songs = activity.viewModel.songs.value
            songs?.add(song)
            activity.updateSongCount()

            // The single tag entry carries the singer's id, name and avatar, so the notice can
            // reference the person who queued the song.
            val tagUser = ArrayList<UserRoomComment>()
            tagUser.add(UserRoomComment(song.userId, 0L, song.fullName, song.avatar, 0))
            val comment = RoomComment(
                song.userId,
                activity.roomId,
                null,
                song.avatar,
                activity.getRoleForUser(song.userId),
                0,
                activity.buildSongAddedMessage(song),
                0,
                song.userId.toString(),
                tagUser,
                null,
                null
            )
            // The invite is attached after construction because it is not one of the constructor
            // arguments.
            comment.gartaLinV2Invite = activity.buildGartaLinInvite(song)
            activity.addComment(comment)
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Passes the received song to the activity's removeSong, so an updated song is handled by the
     * same path as a removal.
     */
    fun onSongUpdated() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val songJson = json.optJSONObject("song") ?: return
            val song: RoomSong = GsonBuilder().create().fromJson(songJson.toString(), RoomSong::class.java)
            activity.removeSong(song)
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Removes a song taken off the queue by its owner or a room admin and posts a notice saying
     * who removed it. The song is removed whenever the payload has one; the notice is written only
     * when a creator object is present too.
     */
    fun onSongRemovedByAdmin() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val songJson = json.optJSONObject("song")
            val creatorJson = json.optJSONObject("creator")
            val creator: RoomMember? = if (creatorJson != null) {
                GsonBuilder().create().fromJson(creatorJson.toString(), RoomMember::class.java)
            } else null

            if (songJson != null) {
                val song: RoomSong = GsonBuilder().create().fromJson(songJson.toString(), RoomSong::class.java)
                activity.removeSong(song)

                if (creator != null) {
                    // The remover's label starts as the owner text and becomes the manager text
                    // for an ADMIN role. When the admin's user object is present the name is
                    // appended; a manager named Anna gives the manager text followed by " (Anna)".
                    var adminName = activity.getString(R.string.txt_room_owner)
                    if (creator.role == RoomRole.ADMIN.role) {
                        adminName = activity.getString(R.string.txt_room_manager)
                        val creatorUser = creator.user
                        if (creatorUser != null) {
                            adminName = activity.getString(R.string.txt_room_manager) + " (" + creatorUser.fullName + ")"
                        }
                    }

                    var commentContent: String
                    val user = SessionManager.currentUser()
                    // Three wordings are chosen. If the signed-in user owns the song and removed
                    // it, the self-removal text is used. If an admin removed the user's own song,
                    // the admin label is named. For other viewers the admin text is used, naming
                    // the singer when the creator removed their own song and the admin label
                    // otherwise.
                    if (user != null && user.id == song.userId) {
                        if (creator.userId == song.userId) {
                            commentContent = activity.getString(R.string.txt_room_remove_song_byself, "\"${RoomActivity.normalizeLabel(song.songName)}\"")
                            // Every branch builds the notice through the same helper with a tag
                            // for the song owner and the arguments 0 and 60, so only the text
                            // differs.
                            val comment = RoomActivity.enqueueGiftNotice(
                                activity,
                                commentContent,
                                UserRoomComment(song.userId, 0L, song.fullName, null, 0),
                                0,
                                60
                            )
                            activity.addComment(comment)
                        } else {
                            commentContent = activity.getString(R.string.txt_room_remove_song_by_admin, "\"${RoomActivity.normalizeLabel(song.songName)}\"", song.fullName, adminName)
                            val comment = RoomActivity.enqueueGiftNotice(
                                activity,
                                commentContent,
                                UserRoomComment(song.userId, 0L, song.fullName, null, 0),
                                0,
                                60
                            )
                            activity.addComment(comment)
                        }
                    } else {
                        commentContent = activity.getString(R.string.txt_room_remove_song_by_admin, "\"${RoomActivity.normalizeLabel(song.songName)}\"", song.fullName, if (creator.userId == song.userId) song.fullName else adminName)
                        val comment = RoomActivity.enqueueGiftNotice(
                            activity,
                            commentContent,
                            UserRoomComment(song.userId, 0L, song.fullName, null, 0),
                            0,
                            60
                        )
                        activity.addComment(comment)
                    }
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Replaces the whole queue from a JSON array, refreshes counts and views, then reacts to the
     * state of the head song. Entries that are not JSON objects are skipped, and an empty array
     * leaves an empty queue.
     */
    fun onSongListReceived() {
        try {
            val json = args.getOrNull(1) as? JSONArray ?: return
            val songs = activity.viewModel.songs.value
            // The existing list is cleared in place rather than replaced, so observers holding the
            // same list see the new contents after the refill.
            songs?.clear()
            for (i in 0 until json.length()) {
                val songJson = json.optJSONObject(i) ?: continue
                val song: RoomSong = GsonBuilder().create().fromJson(songJson.toString(), RoomSong::class.java)
                activity.viewModel.songs.value?.add(song)
            }
            activity.updateSongCount()

            RoomActivity.refreshQueueView(activity)

            // The song-state label depends only on whether the activity reports a selected
            // present, not on the queue contents.
            if (activity.selectedPresent() != null) {
                activity.updateSongState("Selected")
            } else {
                activity.updateSongState("Not select")
            }

            val songsList = activity.viewModel.songs.value
            if (songsList != null) {
                // When someone else's song is already playing, the stage is switched to video or
                // audio to match it. A null isLiveVideo compares unequal to true and selects audio
                // mode.
                if (songsList.isNotEmpty() && songsList[0].status == PlaybackStatus.PLAYING.status) {
                    val user = SessionManager.currentUser()
                    if (user == null || songsList[0].userId != user.id) {
                        activity.isVideoMode = true == songsList[0].isLiveVideo
                        activity.updateStagePlayback()
                    }
                }

                // If the head song belongs to this user and is still pending, the pre-start
                // request is sent only when the room has auto-next enabled.
                if (songsList.isNotEmpty() && songsList[0].status == PlaybackStatus.PENDING.status) {
                    val user = SessionManager.currentUser()
                    if (user != null && songsList[0].userId == user.id) {
                        val room = activity.viewModel.room.value
                        if (room != null && room.autoNextSong) {
                            activity.sendPreStartSing()
                        }
                    }
                }

                // If this user's song is marked playing but the activity is not singing, for
                // instance after rejoining, the pre-start request is sent to resume the turn.
                if (songsList.isNotEmpty() && songsList[0].status == PlaybackStatus.PLAYING.status) {
                    val user = SessionManager.currentUser()
                    if (user != null && songsList[0].userId == user.id && !activity.isSinging) {
                        activity.sendPreStartSing()
                    }
                }
            }

        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Shows an incoming red envelope and then asks the activity to refresh its envelope state, in
     * that order.
     */
    fun onLixiReceived() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val lixiJson = json.optJSONObject("lixi") ?: return
            val lixi: Lixi = GsonBuilder().create().fromJson(lixiJson.toString(), Lixi::class.java)
            activity.showLixi(lixi)
            activity.refreshLixi()
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Parses the joined seat and hands it to the activity; a payload without a "seat" object is
     * ignored.
     */
    fun onSeatJoinedSocket() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val seatJson = json.optJSONObject("seat") ?: return
            val seat: RoomSeat = GsonBuilder().create().fromJson(seatJson.toString(), RoomSeat::class.java)
            activity.onSeatJoined(seat)
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Removes the departing user from the seats by user id only; the other seat fields from the
     * payload are not used.
     */
    fun onSeatLeft() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val seatJson = json.optJSONObject("seat")
            if (seatJson != null) {
                val seat: RoomSeat = GsonBuilder().create().fromJson(seatJson.toString(), RoomSeat::class.java)
                val userId = seat.userId
                activity.removeSeatUser(userId)
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Builds a fresh list from the array, skipping non-object entries, and hands the whole list to
     * the activity's sync routine.
     */
    fun onSeatsSynced() {
        try {
            val json = args.getOrNull(1) as? JSONArray ?: return
            val list = ArrayList<RoomSeat>()
            for (i in 0 until json.length()) {
                val json2 = json.optJSONObject(i) ?: continue
                val seat: RoomSeat = GsonBuilder().create().fromJson(json2.toString(), RoomSeat::class.java)
                list.add(seat)
            }
            RoomActivity.syncSeats(activity, list)
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Same parsing as the sync handler, but the list goes to the refresh routine instead.
     */
    fun onSeatsRefreshed() {
        try {
            val json = args.getOrNull(1) as? JSONArray ?: return
            val list = ArrayList<RoomSeat>()
            for (i in 0 until json.length()) {
                val json2 = json.optJSONObject(i) ?: continue
                val seat: RoomSeat = GsonBuilder().create().fromJson(json2.toString(), RoomSeat::class.java)
                list.add(seat)
            }
            RoomActivity.refreshSeats(activity, list)
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Clears the view model's seat list in place, then re-adds each parsed seat one by one through
     * addSeat, so the per-seat add logic runs for every entry.
     */
    fun onSeatsReset() {
        try {
            val json = args.getOrNull(1) as? JSONArray ?: return
            val list = activity.viewModel.seats.value
            list?.clear()
            for (i in 0 until json.length()) {
                val json2 = json.optJSONObject(i) ?: continue
                val seat: RoomSeat = GsonBuilder().create().fromJson(json2.toString(), RoomSeat::class.java)
                activity.addSeat(seat)
            }
            activity.updateSeatQueueCount()
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Forces the Locked status locally regardless of the status in the payload.
     */
    fun onSeatLocked() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val seatJson = json.optJSONObject("seat") ?: return
            val seat: RoomSeat = GsonBuilder().create().fromJson(seatJson.toString(), RoomSeat::class.java)
            seat.status = SeatStatus.Locked.status
            // Seat numbers are one-based while the update index is zero-based, so seat number 3
            // updates position 2.
            activity.updateSeat(seat.number - 1, seat)
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Adds a seat and then refreshes the queue count and the register button of the seat-queue
     * fragment, if that fragment exists.
     */
    fun onSeatAdded() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val seatJson = json.optJSONObject("seat") ?: return
            val seat: RoomSeat = GsonBuilder().create().fromJson(seatJson.toString(), RoomSeat::class.java)
            activity.addSeat(seat)
            activity.updateSeatQueueCount()
            activity.zSeatQueueFragment?.updateRegisterButton()
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Updates the seat at its zero-based index for everyone; the own-seat routine runs in addition
     * when the seat holds the signed-in user.
     */
    fun onSeatUpdated() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val seatJson = json.optJSONObject("seat") ?: return
            val seat: RoomSeat = GsonBuilder().create().fromJson(seatJson.toString(), RoomSeat::class.java)
            activity.updateSeat(seat.number - 1, seat)
            val user = SessionManager.currentUser()
            if (user != null && seat.userId == user.id) {
                RoomActivity.updateOwnSeat(activity, seat.number - 1, seat)
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Passes the gift to two activity handlers in a fixed order, the first with false as its flag.
     */
    fun onGiftReceived() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val giftJson = json.optJSONObject("roomGift") ?: return
            val gift: RoomGift = GsonBuilder().create().fromJson(giftJson.toString(), RoomGift::class.java)
            activity.handleGift(gift, false)
            activity.handleGiftSent(gift)
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Applies a role change only when it targets the signed-in user. The local room role is set at
     * once, then the room is reloaded from the server.
     */
    fun onRoleChanged() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val data = json.optJSONObject("data")
            if (data != null) {
                // optInt yields 0 for a missing "user_id", so a payload without one cannot match a
                // real user id.
                val userId = data.optInt("user_id")
                val role = data.optInt("role")
                val user = SessionManager.currentUser()
                if (user != null && userId == user.id) {
                    val room = activity.viewModel.room.value
                    room?.role = role
                    activity.viewModel.refreshRoom(activity.roomId, false, RoomDataCallback(activity, 0))
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Applies a block or unblock to the signed-in user's room flags. Block type 1 toggles the full
     * block status; any other type toggles the speaking block.
     */
    fun onUserBlockChanged() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val roomUserJson = json.optJSONObject("roomUser")
            val isBlock = json.optBoolean("isBlock")
            val blockType = json.optInt("blockType")
            if (roomUserJson != null) {
                val roomUser: RoomMember = GsonBuilder().create().fromJson(roomUserJson.toString(), RoomMember::class.java)
                val user = SessionManager.currentUser()
                if (user != null && roomUser.userId == user.id) {
                    if (isBlock) {
                        if (blockType == 1) {
                            activity.viewModel.room.value?.blockStatus = true
                            // A full block also makes the user leave the room; lifting a block
                            // only clears the flag and does not rejoin.
                            activity.leaveRoom()
                        } else {
                            activity.viewModel.room.value?.blockSpeakStatus = true
                        }
                    } else {
                        if (blockType == 1) {
                            activity.viewModel.room.value?.blockStatus = false
                        } else {
                            activity.viewModel.room.value?.blockSpeakStatus = false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Records the outcome of the signed-in user's MC request and shows a congratulation or
     * rejection dialog.
     */
    fun onMcApproved() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val userId = json.optInt("user_id")
            val isMc = json.optInt("is_mc")
            val user = SessionManager.currentUser()
            if (user != null && userId == user.id) {
                // An approval stores the MC room role; any other value is stored as the raw is_mc
                // number.
                activity.viewModel.room.value?.roleMc = if (isMc == MicQueueMode.MC.type) RoomRole.MC.role else isMc
                if (isMc == MicQueueMode.MC.type) {
                    DialogUtils.showDialogWithViewCommon(
                        activity,
                        R.string.txt_congratulations,
                        R.string.mgs_room_MC_your_approved_message,
                        R.string.ok,
                        null, null, null,
                        true, 504
                    )
                } else {
                    DialogUtils.showDialogWithViewCommon(
                        activity,
                        R.string.txt_sorry,
                        R.string.mgs_room_MC_your_reject_message,
                        R.string.ok,
                        null, null, null,
                        true, 504
                    )
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Informs the signed-in user whether the singer role was granted or revoked. Only a value
     * equal to the singer type counts as granted, so a missing field (read as 0) takes the revoked
     * branch unless the singer type is 0.
     */
    fun onSingerChanged() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val userId = json.optInt("user_id")
            val isSinger = json.optInt("is_singer")
            val user = SessionManager.currentUser()
            if (user != null && userId == user.id) {
                if (isSinger == SingerRole.SINGER.type) {
                    DialogUtils.showDialog(
                        activity,
                        activity.getString(R.string.txt_congratulations),
                        activity.getString(R.string.txt_room_congratulations_become_singer),
                        activity.getString(R.string.txt_confirm),
                        null, null, null,
                        false, 120
                    )
                } else {
                    DialogUtils.showDialog(
                        activity,
                        activity.getString(R.string.txt_sorry),
                        activity.getString(R.string.txt_room_remove_singer),
                        activity.getString(R.string.txt_confirm),
                        null, null, null,
                        false, 120
                    )
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Changes the auto-next setting only when the key is present, so payloads without it leave the
     * setting untouched.
     */
    fun onAutoNextChanged() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            if (json.has("auto_next_song")) {
                RoomActivity.setAutoNextSong(activity, json.optBoolean("auto_next_song", true))
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Seeds the room's total star count and per-singer star counts from the server, then passes
     * the registry to the active duet session.
     */
    fun onStarCountUpdated() {
        val registry = activity.roomRegistry
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val star = json.optInt("star")
            // The total is taken from the server only while the local count is zero or negative;
            // once positive, later totals in this event are ignored here.
            if (activity.starCount <= 0) {
                activity.starCount = star
                (activity.viewBinding as LiveRoomLayoutBinding).messageText.text = activity.starCount.toString()
                (activity.viewBinding as LiveRoomLayoutBinding).errorText.text = activity.starCount.toString()
            }
            // Entries with a user id of 0 or less are skipped, and a repeated id keeps the last
            // value: user 5 with 10 stars then user 5 with 12 stars leaves 5 mapped to 12.
            val newStars = mutableMapOf<Int, Int>()
            val singerStarsJson = json.optJSONArray("singer_stars")
            if (singerStarsJson != null) {
                for (i in 0 until singerStarsJson.length()) {
                    val ss = singerStarsJson.optJSONObject(i) ?: continue
                    val sid = ss.optInt("user_id")
                    if (sid > 0) newStars[sid] = ss.optInt("stars")
                }
            }
            // Only seed the per-singer stars when nothing is known yet
            if (registry.singerStars.isEmpty() && newStars.isNotEmpty()) {
                registry.singerStars.putAll(newStars)
            }
            // The duet session is updated even when the registry was left unchanged.
            activity.duetSession?.updateSingerStars(registry)
            logMessage("starCount: $star singers=${newStars.size}")
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Acts whenever the payload carries a "user" object. In karaoke mode the member is removed and
     * a toast shown; otherwise only the MC seat is cleared.
     */
    fun onMcRemoved() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            if (json.optJSONObject("user") != null) {
                if (activity.isKaraokeMode) {
                    RoomActivity.removeRoomMember(activity)
                    activity.showToast(activity.getString(R.string.mgs_room_MC_removed_message))
                } else {
                    activity.clearMcSeat()
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Starts the host mic animations when is_on equals 1; any other value, including a missing
     * field read as 0, hides and stops them.
     */
    fun onMicHostOnOff() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val isOn = json.optInt("is_on")
            logMessage("onSocketOnOffMicHost $isOn")
            if (isOn == 1) {
                (activity.viewBinding as LiveRoomLayoutBinding).avatarMcAnimation.makeVisible()
                (activity.viewBinding as LiveRoomLayoutBinding).avatarMcAnimation.playAnimation()
                (activity.viewBinding as LiveRoomLayoutBinding).toolbarBinding.animationView.makeVisible()
                (activity.viewBinding as LiveRoomLayoutBinding).toolbarBinding.animationView.playAnimation()
            } else {
                (activity.viewBinding as LiveRoomLayoutBinding).avatarMcAnimation.makeGone()
                (activity.viewBinding as LiveRoomLayoutBinding).avatarMcAnimation.cancelAnimation()
                (activity.viewBinding as LiveRoomLayoutBinding).toolbarBinding.animationView.makeGone()
                (activity.viewBinding as LiveRoomLayoutBinding).toolbarBinding.animationView.cancelAnimation()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Deserialises a chat message straight into a room comment and appends it.
     */
    fun onRoomMessage() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val msgJson = json.optJSONObject("message") ?: return
            val comment: RoomComment = GsonBuilder().create().fromJson(msgJson.toString(), RoomComment::class.java)
            activity.addComment(comment)
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Dispatches generic room events by their "event" name, which is read from the first argument
     * rather than the second. Unknown names fall through the when without effect, and each branch
     * has its own catch so one failing branch does not affect the others.
     */
    fun onRoomEvent() {
        val json: JSONObject
        val event: String
        try {
            json = args.getOrNull(0) as? JSONObject ?: return
            event = json.optString("event")
        } catch (e: Exception) {
            e.message
            // An explicit return is needed here because the event variables are assigned inside
            // the try and must be set before the when.
            return
        }

        when (event) {
            "karaokevietnam-client-gift-room" -> {
                try {
                    val giftJson = json.optJSONObject("roomGift")
                    if (giftJson != null) {
                        val gift: RoomGift = GsonBuilder().create().fromJson(giftJson.toString(), RoomGift::class.java)
                        // When no single receiver is given, the first of the receivers list stands
                        // in for it.
                        var receiver = gift.receiver
                        val receivers = gift.receivers
                        if (receivers != null && receivers.isNotEmpty() && receiver == null) {
                            receiver = receivers.first()
                        }
                        // The list holds sender name, receiver name and gift name, each only when
                        // present, so it can have between zero and three entries in that order.
                        val list = ArrayList<String>()
                        val sender = gift.user
                        if (sender != null) list.add(sender.fullName)
                        if (receiver != null) list.add(receiver.fullName)
                        val giftInfo = gift.gift
                        if (giftInfo != null) giftInfo.name?.let(list::add)
                        // The quantity is prefixed with "x", so a quantity of 5 shows as "x5".
                        val quantityText = "x" + gift.quantity

                        // Missing names become empty strings for the message, while a missing gift
                        // name is passed as null.
                        val firstName = gift.user?.fullName ?: ""
                        val secondName = receiver?.fullName ?: ""
                        val message = activity.getString(
                            R.string.txt_room_notification_popup,
                            firstName,
                            secondName,
                            gift.gift?.name,
                            quantityText
                        )
                        RoomActivity.showGiftPopup(
                            activity,
                            gift.roomId,
                            gift.user?.avatar ?: "",
                            gift.gift?.image ?: "",
                            message,
                            list,
                            quantityText
                        )
                    }
                } catch (e: Exception) {
                    e.message
                }
            }

            "karaokevietnam-client-all-update-config-room" -> {
                try {
                    val data = json.optJSONObject("data")
                    // A config reload is started only when the data object says isUpdate is true;
                    // the current config is handed to the dispatcher along with action code 12.
                    if (data != null && data.optBoolean("isUpdate")) {
                        val config = activity.viewModel.config.value
                        activity.viewModel.updateRoomConfig(activity.roomId, ActionDispatcher(activity, 12, config))
                    }
                } catch (e: Exception) {
                    e.message
                }
            }

            "karaokevietnam-client-lixi-notification-room" -> {
                try {
                    val lixiJson = json.optJSONObject("lixi")
                    if (lixiJson != null) {
                        val lixi: Lixi = GsonBuilder().create().fromJson(lixiJson.toString(), Lixi::class.java)
                        // The room id falls back to the current room when the event omits it, and
                        // the room name falls back to an empty string.
                        val roomId = json.optInt("room_id", activity.roomId)
                        val roomName = json.optString("room_name", "")
                        RoomActivity.showLixiNotification(activity, lixi, roomId, roomName)
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
        }
    }

    /**
     * Reloads a room member after their metadata changes. The parsed metadata travels to the
     * loader callback in a mutable holder and stays null when the payload has none.
     */
    fun onUserMetaUpdated() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val userId = json.optInt("user_id")
            val responseMeta = Ref.ObjectRef<RoomUserMeta?>()
            val metaJson = json.optJSONObject("user_meta")
            if (metaJson != null) {
                responseMeta.element = GsonBuilder().create().fromJson(metaJson.toString(), RoomUserMeta::class.java)
            }
            // Ids of 0 or less, including a missing user_id, skip the reload.
            if (userId > 0) {
                activity.viewModel.loadRoomUser(activity.roomId, userId, RoomMemberUpdater(activity, responseMeta, 0))
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Marks the seat Empty locally before updating its zero-based position, ignoring the status
     * the server sent.
     */
    fun onSeatEmptied() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val seatJson = json.optJSONObject("seat") ?: return
            val seat: RoomSeat = GsonBuilder().create().fromJson(seatJson.toString(), RoomSeat::class.java)
            seat.status = SeatStatus.Empty.status
            activity.updateSeat(seat.number - 1, seat)
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Clears a seat after its occupant is asked to leave. Only the occupant sees the chat notice,
     * but every client clears the seat and its pending invite.
     */
    fun onSeatAskedLeave() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val seatJson = json.optJSONObject("seat") ?: return
            val seat: RoomSeat = GsonBuilder().create().fromJson(seatJson.toString(), RoomSeat::class.java)
            val user = SessionManager.currentUser()
            if (user != null && user.id == seat.userId) {
                val comment = RoomComment(
                    seat.userId,
                    activity.roomId,
                    null,
                    null,
                    activity.getRoleForUser(seat.userId),
                    0,
                    activity.getString(R.string.msg_room_asked_leave_seat),
                    0,
                    null,
                    null,
                    null,
                    null
                )
                activity.addComment(comment)
            }
            // The two boolean flags passed here are false then true, and the index is the
            // one-based seat number minus one.
            activity.clearSeat(seat, seat.number - 1, false, true)
            activity.roomSocket?.handleSeatInviteCleared(seat.userId, "Invite")
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Cancels the pending invite for the seat's user first, then blanks user, user id and status
     * so the seat is shown empty at its zero-based index.
     */
    fun onSeatInviteCleared() {
        try {
            val json = args.getOrNull(1) as? JSONObject ?: return
            val seatJson = json.optJSONObject("seat") ?: return
            val seat: RoomSeat = GsonBuilder().create().fromJson(seatJson.toString(), RoomSeat::class.java)
            // The invite must be cleared before userId is zeroed, because this call reads the id
            // from the seat.
            activity.roomSocket?.handleSeatInviteCleared(seat.userId, "Invite")
            seat.user = null
            seat.userId = 0
            seat.status = SeatStatus.Empty.status
            activity.updateSeat(seat.number - 1, seat)
        } catch (e: Exception) {
            e.message
        }
    }
}
