package viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.data.remote.ApiService
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import prefs.AppPrefs

/**
 * The room's background-music queue. The queue is the user's own pick of music songs, kept in the
 * preferences under [KEY_SELECTED] as a JSON list of id strings (newest first, as the music picker
 * stores it); the songs themselves come from GET /v1/songs/music. The loaded list becomes the
 * room music player's list. The two mix levels are kept under [KEY_VOICE_MC] and [KEY_MUSIC_MC].
 */
class RoomMusicViewModel(private val api: ApiService) : BaseViewModel() {

    private fun selectedIds(): MutableList<String> {
        val json = AppPrefs.preferences.getString(KEY_SELECTED, null) ?: return ArrayList()
        return runCatching { Gson().fromJson<MutableList<String>>(json, object : TypeToken<MutableList<String>>() {}.type) }
            .getOrNull() ?: ArrayList()
    }

    /** Loads the queued songs (one page of up to 100) and hands them to the room music player. */
    fun loadQueue(onResult: (Boolean, List<Song>?) -> Unit) {
        viewModelScope.launch {
            val ids = selectedIds()
            val params = HashMap<String, String>()
            params["page"] = "1"
            params["per_page"] = "100"
            // An empty pick still asks with "0", so the answer is an empty list, not every song.
            params["song_ids"] = if (ids.isEmpty()) "0" else ids.joinToString()
            val songs = try {
                api.musicSongs(params).results ?: emptyList()
            } catch (e: Exception) {
                handleError(e)
                onResult(false, null)
                return@launch
            }
            MelviTiaManager.getInstance().setSongList(songs)
            onResult(true, songs)
        }
    }

    /** Takes song [songId] out of the queue; the answer tells whether it was queued. */
    fun removeFromQueue(songId: Int, onResult: (Boolean, Any?) -> Unit) {
        val ids = selectedIds()
        val removed = ids.remove(songId.toString())
        if (removed) AppPrefs.preferences.edit().putString(KEY_SELECTED, Gson().toJson(ids)).apply()
        onResult(removed, songId)
    }

    /** Skips to the next song by the player's play mode. */
    fun next() {
        MelviTiaManager.getInstance().playNext()
    }

    /** Keeps the singer's voice level for the room music (the sheet offers 10 or 90). */
    fun updateVoiceMcLevel(songId: Int, level: Int, onResult: (Boolean, Any?) -> Unit) {
        AppPrefs.save(level, KEY_VOICE_MC)
        onResult(true, songId)
    }

    /** Keeps the music level (30 or 70) and applies it to the song now playing. */
    fun updateMusicMcLevel(songId: Int, level: Int, onResult: (Boolean, Any?) -> Unit) {
        AppPrefs.save(level, KEY_MUSIC_MC)
        MelviTiaManager.getInstance().setVolume(level)
        onResult(true, songId)
    }

    /** The signed-in user's id; null when nobody is signed in. */
    fun getUserId(): Int? = SessionManager.currentUser()?.id

    companion object {
        const val KEY_SELECTED = "music_song_selected"
        const val KEY_VOICE_MC = "room_voice_mc"
        const val KEY_MUSIC_MC = "room_music_mc"
    }
}
