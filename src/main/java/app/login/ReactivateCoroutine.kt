package app.login

import android.content.Intent
import app.session.SessionManager
import com.fenmevik.karaoke.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import prefs.AppPrefs
import prefs.SecurePreferences

/**
 * Runs in the reactivate sheet's lifecycle scope beside the request its button sent. Kind 0 follows
 * the reactivate request: the sheet closes. Any other kind follows the logout request: the stored
 * session is wiped and the app restarts into MainActivity, whose login gate then shows.
 */
class ReactivateCoroutine(
    val fragment: ReactivateFragment,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Gives the request, which runs in its own coroutine, time to leave with the current token.
        SessionManager.delay(300L)
        if (kind == 0) {
            fragment.dismiss()
            return
        }
        val activity = fragment.activity ?: return
        AppPrefs.remove("current_user")
        AppPrefs.remove("current_user_meta")
        SecurePreferences.remove("access_token")
        AppPrefs.remove("access_token")
        val intent = MainActivity.newIntent(activity).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
