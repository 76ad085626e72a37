/*
 * Reports a failed sing-now request to the user. The reason string is logged and mapped to a
 * JoinFailure, and that failure selects the text of a toast.
 */
package app.room

import app.binding.view.logMessage
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import org.json.JSONObject

private class SingNowFailedJob(
    private val arguments: Array<Any?>,
    private val activity: RoomActivity
) {
    suspend fun run() {
        // A missing or wrongly typed second argument throws and is caught below, so nothing is
        // logged or shown.
        try {
            val dataObj = arguments[1] as JSONObject
            val reason = dataObj.optString("reason")
            logMessage("[RoomQueue] sing_now_failed reason=$reason")
            // Any reason not listed here, including a missing one, falls back to GENERIC.
            val failure = when (reason) {
                "duet_activation_rejected" -> JoinFailure.DUET_NOT_READY
                "already_playing" -> JoinFailure.ALREADY_PLAYING
                "singer_offline" -> JoinFailure.SINGER_OFFLINE
                "song_not_found" -> JoinFailure.SONG_NOT_FOUND
                else -> JoinFailure.GENERIC
            }
            // This when has no else branch, so each JoinFailure must map to a string resource
            // here.
            val msgResId = when (failure) {
                JoinFailure.SINGER_OFFLINE -> R.string.msg_room_sing_now_failed_singer_offline
                JoinFailure.ALREADY_PLAYING -> R.string.msg_room_sing_now_failed_already_playing
                JoinFailure.SONG_NOT_FOUND -> R.string.msg_room_sing_now_failed_song_not_found
                JoinFailure.DUET_NOT_READY -> R.string.msg_room_sing_now_failed_duet_not_ready
                JoinFailure.GENERIC -> R.string.msg_room_sing_now_failed_generic
            }
            activity.showToast(activity.getString(msgResId))
        } catch (e: Exception) {
            e.message
        }
    }
}
