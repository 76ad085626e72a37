/*
 * Fetches the video/voice duration sync plan on the IO dispatcher, then passes a DurationProbe
 * built from that plan, the activity, request id and reason to reportFinalizeStage under the stage
 * label "duration_sync_probe". The class wraps the same call as a suspend block over a
 * CoroutineScope, so it can be launched.
 */
package com.fenmevik.karaoke.ui.screen.sing

import app.sing.SingTask as DurationProbe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SingVideoActivity.durationSyncProbeCoroutine(
    requestId: Long,
    reason: String
) {
    val plan = withContext(Dispatchers.IO) {
        getVideoVoiceDurationSyncPlan();
    };
    reportFinalizeStage(
        requestId,
        DurationProbe(plan, this, requestId, reason),
        "duration_sync_probe"
    )
}

/**
 * The duration-sync probe of the finalize step [requestId] as a launchable block: runs
 * [durationSyncProbeCoroutine] on [activity] with [reason].
 */
class DurationSyncProbeCoroutine(
    private val activity: SingVideoActivity,
    private val requestId: Long,
    private val reason: String,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        activity.durationSyncProbeCoroutine(requestId, reason)
}
