package com.fenmevik.karaoke.data.common.presence

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.session.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.binding.view.log
import user.UserDetailFetcher
import app.provider2.UserApiProvider

/**
 * WorkManager worker that sends the offline presence through `initDevice`.
 * Enqueued by [PresenceReporter.onStop]; retried while fewer than three
 * attempts have been made.
 */
class PresenceOfflineWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Reports offline only when the whole process has dropped below STARTED.
     */
    override suspend fun doWork(): Result {
        // Nothing to report while the app is in the foreground again.
        val isForeground = withContext(Dispatchers.Main) {
            // Read on the main dispatcher, where the process lifecycle state is updated.
            ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        }
        if (isForeground) {
            return Result.success()
        }
        return try {
            // A registered fetcher that is not a UserApiProvider throws ClassCastException, which
            // is retried like any other failure.
            val karaokeApi = SessionManager.get(UserDetailFetcher::class.java)
            val params = PresenceReporter.buildParams(this.applicationContext)
            (karaokeApi as UserApiProvider).api.initDevice(params)
            Result.success()
        } catch (e: Exception) {
            "presence offline work failed (attempt $runAttemptCount): $e".log()
            // runAttemptCount starts at 0, so failures at 0, 1 and 2 retry and the fourth failed
            // run gives up.
            if (runAttemptCount < 3) Result.retry() else Result.failure()
        }
    }

    private companion object
}
