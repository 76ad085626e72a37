/*
 * Runs the native mix export stage. It deletes any stale output file and runs a main-thread state
 * step. It then mixes the backing audio with the voice into request.mixedAudioPath and passes the
 * boolean result to a main-thread completion step.
 */
package com.fenmevik.karaoke.ui.screen.process

import app.binding.view.logMessage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProcessActivity.nativeMixExportCoroutine(
    request: ProcessActivity.ExportPipelineRequest,
    jobId: Long,
) {
    logMessage("runNativeMixStage voice=${fileVoice.path} audio=${fileAudio.path}")
    setExportMode(request.audioPolicy.mode.rawValue)
    // Remove a leftover output file from a previous run
    File(request.mixedAudioPath).takeIf { it.exists() }?.let(File::delete)
    // The state step runs on the main thread before mixing starts. This coroutine waits for it to
    // finish before calling the mix functions.
    withContext(Dispatchers.Main) {
        MixStateCoroutine(jobId, request, this@nativeMixExportCoroutine, null).invokeSuspend(Unit)
    }
    logProcessAudioEvent("export_native_mix_started")
    // A tone of 0 selects the plain mixAudio call. Any other value, negative or positive, is
    // passed to mixAudioWithTone.
    val ok = if (currentTone == 0) {
        mixAudio(
            fileAudio.path,
            fileVoice.path,
            request.mixedAudioPath,
            effectType,
            appliedSeed,
        )
    } else {
        mixAudioWithTone(
            fileAudio.path,
            fileVoice.path,
            request.mixedAudioPath,
            effectType,
            currentTone,
            appliedSeed,
        )
    }
    withContext(Dispatchers.Main) {
        AudioMixCoroutine(this@nativeMixExportCoroutine, jobId, request, ok, null).invokeSuspend(Unit)
    }
}
