package com.fenmevik.karaoke.ui.screen.process

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** One run of the fallback export: the mixed [inputPath] encoded to [outputPath] in [audioConfig]'s format. */
data class ExportJob(val inputPath: String, val outputPath: String, val audioConfig: AudioConfig)

/** Output format of an export and the native noise suppression level it runs with (0 = off). */
data class AudioConfig(val sampleRate: Int, val channelCount: Int, val noiseSuppressionLevel: Int)

/**
 * Body of an export started by ProcessActivity.startExport: a job whose [token] is no longer the
 * active one does nothing; otherwise it becomes the current export and its encode starts.
 */
class ExportPipelineBlock(
    private val token: Long,
    private val job: ExportJob,
    private val activity: ProcessActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            if (activity.activeExportToken != token || activity.isFinishing || activity.isDestroyed) return@withContext
            activity.currentExport = job
            activity.audioConfig = job.audioConfig
            activity.setExportState(ProcessActivity.ExportStage.ENCODING_AUDIO)
            activity.runFallbackExport(job)
        }
    }
}
