/*
 * Declares a WorkManager worker whose run does nothing and always reports success, so any work
 * enqueued with it completes at once.
 */
package com.fenmevik.karaoke.addon.firebase.message

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import androidx.work.ListenableWorker.Result

class MyFirebaseWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    /**
     * Does no work; every run reports success.
     */
    override fun doWork(): Result {
        return Result.success()
    }
}
