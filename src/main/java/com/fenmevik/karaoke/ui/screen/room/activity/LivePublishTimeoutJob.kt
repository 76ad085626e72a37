package com.fenmevik.karaoke.ui.screen.room.activity

import app.binding.view.logMessage
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * Waits out the live publish start timeout and restarts publishing when the
 * current user is singing and playback is still not ready.
 */
class LivePublishTimeoutJob {
    private val activity: RoomActivity
    private val streamId: String
    private val restartMode: RoomActivity.NoiseSuppressionLevel

    internal constructor(activity: RoomActivity, streamId: String, restartMode: RoomActivity.NoiseSuppressionLevel) {
        this.activity = activity
        this.streamId = streamId
        this.restartMode = restartMode
    }

    suspend fun invokeSuspend() {
        // Waits 8 seconds before checking publish state.
        delay(8000L)
        // Cleared first, so the handle is gone on every path, including the early returns.
        activity.livePublishTimeoutJob = null
        if (!activity.isCurrentUserSinging) {
            return
        }
        if (activity.isPlaybackReady) {
            return
        }
        // Locale.ROOT keeps the lowercase mode name the same on every device locale.
        logMessage("[RoomActivity][live_publish] start_timeout room=${activity.roomId} stream_id=${streamId} restart_mode=${restartMode.name.lowercase(Locale.ROOT)}")
        activity.recoverLivePublish("rtmp_start_timeout:${restartMode.name.lowercase(Locale.ROOT)}")
    }

}
