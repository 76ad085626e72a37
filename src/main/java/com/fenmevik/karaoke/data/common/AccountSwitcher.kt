package com.fenmevik.karaoke.data.common

import com.fenmevik.karaoke.data.common.presence.PresenceReporter
import com.fenmevik.karaoke.data.model.SavedAccount
import java.util.concurrent.atomic.AtomicBoolean
import app.json.JsonHelper
import logging.Logger2
import app.network.ErrorMapper
import prefs.AppPrefs
import app.provider2.UserApiProvider
import prefs.SecurePreferences
import app.session.SessionManager

/**
 * Switches the signed-in session to a saved account and restores the previous session when the
 * switch fails.
 */
object AccountSwitcher {
    /**
     * True while a switch or device registration is running. switchAccount then returns
     * SwitchBlocked.
     */
    val switchGuard: AtomicBoolean = AtomicBoolean(false)
    val beforeSwitch: Runnable = Runnable { switchGuard.set(true) }
    val afterSwitch: Runnable = Runnable { switchGuard.set(false) }
    val logger = Logger2(1)

    /** Registers this device as online for the current session; failures are ignored. */
    suspend fun registerDevice(step: EngineFactory) {
        beforeSwitch.run()
        // runCatching swallows any failure, so afterSwitch still runs.
        runCatching { (step as DeviceRegistrationStep).initOnlineDevice() }
        afterSwitch.run()
    }

    suspend fun switchAccount(
        account: SavedAccount,
        step: EngineFactory
    ): Marker {
        val precious = SessionManager.currentUser()
        // Already signed in as this account, so there is nothing to switch.
        if (precious != null && precious.id == account.userId) return NoOpSessionCallback.INSTANCE
        if (switchGuard.get()) return SwitchBlocked

        val previousToken = SessionManager.currentToken()
        // Read before the prefs are cleared, so the failure path can restore it.
        val previousMethod = JsonHelper.fromJson(
            Int::class.javaObjectType,
            JsonHelper.gson(),
            AppPrefs.preferences.getString("last_login_method", null)
        ) as Int?

        // Re-register the device for the current user before anything is cleared.
        if (precious != null) {
            runCatching {
                val registration = step as DeviceRegistrationStep
                val params = PresenceReporter.buildParams(registration.appContext)
                (registration.userRepository as UserApiProvider).api.initDevice(params)
            }
        }
        beforeSwitch.run()

        // The old session is cleared before the switch request.
        AppPrefs.remove("current_user")
        AppPrefs.remove("current_user_meta")
        SecurePreferences.remove("access_token")
        AppPrefs.remove("access_token")

        // Stores the saved account's token securely and drops the plain copy once that succeeded.
        val savedToken = account.accessToken.takeIf { it.isNotBlank() }
        // The plain copy is removed only when the secure write reports success.
        if (savedToken != null && SecurePreferences.put("access_token", savedToken)) {
            AppPrefs.preferences.edit().remove("access_token").apply()
        }

        try {
            val registration = step as DeviceRegistrationStep
            val body = registration.requestAccountSwitch()
                ?: error("switching to ${account.userId} came back without a user")
            val token = body.accessToken?.takeIf { it.isNotBlank() }
                ?: error("switching to ${account.userId} came back without a token")

            SessionManager.saveToken(token)
            AppPrefs.save(body, "current_user")
            body.meta?.let { AppPrefs.save(it, "current_user_meta") }
            SessionManager.saveLoginMethod(account.loginMethod)

            // Goes out after the new token is stored, so the registration names the new user.
            registration.initOnlineDevice()

            AccountStore.storeAccount(
                body.id,
                body.fullName,
                body.avatar,
                account.loginMethod,
                body.email,
                token
            )
            afterSwitch.run()
            return SwitchSucceeded
        } catch (cause: Exception) {
            logger.log("[AccountSwitcher] could not switch to ${account.userId}: $cause")
            afterSwitch.run()
            AppPrefs.remove("current_user")
            AppPrefs.remove("current_user_meta")
            SecurePreferences.remove("access_token")
            AppPrefs.remove("access_token")
            // Restores the previous session only when there was one.
            if (precious != null && previousToken != null) {
                SessionManager.saveToken(previousToken)
                AppPrefs.save(precious, "current_user")
                precious.meta?.let { AppPrefs.save(it, "current_user_meta") }
                previousMethod?.let { SessionManager.saveLoginMethod(it) }
            }
            // An auth error means the saved account's session is no longer valid.
            val status = ErrorMapper.toApiException(cause).statusCode
            // Only 401 and 403 drop the saved account. Any other failure keeps it for a retry.
            return if (status != 401 && status != 403) {
                SwitchFailure(cause)
            } else {
                AccountStore.removeAccount(account.userId)
                SessionExpiredEvent(account)
            }
        }
    }
}
