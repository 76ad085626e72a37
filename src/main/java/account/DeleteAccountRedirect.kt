package account

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.fenmevik.karaoke.MainActivity
import com.fenmevik.karaoke.ui.screen.setting.SettingDeleteAccountActivity
import prefs.AppPrefs
import prefs.SecurePreferences
import app.session.SessionManager

// ── 7. Redirect to MainActivity, clearing the activities above it ────────
internal suspend fun SettingDeleteAccountActivity.redirectAfterDelete() {
    // Waits 300 ms before the session is wiped.
    SessionManager.delay(300L)

    // -- Wipe the stored session ----------------------------------------------
    AppPrefs.remove("current_user")
    AppPrefs.remove("current_user_meta")
    // The token is kept in both stores, so both are cleared.
    SecurePreferences.remove("access_token")
    AppPrefs.remove("access_token")
    val intent = MainActivity.newIntent(this@redirectAfterDelete).apply {
        // CLEAR_TOP drops activities above an existing MainActivity; finish() also closes this
        // screen.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
    startActivity(intent)
    finish()
}

/** Starts [redirectAfterDelete] in the screen's lifecycle scope, beside the delete request. */
fun startRedirectAfterDelete(activity: SettingDeleteAccountActivity) =
    activity.lifecycleScope.launch { activity.redirectAfterDelete() }
