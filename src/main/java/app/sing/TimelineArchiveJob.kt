/*
 * Handles the archive and finalize steps of a recorded take. archiveStopRecording waits for the
 * recorder file, archives it, and seeks the timeline. finalizeRawPreserveVoice checks the output
 * duration and either preserves the raw output or commits the take. buildArchivedTimeline checks
 * the voice file directly when there are no edits. With edits, it either restarts singing with an
 * error or renders the timeline into a temporary WAV before reporting.
 */
package app.sing

import app.binding.view.logMessage
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity
import audio2.AudioFormat2
import java.io.File

suspend fun SingVideoActivity.archiveStopRecording(file: File, sessionId: Long) {
    val ready = RecorderFileWaiter.waitForRecorderFile(
        "SingVideoActivity",
        "archive_stop_recording",
        file,
        sessionId,
        { true },
        { message -> logMessage(message) },
        80,
        12
    )
    // Gives up with a logged reason when the file never becomes ready, leaving nothing archived.
    if (!ready) {
        logMessage("[SingVideoActivity][seek_timeline] archive_source_not_ready reason=stop_recording takeId=$sessionId source=${file.name}")
        return
    }
    // onArchiveSaved runs only when archiving succeeds, and only after the timeline seek returns.
    if (ArchiveStore.archiveAfterStop(seekToolsStore, file)) {
        KaraokeTimingHelper.seekTimeline({ message -> logMessage(message) }, file, "SingVideoActivity", label).also { onArchiveSaved() }
    }
}

suspend fun SingVideoActivity.finalizeRawPreserveVoice(output: File, sessionId: Long) {
    // The current-take check lets validation stop early once a newer take replaces this one.
    val ok = KaraokeTimingHelper.correctionStore.validateVoiceDuration(
        "SingVideoActivity",
        "raw_preserve_output",
        output,
        expectedDurationMs(),
        { isCurrentTake(sessionId) },
        { message -> logMessage(message) }
    )
    // A duration mismatch keeps the raw output under a failure label instead of committing the
    // take.
    if (!ok) {
        reportFinalizeStage(
            sessionId,
            { preserveRawOutput("raw_preserve_duration_invalid", output, sessionId) },
            "raw_preserve_duration_invalid"
        )
        return
    }
    reportFinalizeStage(sessionId, { commitTake(sessionId) }, "raw_preserve_duration_valid")
}

suspend fun SingVideoActivity.buildArchivedTimeline(takeId: Long) {
    val hasEdits = seekToolsStore.hasEdits()
    if (!hasEdits) {
        checkVoiceFileReady(takeId)
        return
    }
    // Edits exist but fail validation, so singing restarts with a voice-not-found message.
    if (!validateTimeline(takeId)) {
        startSingAtPosition(R.string.message_error_voice_not_found, "seek_timeline_archives_not_ready", takeId)
        return
    }
    val builder = StringBuilder().append(label).append("-timeline-tmp")
    // The temporary file name depends only on the label, so each render for that label reuses the
    // same cache file.
    val renderTo = File(cacheDirPath, builder.append(AudioFormat2.WAV.extension).toString())
    val timeline = decodeVoiceTrack(renderTo, "finalize_render")
    reportFinalizeStage(takeId, { applyRenderedTimeline(timeline, renderTo, takeId) }, "timeline_archived")
}
