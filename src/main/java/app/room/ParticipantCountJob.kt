/*
 * Applies a countdown value from an event's data object to the activity, and shows it formatted in
 * the name text only while the local user is singing.
 */
package app.room

import com.fenmevik.karaoke.data.common.NowPlayingMetadata
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import org.json.JSONObject

private class ParticipantCountJob(
    private val arguments: Array<Any?>,
    private val activity: RoomActivity
) {
    suspend fun run() {
        try {
            val dataObj = arguments[1] as JSONObject
            val next = dataObj.optInt("value")
            // Small increases of one or two are ignored; anything else replaces the current value.
            if (activity.countdownSeconds <= 0 || next <= activity.countdownSeconds || next - activity.countdownSeconds > 2) {
                activity.countdownSeconds = next
                if (activity.isLocalSinging) {
                    activity.getViewBinding().nameText.text = NowPlayingMetadata.Companion.formatTime(next.toFloat())
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }
}
