/*
 * Logs the current user out from the account switcher: it notifies the server, drops the account
 * from the saved list, wipes the stored session and the Google sign-in, then switches to the first
 * remaining saved account if there is one. workingState stays true for the whole sequence.
 * restartEvent fires at the end whether or not a switch happened. A failed server call is
 * swallowed by runCatching, so the local cleanup still proceeds.
 */
package account

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.provider2.UserApiProvider
import com.fenmevik.karaoke.data.common.AccountStore
import com.fenmevik.karaoke.data.model.SavedAccount
import com.fenmevik.karaoke.data.common.AccountSwitcher
import com.fenmevik.karaoke.data.common.DeviceRegistrationStep
import com.fenmevik.karaoke.data.common.GoogleSignInHelper
import app.binding.view.DeviceInfo
import prefs.AppPrefs
import prefs.SecurePreferences
import app.session.SessionManager

internal suspend fun AccountSwitcherViewModel.logout(context: Context) {
    workingState.value = true

    // Captured before the stored session keys are removed below.
    val currentUser = SessionManager.currentUser()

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
    // The token is removed from both the secure and the plain preferences.
    SecurePreferences.remove("access_token")
    AppPrefs.remove("access_token")
    // ── 4. Sign out from Google ──────────────────────────────────────────────
    GoogleSignInHelper.signOut(context) { Unit }

    // ── 5. Switch to next saved account or stay logged out ───────────────────
    AccountStore.getAccounts().firstOrNull()?.let {
        // Only the first saved account is tried, and its result is not checked.
        AccountSwitcher.switchAccount(
            it as SavedAccount,
            DeviceRegistrationStep(context, userRepository),
        )
    }

    workingState.value = false

    // ── 6. Notify UI ─────────────────────────────────────────────────────────
    @Suppress("UNCHECKED_CAST")
    (restartEvent.value as MutableLiveData<Any?>).value = Unit
}

/** Starts [logout] in the view model's scope (the settings logout confirmation). */
fun AccountSwitcherViewModel.startLogout(context: Context) = viewModelScope.launch { logout(context) }
