package com.fenmevik.karaoke.addon.firebase.message

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import h4.q_2

class MyFirebaseWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    /**
     * Does no work; every run returns a new q_2.
     */
    override fun doWork(): q_2 {
        return q_2()
    }
}
