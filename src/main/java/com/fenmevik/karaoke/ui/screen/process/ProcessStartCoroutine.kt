/*
 * Restores preview sources for ProcessActivity, then either resumes preview setup or reports a
 * missing source. The processing UI state is switched on around the suspending restoreSources
 * call. On success, a duet-join video preview with an existing duet file is prepared once a
 * surface texture is ready, and the taken cacheStore callback runs afterwards.
 */
package com.fenmevik.karaoke.ui.screen.process

import android.media.MediaPlayer
import app.entity.RecordingEntity
import app.enums.DuetMode
import app.enums.StreamKind
import java.io.File

suspend fun ProcessActivity.processStartCoroutine(
    recording: RecordingEntity?,
    restorePlan: ProcessActivity.PreviewSourceRestorePlan
) {
    setProcessingUiState(true)
    val restoreRequired = restoreSources(recording, restorePlan)
    setProcessingUiState(false)
    restoreJob = null

    val cacheCallback = cacheStore
    // The callback is taken and cleared before branching, so each stored value runs at most once
    // and is dropped on the missing-source path.
    cacheStore = null
    if (restoreRequired) {
        if (audioFormat == StreamKind.VIDEO.value &&
            restorePlan.requiresDuetVideoSource &&
            singType == DuetMode.DUET_JOIN.type &&
            File(duetPath.orEmpty()).exists()
        ) {
            if (audioPlayer == null) {
                audioPlayer = MediaPlayer()
            }
            // The texture is read only if videoView2 already has one; without it, preview
            // preparation is skipped here.
            if (musicSurfaceTexture == null && binding.videoView2.isAvailable) {
                musicSurfaceTexture = binding.videoView2.surfaceTexture
            }
            if (musicSurfaceTexture != null) {
                previewPrepared = false
                previewFailed = false
                preparePreviewPlayer()
            }
        }
        cacheCallback?.invoke()
    } else {
        onPreviewMissingSource()
    }
}
