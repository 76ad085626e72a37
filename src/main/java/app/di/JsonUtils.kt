package app.di

import androidx.lifecycle.LifecycleOwner
import app.session.SessionManager
import com.fenmevik.karaoke.data.remote.ApiService
import com.fenmevik.karaoke.ui.screen.room.navigation.RoomOpenRequest
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import roomentry.EnterRoomViewModel

/**
 * Small shared helpers: null-safe reads of JSON fields, the shared Gson, and the "open a room"
 * requests of list screens (a screen listens under its own key; a tap restores the minimised room
 * or posts an open request under that key).
 */
object JsonUtils {

    private val sharedGson: Gson by lazy { Gson() }

    @JvmStatic
    fun gson(): Gson = sharedGson

    @JvmStatic
    fun getGson(): Gson = sharedGson

    /** Parses [json] as [type]; null for a null/blank string or unparsable input. */
    @JvmStatic
    fun <T> fromJson(type: Class<T>, gson: Gson, json: String?): T? =
        if (json.isNullOrBlank()) null else runCatching { gson.fromJson(json, type) }.getOrNull()

    @JvmStatic
    fun intOrNull(key: String, json: JSONObject): Int? =
        if (json.has(key) && !json.isNull(key)) (json.opt(key) as? Number)?.toInt() ?: json.optString(key).toIntOrNull() else null

    @JvmStatic
    fun longOrNull(key: String, json: JSONObject): Long? =
        if (json.has(key) && !json.isNull(key)) (json.opt(key) as? Number)?.toLong() ?: json.optString(key).toLongOrNull() else null

    @JvmStatic
    fun stringOrNull(key: String, json: JSONObject): String? =
        if (json.has(key) && !json.isNull(key)) json.opt(key)?.toString() else null

    @JvmStatic
    fun objectOrNull(key: String, json: JSONObject): JSONObject? = json.optJSONObject(key)

    // ---- room open requests -------------------------------------------------------------------

    /** A fresh listening key for one host screen. */
    @JvmStatic
    fun from(host: Any): String = "cr_${System.identityHashCode(host)}_${System.currentTimeMillis()}"

    @JvmStatic
    fun createFor(host: Any): String = from(host)

    @JvmStatic
    fun forActivity(host: Any): String = from(host)

    @JvmStatic
    fun createAdapter(host: Any): String = from(host)

    @JvmStatic
    fun observeOpenRoom(owner: LifecycleOwner, scope: CoroutineScope, key: String, onOpen: (RoomOpenRequest) -> Unit): Job =
        EnterRoomViewModel.observeForHub(owner, scope, key, onOpen)

    @JvmStatic
    fun subscribeRoom(owner: LifecycleOwner, scope: CoroutineScope, key: String, onOpen: (RoomOpenRequest) -> Unit): Job =
        observeOpenRoom(owner, scope, key, onOpen)

    @JvmStatic
    @JvmOverloads
    fun enterRoom(key: String, roomId: Int, onOpen: (RoomOpenRequest) -> Unit, onRestore: (Int) -> Unit, onDone: (() -> Unit)? = null, mask: Int = 0) =
        EnterRoomViewModel.getRoomInfoFromCallService(key, roomId, onOpen, onRestore) { onDone?.invoke() }

    @JvmStatic
    @JvmOverloads
    fun handleRoomClick(key: String, roomId: Int, onOpen: (RoomOpenRequest) -> Unit, onRestore: (Int) -> Unit, onDone: (() -> Unit)? = null, mask: Int = 0) =
        enterRoom(key, roomId, onOpen, onRestore, onDone, mask)

    @JvmStatic
    @JvmOverloads
    fun navigateToRoom(key: String, roomId: Int, onOpen: (RoomOpenRequest) -> Unit, onRestore: (Int) -> Unit, onDone: (() -> Unit)? = null, mask: Int = 0) =
        enterRoom(key, roomId, onOpen, onRestore, onDone, mask)

    @JvmStatic
    fun openRoomSocket(key: String, roomId: Int, onOpen: (RoomOpenRequest) -> Unit, onRestore: (Int) -> Unit) =
        enterRoom(key, roomId, onOpen, onRestore, null, 0)

    /**
     * Looks the room up over REST (GET /v1/rooms/detail/{id}); a room that answers is opened (or
     * restored) under [key], one that does not only ends with [onDone]. A link's caller passes true
     * for [fromLink]; the room still opens as a fresh entry, not as a resumed mini session.
     */
    @JvmStatic
    fun openRoomById(key: String, roomId: Int, fromLink: Boolean, onOpen: (RoomOpenRequest) -> Unit, onRestore: (Int) -> Unit, onDone: () -> Unit) =
        MainScope().launch {
            val room = runCatching { SessionManager.resolve(ApiService::class.java).getRoomDetail(roomId, HashMap()).results }.getOrNull()
            if (room == null) onDone()
            else EnterRoomViewModel.getRoomInfoFromCallService(key, room.id, onOpen, onRestore, onDone)
        }

    /** A push's content id is the room id. */
    @JvmStatic
    fun openRoomByContentId(key: String, contentId: Int, onOpen: (RoomOpenRequest) -> Unit, onRestore: (Int) -> Unit, onDone: () -> Unit) =
        openRoomById(key, contentId, false, onOpen, onRestore, onDone)
}
