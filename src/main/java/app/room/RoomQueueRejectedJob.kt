/*
 * Turns a room queue rejection event into a message for the user. The event and reason are logged
 * and mapped to a RoomErrorCode, and that code picks a string resource shown as a toast.
 */
package app.room

import app.binding.view.logMessage
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import org.json.JSONObject

private class RoomQueueRejectedJob(
    private val arguments: Array<Any?>,
    private val activity: RoomActivity
) {
    suspend fun run() {
        // A missing or non-JSONObject second argument throws here and is caught below, so no toast
        // is shown.
        try {
            val dataObj = arguments[1] as JSONObject
            val event = dataObj.optString("event")
            val reason = dataObj.optString("reason")
            logMessage("[RoomQueue] rejected event=$event reason=$reason")
            // When fromError returns null, the rejection is only logged and no toast appears.
            val code = RoomErrorCode.Companion.fromError(event, reason) ?: return
            // This when has no else branch, so every RoomErrorCode must have a string here or the
            // code will not compile.
            val msgResId = when (code) {
                RoomErrorCode.SONG_PLAYING -> R.string.msg_room_queue_rejected_song_playing
                RoomErrorCode.SONG_NOT_FOUND -> R.string.msg_room_queue_rejected_song_not_found
                RoomErrorCode.SONG_ALREADY_QUEUED -> R.string.msg_room_queue_rejected_song_already_queued
                RoomErrorCode.MC_MODE_MANAGER_REQUIRED -> R.string.msg_room_queue_rejected_mc_mode
                RoomErrorCode.MANAGER_REQUIRED -> R.string.msg_room_queue_rejected_manager_required
                RoomErrorCode.OWN_SONG_OR_MANAGER_REQUIRED -> R.string.msg_room_queue_rejected_own_song
            }
            activity.showToast(activity.getString(msgResId))
        } catch (e: Exception) {
            e.message
        }
    }
}
