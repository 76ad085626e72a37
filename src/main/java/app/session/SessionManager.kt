package app.session

import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.model.UserMeta
import org.koin.core.context.GlobalContext
import prefs.AppPrefs
import prefs.SecurePreferences

/**
 * The signed-in session: the user and meta kept as JSON in AppPrefs ("current_user",
 * "current_user_meta"), the access token in SecurePreferences (an older plain copy in AppPrefs is
 * still read), plus access to the Koin graph and a few shared helpers.
 */
object SessionManager {
    /** The signed-in user, or null when nobody is signed in. */
    @JvmStatic
    @JvmName("getCurrentUser")
    fun currentUser(): User? = if (!AppPrefs.isOpen) null else AppPrefs.read(User::class.java, "current_user")

    /** [currentUser] under the JVM name that some Java callers use. */
    @JvmStatic
    @JvmName("currentUser")
    fun currentUserForJava(): User? = currentUser()

    @JvmStatic
    val user: User? get() = currentUser()

    @JvmStatic
    val me: User? get() = currentUser()

    @JvmStatic
    fun getSession(): User? = currentUser()

    @JvmStatic
    val userMeta: UserMeta? get() = if (!AppPrefs.isOpen) null else AppPrefs.read(UserMeta::class.java, "current_user_meta")

    @JvmStatic
    fun getUserProfile(): UserMeta? = userMeta

    /** Stores [user] (and its meta when present) as the signed-in user. */
    @JvmStatic
    fun saveUser(user: User) {
        AppPrefs.save(user, "current_user")
        user.meta?.let { AppPrefs.save(it, "current_user_meta") }
    }

    @JvmStatic
    fun notifyUserChanged(user: User) = saveUser(user)

    /** The access token: the secure copy first, then the plain one written by older versions. */
    @JvmStatic
    fun accessToken(): String? = SecurePreferences.getString("access_token")
        ?: (if (AppPrefs.isOpen) AppPrefs.preferences.getString("access_token", null) else null)

    @JvmStatic
    fun currentToken(): String? = accessToken()

    /** Stores [token] in the secure store; the plain copy is dropped once the secure write succeeded, else kept there. */
    @JvmStatic
    fun saveToken(token: String) {
        if (SecurePreferences.put("access_token", token)) AppPrefs.remove("access_token")
        else AppPrefs.preferences.edit().putString("access_token", token).apply()
    }

    /** Remembers how the user signed in (read back as "last_login_method"). */
    @JvmStatic
    fun saveLoginMethod(loginMethod: Int) = AppPrefs.save(loginMethod, "last_login_method")

    /** Remembers the song the user last started to sing or play (its id as text, read back as "last_song_id"). */
    @JvmStatic
    fun setSongId(songId: String) = AppPrefs.save(songId, "last_song_id")

    @JvmStatic
    val token: String? get() = accessToken()

    @JvmStatic
    fun createDefault(): String? = accessToken()

    /** An instance from the started Koin graph. */
    @JvmStatic
    fun <T : Any> resolve(clazz: Class<T>): T = GlobalContext.get().get(clazz.kotlin, null, null)

    @JvmStatic
    fun <T : Any> get(clazz: Class<T>): T = resolve(clazz)

    @JvmStatic
    fun <T : Any> getService(clazz: Class<T>): T = resolve(clazz)

    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    suspend fun backoff(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    suspend fun awaitTimeout(target: Long) = kotlinx.coroutines.delay(target)

    @JvmStatic
    fun checkState(message: String?, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }

    @JvmStatic
    fun check(message: String?, condition: Boolean) = checkState(message, condition)

    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String?): T = value ?: throw NullPointerException(message)
}
