package app.audio3

import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity
import java.io.File

/**
 * The video source of a video export, merged by kind. Kind 1: once the source is known, the
 * export's encoded audio is muxed onto it (with the singer's own full video as a second choice);
 * a video export without any video source fails with the video-not-found message.
 */
class VideoSourceCallback(
    private val activity: ProcessActivity,
    private val request: ProcessActivity.ExportPipelineRequest,
    private val kind: Int,
) {
    fun onSourceReady(videoPath: String?) {
        require(kind == 1) { "unknown video source kind $kind" }
        if (!activity.isCurrentRequestActive(request)) return
        if (videoPath.isNullOrBlank()) {
            activity.onExportFailed(activity.getString(R.string.error_video_not_found_message))
            return
        }
        val candidates = arrayListOf(videoPath)
        val ownVideo = activity.fullVideoPath
        if (ownVideo != videoPath && File(ownVideo).exists()) {
            candidates.add(ownVideo)
        }
        activity.setExportState(ProcessActivity.ExportStage.MUXING_VIDEO)
        activity.tryMuxWithVideoInput(request, candidates, 0, request.encodedAudioPath, request.encodedVideoPath)
    }
}
