/*
 * Runs one of three device sync actions against the user API, selected by `variant`. It stores the
 * results in `AppPrefs` and posts them to caches on the shared holder. A meta-url fetch logs its
 * own failures. Device initialisation lets exceptions escape, and the third variant runs that
 * initialisation on the main dispatcher and passes any failure to `handleError`.
 */
package app.sync

import com.google.gson.Gson
import prefs.AppPrefs
import app.provider2.UserApiProvider
import app.util2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceSyncTask(
    private val variant: Int,
    private val repository: ConversationViewModelHolder,
    private val params: HashMap<String, String>
) {
    // variant 0 loads the meta url, 1 initialises the device, anything else runs 1 on the main dispatcher
    suspend operator fun invoke() {
        when (variant) {
            0 -> fetchMetaUrl()
            1 -> initDevice()
            else -> launchInit()
        }
    }

    private suspend fun fetchMetaUrl() {
        try {
            // The cast throws if the fetcher is not a `UserApiProvider`, and the catch below only
            // logs that failure. The params are copied into a `HashMap<String, Any?>` to match the
            // API call.
            val response = (repository.userDetailFetcher as UserApiProvider).api.getMetaUrl(HashMap<String, Any?>(params))
            // A null `results` leaves the cache holding its previous value.
            response.results?.let { 
                repository.metaUrlCache.postValue(it) 
            }
        } catch (e: Exception) {
            AppUtils.logError(e, StringBuilder("getMetaUrl "))
        }
    }

    private suspend fun initDevice() {
        // There is no try block here, so network or cast failures reach the caller. Only the
        // `launchInit` path catches them.
        val response = (repository.userDetailFetcher as UserApiProvider).api.initDevice(params)
        response.results?.let { device ->
            AppPrefs.preferences.edit().putString("message_sound", AppUtils.toJson(device.messageSound)).apply()
            AppPrefs.preferences.edit().putString("sing_video_local", AppUtils.toJson(device.singVideoLocal)).apply()
            AppPrefs.preferences.edit().putString("message_notification", AppUtils.toJson(device.messageNotificationPreview)).apply()
            // Missing flags are written as the JSON `false` rather than being left unset.
            AppPrefs.preferences.edit().putString("is_ultra", Gson().toJson(device.androidIsUltra ?: false)).apply()
            AppPrefs.preferences.edit().putString("is_aaudio", Gson().toJson(device.isAAudio ?: false)).apply()

            // A null `levelRule` or `deNoiseCommand` keeps the previously stored value. A null
            // `noiseModel`, by contrast, removes its key.
            device.levelRule?.let { AppPrefs.preferences.edit().putString("level_rule", Gson().toJson(it)).apply() }
            device.deNoiseCommand?.let { AppPrefs.preferences.edit().putString("de_noise_command", Gson().toJson(it)).apply() }
            if (device.noiseModel != null) {
                AppPrefs.preferences.edit().putString("noise_model", Gson().toJson(device.noiseModel)).apply()
            } else {
                AppPrefs.preferences.edit().remove("noise_model").apply()
            }

            // The device is posted only after all preference writes have been applied.
            repository.deviceCache.postValue(device)
        }
    }

    private suspend fun launchInit() {
        try {
            withContext(Dispatchers.Main) {
                // A fresh task with variant 1 runs `initDevice` on Main, and any exception from it
                // is caught below.
                DeviceSyncTask(1, repository, params)()
            }
        } catch (e: Exception) {
            repository.handleError("initDevice", e)
        }
    }
}
