/*
 * Three suspend steps that check a finished recording and then queue the next finalize stage for a
 * take. archiveStopRecording waits for the recorder file and archives it in the timeline
 * controller. archiveRawPreserveVoice checks the raw output's duration and queues either an error
 * stage or a trim stage. buildSeekTimelineArchive renders edited timelines to a temporary WAV file
 * and queues transcription of it.
 */
package app.sing

import app.binding.view.logMessage
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import audio2.AudioFormat2
import java.io.File

internal suspend fun archiveStopRecording(source: File, takeId: Long, activity: SingActivity) {
    // The file length is the readiness probe; if the file is not ready, the take and source name
    // are logged and nothing is archived.
    val ready = RecorderFileWaiter.awaitReady(
        "SingActivity",
        "archive_stop_recording",
        source,
        takeId,
        { file -> file.length() },
        { message -> logMessage(message) },
        80,
        12
    )
    if (!ready) {
        logMessage(
            "[SingActivity][seek_timeline] archive_source_not_ready reason=stop_recording takeId=$takeId source=${source.name}"
        )
        return
    }
    val archived = activity.timelineController.archiveSource(source)
    // Only a source that archiveSource accepts is passed on, with handleStopRecording as its
    // callback; otherwise the take stops here.
    if (archived) {
        com.bumptech.glide.d_2.g(
            "SingActivity",
            activity.fileBaseName,
            source,
            { activity.handleStopRecording(it) },
            { message -> logMessage(message) }
        )
    }
}

internal suspend fun archiveRawPreserveVoice(source: File, activity: SingActivity, takeId: Long) {
    val valid = KaraokeTimingHelper.verifyDuration(
        "SingActivity",
        "raw_preserve_output",
        source,
        activity.computeExpectedDuration(),
        { durationMs -> activity.onRawPreserveDuration(takeId, durationMs) },
        { message -> logMessage(message) }
    )
    // Both branches queue work under the same takeId, and the reason string records which path was
    // taken.
    if (!valid) {
        activity.enqueueFinalize(
            takeId,
            SingRecordErrorCoroutine(activity, "raw_preserve_duration_invalid", null, source, takeId),
            "raw_preserve_duration_invalid"
        )
    } else {
        activity.enqueueFinalize(takeId, SingTrimCoroutine(activity, takeId), "raw_preserve_duration_valid")
    }
}

internal suspend fun buildSeekTimelineArchive(activity: SingActivity, takeId: Long) {
    // Without timeline edits the plain voice file is used instead.
    if (!activity.timelineController.hasEdits()) {
        activity.prepareVoiceFile(takeId)
        return
    }

    if (!activity.verifyTimelineClips(takeId)) {
        activity.showError(R.string.message_error_voice_not_found, "seek_timeline_archives_not_ready", takeId)
        return
    }
    // The render target is placed in sessionDir, with a name built from fileBaseName, a
    // -timeline-tmp suffix and the WAV format.
    val out = File(
        activity.sessionDir,
        com.google.android.gms.internal.cast.h0_2.j(
            AudioFormat2.WAV,
            StringBuilder().append(activity.fileBaseName).append("-timeline-tmp")
        )
    )
    // renderPreview is evaluated before SingTranscribeCoroutine is built, so the render result and
    // the out file are handed over together.
    activity.enqueueFinalize(
        takeId,
        SingTranscribeCoroutine(
            activity.renderPreview(out, "finalize_render"),
            activity,
            takeId,
            out
        ),
        "timeline_archived"
    )
}
