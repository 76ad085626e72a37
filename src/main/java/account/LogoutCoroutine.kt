package account

import android.content.Context
import app.provider2.UserApiProvider
import com.fenmevik.karaoke.data.common.AccountStore
import com.fenmevik.karaoke.data.common.AccountSwitcher
import com.fenmevik.karaoke.data.common.DeviceRegistrationStep
import com.fenmevik.karaoke.data.common.GoogleSignInHelper
import app.binding.view.DeviceInfo
import prefs.AppPrefs
import prefs.SecurePreferences
import app.session.SessionManager

/**
 * Local logout runs even if the server call fails, because runCatching swallows its error.
 */
internal suspend fun AccountSwitcherViewModel.logout(context: Context) {
    isWorking.value = true

    val currentUser = SessionManager.getCurrentUser()

    // ── 1. Server-side logout ────────────────────────────────────────────────
    runCatching {
        val body = HashMap<String, String>()
        body["unique_id"] = DeviceInfo.Helper.getDeviceId(context)
        (userRepository as UserApiProvider).api.logout(body)
    }


    // ── 2. Remove current account from the saved accounts ────────────────────
    currentUser?.let { AccountStore.removeAccount(it.id) }

    // ── 3. Clear the stored session ──────────────────────────────────────────
    AppPrefs.remove("current_user")
    AppPrefs.remove("current_user_meta")
    // The token is removed from both secure and plain prefs so no copy is left in either store.
    SecurePreferences.remove("access_token")
    AppPrefs.remove("access_token")
    // ── 4. Sign out from Google ──────────────────────────────────────────────
    GoogleSignInHelper.signOut(context) { }

    // ── 5. Switch to next saved account or stay logged out ───────────────────
    AccountStore.getAccounts().firstOrNull()?.let {
        // The current account was removed in step 2, so it can't be picked again here; with no
        // saved accounts left the user stays logged out.
        AccountSwitcher.switchAccount(
            it,
            DeviceRegistrationStep(context, userRepository),
        )
    }

    isWorking.value = false

    // ── 6. Notify UI ─────────────────────────────────────────────────────────
    loadingLiveEvent.value = Unit
}
