/*
 * Plays the sound effect named in an event payload by parsing its soundEffect object into a
 * SoundItem and passing its url to the shared AudioPlayer.
 */
package app.room

import app.room.ui.AudioPlayer
import com.google.gson.GsonBuilder
import com.fenmevik.karaoke.data.model.SoundItem
import org.json.JSONObject

class SoundEffectJob(private val arguments: Array<Any?>) {
    suspend fun run() {
        try {
            val dataObj = arguments[1] as JSONObject
            // When the payload has no soundEffect object, nothing plays.
            dataObj.optJSONObject("soundEffect")?.let {
                val item = GsonBuilder().create().fromJson(it.toString(), SoundItem::class.java)
                AudioPlayer.companion.getInstance().play(item.url)
            }
        } catch (e: Exception) {
            e.message
        }
    }
}
