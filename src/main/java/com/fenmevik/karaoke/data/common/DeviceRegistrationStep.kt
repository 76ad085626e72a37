package com.fenmevik.karaoke.data.common

import android.content.Context
import com.fenmevik.karaoke.data.model.User
import app.enums.PresenceStatus
import app.provider2.UserApiProvider
import user.UserDetailFetcher
import app.binding.view.DeviceInfo
import app.binding.view.logMessage

/** Server calls made for this device while switching accounts. */
class DeviceRegistrationStep(
    context: Context,
    val userRepository: UserDetailFetcher
) : EngineFactory {

    /**
     * Holds the application context, so no activity context is kept by this step.
     */
    val appContext = context.applicationContext

    /** Reports this device as online and logs which user its pushes now route to. */
    suspend fun initOnlineDevice() {
        val params = HashMap<String, String>()
        DeviceInfoFiller.fillDeviceInfo(params, appContext)
        // Marks this device online for whichever token is stored at call time.
        params["online_status"] = PresenceStatus.ONLINE.type.toString()

        // The repository must be a UserApiProvider; any other type throws
        // ClassCastException here.
        val response = (userRepository as UserApiProvider).api.initDevice(params)
        logMessage(
            "[AccountSwitcher] push for this device now routes to user=${response.results?.userId}"
        )
    }

    /** Asks the server to switch this device's session and returns the resulting user. */
    suspend fun requestAccountSwitch(): User? {
        val params = HashMap<String, String>().apply {
            // Only the device id is sent.
            put("unique_id", DeviceInfo.Helper.getDeviceId(appContext))
        }
        val response = (userRepository as UserApiProvider).api.switchAccount(params)

        // May be null. The caller treats null as a failed switch.
        return response.results
    }
}
