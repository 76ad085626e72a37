/*
 * Reports offline presence when the observed lifecycle stops, along two paths: a unique
 * WorkManager job and an immediate coroutine send. onStart cancels both, so coming back to the
 * foreground withdraws a pending offline report. The two methods share the job field and the
 * "presence_offline" work name. buildParams is shared with PresenceOfflineWorker and
 * PresenceInitDeviceLambda, so both paths send identical params.
 */
package com.fenmevik.karaoke.data.common.presence

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import com.fenmevik.karaoke.data.common.DeviceInfoFiller.fillDeviceInfo
import em.OfflineScheduler
import em.WorkManagerOfflineScheduler
import app.enums.PresenceStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Reports the caller's offline presence to the backend.
 *
 * Wiring:
 * - [onStart] → cancels the running offline job and any pending
 *   [PresenceOfflineWorker] work.
 * - [onStop] → enqueues [PresenceOfflineWorker] (network required, expedited
 *   on Android 12+) and launches [sendOffline] right away.
 */
class PresenceReporter @JvmOverloads constructor(
    private val sendOffline: suspend () -> Unit,
    private val offlineScheduler: OfflineScheduler,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val logger: (String) -> Unit = { Log.d("PresenceReporter", it) }
) : DefaultLifecycleObserver {

    // Holds only the latest immediate send. Each onStop cancels the previous send before starting
    // a new one.
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // Set to null after cancelling, so a later onStop has no stale job to touch.
        job?.cancel(cause = null)
        job = null
        (offlineScheduler as WorkManagerOfflineScheduler).workManager.cancelUniqueWork("presence_offline")
    }

    override fun onStop(owner: LifecycleOwner) {
        val scheduler = offlineScheduler as WorkManagerOfflineScheduler
        // REPLACE keeps at most one pending worker, however many times the app stops. The worker
        // is queued before the immediate send is launched.
        scheduler.workManager.enqueueUniqueWork(
            "presence_offline",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(PresenceOfflineWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .let {
                    // On API 31 and above the request is expedited; once the expedited quota runs
                    // out, it runs as ordinary work.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        it.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    } else it
                }
                .build()
        )
        job?.cancel(cause = null)
        job = scope.launch {
            try {
                sendOffline()
            } catch (e: CancellationException) {
                // Rethrown so that cancellation from onStart or onStop ends the coroutine quietly,
                // without the failure log.
                throw e
            } catch (e: Exception) {
                // The queued worker still reports offline once the network is available.
                logger("offline send failed: ${e.message}")
                return@launch
            }
            // Reached only after sendOffline returns without throwing.
            logger("offline")
        }
    }

    companion object {
        internal fun buildParams(context: Context): HashMap<String, String> {
            val params = HashMap<String, String>()
            fillDeviceInfo(params, context)
            // Set after fillDeviceInfo, so it overwrites any online_status that call may have put
            // in the map.
            params["online_status"] = PresenceStatus.OFFLINE.type.toString()
            return params
        }
    }
}
