/*
 * Reacts to a start-sing event whose second argument carries a "song" JSON object. It parses that
 * object into a RoomSong, resets the activity's sing session and waiting label, and flags the
 * singer's queue entry as playing. It then switches the stage to the singer's audience stream,
 * unless the local duet session already has the song or that stream is already current. Last, it
 * posts a "started singing" comment in the singer's name. All state it changes lives on the
 * RoomActivity passed in, and any exception stops the work and is only logged.
 */
package com.fenmevik.karaoke.ui.screen.room.activity

import com.google.gson.GsonBuilder
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.RoomSong
import com.fenmevik.karaoke.data.model.UserRoomComment
import app.databinding.LiveRoomLayoutBinding
import app.enums.PlaybackStatus
import app.binding.view.logMessage
import app.binding.view.makeVisible
import org.json.JSONObject

/**
 * Handles a room "start sing" event: marks the singer's queued song as playing,
 * switches to the singer's audience stream when needed and posts a room comment.
 */
class DuetSongStartedHandler {
    private val activity: RoomActivity
    /**
     * The event payload is read at index 1 and cast to JSONObject, so a shorter array or another
     * type throws and ends in the catch below.
     */
    private val args: Array<Any?>

    internal constructor(activity: RoomActivity, args: Array<Any?>) {
        this.activity = activity
        this.args = args
    }

    fun invokeSuspend() {
        try {
            val data = args[1] as JSONObject
            // Without a "song" object the handler returns before touching any activity state.
            val songObj = data.optJSONObject("song") ?: return
            val content = GsonBuilder().create().fromJson(songObj.toString(), RoomSong::class.java)

            // A null isLiveVideo counts as audio mode.
            activity.isVideoMode = content.isLiveVideo ?: false
            activity.currentSingSession = null
            (activity.binding as LiveRoomLayoutBinding).lblWaitingSing.setText(activity.getString(R.string.txt_room_waiting_sing))

            // A negative index means the singer has no queue entry. The queue, stage and comment
            // are then left alone, but video mode, the session and the label text are already
            // reset.
            val songIndex = activity.findSongIndex(content.userId)
            if (songIndex >= 0) {
                activity.viewModel.songQueue.value?.let { list ->
                    list.get(songIndex)?.status = PlaybackStatus.PLAYING.status
                }

                val localSession = activity.duetSession
                val streams = if (localSession != null) activity.resolveQueueSongId(content) else null
                // This is true only when a duet session exists and findSong returns non-null for
                // the resolved id. With no session, streams is null and the result is false.
                val localSongDownloaded = streams?.let { localSession?.findSong(it) } != null

                if (!localSongDownloaded) {
                    // If no audience stream resolves, the name falls back to the room and user
                    // ids: roomId 42 and userId 7 give "room_42_7".
                    val audienceFilename = activity.viewModel.songQueue.value
                        ?.get(songIndex)
                        ?.let { activity.resolveDuetAudienceStream(it) }
                        ?.streamId ?: "room_${activity.roomId}_${content.userId}"

                    // Matching the current key means playback already uses this stream, so it is
                    // kept and not restarted.
                    if (activity.currentSongKey2 != audienceFilename) {
                        (activity.binding as LiveRoomLayoutBinding).lblWaitingSing.makeVisible()
                        // The local-singer flag is cleared before updateStagePlayback so the stage
                        // update runs with it already off.
                        activity.isLocalSinging = false
                        activity.updateStagePlayback()
                    } else {
                        logMessage(
                            "[RoomActivity][duetV2] audience_stream_kept stream=$audienceFilename reason=start_sing"
                        )
                    }
                } else {
                    logMessage(
                        "[RoomActivity][duetV2] audience_stream_skipped reason=local_singer song=${content.songId}"
                    )
                }

                val singerName = content.fullName
                val message = "$singerName ${activity.getString(R.string.txt_room_started_sing)} \"${com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity.Companion.normalizeLabel(content.songName)}\""

                val commentSender = UserRoomComment(content.userId, 0L, content.fullName, content.avatar, 0)

                activity.addComment(
                    activity.createComment(message, commentSender)
                )
            }
        } catch (e: Exception) {
            // This catch also covers cast, index and Gson parse failures from the steps above.
            val msg = e.message
            logMessage("[RoomActivity][duetV2] start_sing_failed error=$msg")
        }
    }
}
