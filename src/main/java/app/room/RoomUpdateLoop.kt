/*
 * Suspend extension functions on RoomActivity that run timed room work: sliding out the
 * joined-user overlay, polling native playback for the countdown, seek bar and socket end time,
 * prompting the owner's socket timer sync, auto-taking a seat, forwarding bus events, correcting
 * mic/video drift and switching rooms. They read and write activity state such as isSinging,
 * pendingSongId, lastRecordingId, micSyncJob and pendingRoomSwitch. Several wait with delay first,
 * so the calling coroutine sets their timing and cancellation.
 */
package app.room

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.view.getScreenWidth
import app.binding.view.makeGone as hide
import app.enums.RoomRole
import app.session.SessionManager
import app.gartalin.Singer
import app.enums.JoinPolicy
import app.enums.SeatStatus
import app.events.RoomEventBus
import com.fenmevik.karaoke.data.common.NowPlayingMetadata
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Waits 2.4 s, then slides the overlay left while fading it to transparent, hiding it once the
 * slide ends.
 */
suspend fun RoomActivity.dismissUserJoinedOverlay() {
        delay(2400L)
        val overlay = binding.stateBinding.container

        // Cancel any pending animations on the overlay before sliding it out
        overlay.clearAnimation()
        // Earlier animators are cancelled so they cannot fight this slide, and the animating flag
        // and activeAnimations list are reset to match.
        overlay.animate().cancel()
        animating = false
        activeAnimations.clear()

        // The shift is left plus width, falling back to measuredWidth and then to the screen width
        // when a size is 0. For example, left 16 and width 300 move it by -316 px, fully past the
        // left edge.
        overlay.animate()
            .translationX(-(overlay.left + (overlay.width.takeIf { it > 0 } ?: overlay.measuredWidth.takeIf { it > 0 } ?: getScreenWidth(this))).toFloat())
            .alpha(0f)
            .setDuration(250L)
            .setInterpolator(android.view.animation.DecelerateInterpolator())
            .withLayer()  // Hardware layer during the animation
            .withEndAction {
                overlay.hide()
            }
            .start()
    }

/**
 * Polls every 200 ms while isSinging holds. For example, dur 180.0 and cur 57.3 give remaining
 * 122.7, which ceil turns into 123.
 */
suspend fun RoomActivity.updateProgress() {
        while (isSinging) {
            val cur = nativeCurrentSeconds()
            val dur = nativeDurationSeconds()
            val remaining = (dur - cur).coerceAtLeast(0f)
            val recordingRemainingInt = ceil(remaining).toInt()

            // Only update the countdown text when the second changes
            if (pendingSongId == null || pendingSongId != recordingRemainingInt) {
                pendingSongId = recordingRemainingInt
                val formattedText = NowPlayingMetadata.Companion.formatTime(recordingRemainingInt.toFloat())
                binding.nameText.text = formattedText
            }
            // Only send the end time when the integer second changes
            if (lastRecordingId != recordingRemainingInt) {
                // lastRecordingId tracks the last second sent, separately from the displayed one.
                lastRecordingId = recordingRemainingInt
                // Singer B of a duet does not send the end time.
                val duetSession = this.duetSession
                val activeQueueId = activeDuetQueueId
                if (
                    !(
                        duetSession != null &&
                            activeQueueId != null &&
                            duetSession.localRole(activeQueueId) == Singer.SINGER_B
                        ) &&
                    roomId > 0
                ) {
                        // The emit runs on the IO dispatcher, with roomId copied into a local
                        // before the socket block runs.
                        lifecycleScope.launch(Dispatchers.IO) {
    val roomId = roomId
    appPreferences.runOnSocket {
        val data = JSONObject().apply {
            put("room_id", roomId)
            put("end_time", recordingRemainingInt)
        }
        // A null room counts as a member, so it sends SET_END_TIME_MICRO.
        if ((roomViewModel.room.value?.role ?: RoomRole.MEMBER.role) == RoomRole.OWNER.role) {
            socketManager.emit(SocketEndpoints.Events.SEND_RECORDING_END, data)
        } else {
            socketManager.emit(SocketEndpoints.Events.SET_END_TIME_MICRO, data)
        }
    }
}
                }
            }

            // Seek progress is in whole seconds, with the fraction truncated.
            binding.seekBar.progress = cur.toInt()

            delay(200)
        }
    }

    /**
     * After 2 s only the owner emits the timer event. Other roles send nothing.
     */
    suspend fun RoomActivity.syncRecordingTimer() {
        delay(2000)
        val roomId = roomId
        appPreferences.runOnSocket {
            if ((roomViewModel.room.value?.role ?: RoomRole.MEMBER.role) == RoomRole.OWNER.role) {
                val data = JSONObject().apply {
                    put("room_id", roomId)
                }
                socketManager.emit(SocketEndpoints.Events.SEND_RECORDING_TIMER, data)
            }
        }
    }

    // In auto seat mode, takes the first seat when it belongs to the current user and is still empty
    suspend fun RoomActivity.autoTakeOwnSeat() {
        // Waits 1 s for room and seats to load. Only the first seat is considered.
        delay(1000)
        val room = roomViewModel.room.value
        if (room != null && room.onSeatMode == JoinPolicy.Auto.mode) {
            val seats = roomViewModel.seats.value
            if (!seats.isNullOrEmpty()) {
                val seat = roomViewModel.seats.value?.firstOrNull()
                if (seat != null) {
                    val user = SessionManager.currentUser()
                    if (user != null && seat.userId == user.id && seat.status == SeatStatus.Empty.status) {
                        takeSeat(seat)
                    }
                }
            }
        }
    }

    /**
     * Suspends for as long as collection lasts, handling each event in order on this coroutine.
     */
    suspend fun RoomActivity.observeRoomEvents() {
        RoomEventBus.events.collect { event ->
            handleRoomEvent(event)
        }
    }

    /**
     * Repositions once, waits 120 ms, then compares clocks. For example, native 5000 ms against
     * player 5180 ms differ by 180, which is over 120, so it repositions again.
     */
    suspend fun RoomActivity.checkMicSyncPlayback() {
        updatePlaybackPosition()
        delay(120)
        if (isSinging && binding.videoSongView.visibility == View.VISIBLE) {
            val nativeMs = nativeCurrentMs()
            val ms = if (nativeMs < 0) 0 else nativeMs.toInt()
            var pMs = 0
            try {
                pMs = player?.currentPosition ?: 0
            } catch (_: Exception) {}
            if (abs(pMs - ms) > 120) {
                updatePlaybackPosition()
            }
        }
        // Clearing micSyncJob marks this check as finished.
        micSyncJob = null
    }

    // Opens the pending room, if any, and closes the current one
    suspend fun RoomActivity.finishAndSwitchRoom() {
        // Gives a pending switch 300 ms to be set when none exists yet.
        if (pendingRoomSwitch == null) {
            delay(300)
        }
        val pending = pendingRoomSwitch
        if (pending != null) {
            // Cleared before opening so the same switch is not reused.
            pendingRoomSwitch = null
            isLeavingRoom = false
            openRoom(RoomActivity.newIntent(this, pending.roomId, pending.autoJoin))
        }
        // The current room closes whether or not a switch happened.
        finish()
    }
