/*
 * Runs one of four coroutine actions picked by variant, casting target to the type that variant
 * expects. Variants 0 and 1, and any value other than 2, pass timeout to the holder's
 * RecordingRepository.deleteRecording. Only variants 0 and 1 catch errors and hand them to their
 * view model's error handler. Variant 2 can wait first, then shows or refreshes the room's
 * joined-users banner from the activity's activeAnimations. It also restarts the job that runs
 * dismissUserJoinedOverlay.
 */
package app.sing

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.view.setLevelBadge
import app.binding.view.screenWidth
import kotlinx.coroutines.launch
import app.databinding.LiveRoomLayoutBinding
import app.draft.DraftViewModelActions
import app.provider2.RecordingRepository
import app.recording.RecordingListViewModel
import app.room.dismissUserJoinedOverlay
import app.session.SessionManager
import app.viewmodel.ListViewModel
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity

internal class RoomJoinedUpdate(
    private val variant: Int,
    private val timeout: Long,
    private val target: Any
) {

    suspend fun run() {
        when (variant) {
            0 -> {
                // A target of the wrong type throws ClassCastException here, outside the try
                // below.
                val vm = target as DuetViewModel
                try {
                    (vm.recordingRepository as RecordingRepository).deleteRecording(timeout)
                } catch (e: java.lang.Exception) {
                    vm.handleError(e)
                }
            }
            1 -> {
                val vm = target as RecordingListViewModel
                try {
                    (vm.recordingRepository as RecordingRepository).deleteRecording(timeout)
                } catch (e: java.lang.Exception) {
                    ListViewModel.handleError(vm, e)
                }
            }
            2 -> {
                val activity = target as RoomActivity
                // A zero or negative value skips the wait entirely.
                if (timeout > 0L) {
                    SessionManager.awaitTimeout(target = timeout)
                }
                // toList copies the current values, so the rest of this block works on a fixed
                // snapshot.
                val pendingUsers = activity.activeAnimations.values.toList()
                // The delay above can outlast the activity, so the banner is skipped when nothing
                // is pending or the activity is finishing or destroyed.
                if (pendingUsers.isNotEmpty() && !activity.isFinishing && !activity.isDestroyed) {
                    activity.lastUpdateTime = 0L
                    // The first pending entry alone supplies the level badge below.
                    val lastUserDto = pendingUsers.first()
                    // Missing or blank names are dropped, so fullNames can be shorter than
                    // pendingUsers.
                    val fullNames = pendingUsers.map { joinedUser ->
                        joinedUser.user?.fullName.orEmpty().trim()
                    }.filter(String::isNotEmpty)
                    // Examples: one user named A gives "A". Two named users A and B use the
                    // two-user string. Three users A, B and C use the summary string with A and 2.
                    // Two users where only one has a name also fall to the summary string, with A
                    // and 1.
                    val batchFullName = when {
                        fullNames.isEmpty() -> ""
                        pendingUsers.size == 1 -> fullNames.first()
                        pendingUsers.size == 2 && fullNames.size >= 2 -> {
                            activity.getString(
                                R.string.txt_room_joined_two_users,
                                fullNames[0],
                                fullNames[1]
                            )
                        }
                        else -> {
                            activity.getString(
                                R.string.txt_room_joined_users_summary,
                                fullNames[0],
                                pendingUsers.size - 1
                            )
                        }
                    }
                    val binding = activity.getViewBinding() as LiveRoomLayoutBinding
                    val joinedView = binding.stateBinding.container
                    // While the banner is already visible and animating, only its text is
                    // refreshed in place and it does not slide in again.
                    val shouldKeepAnimatingJoinState = activity.animating && joinedView.visibility == View.VISIBLE

                    binding.stateBinding.titleView.apply {
                        // Cancelling first stops an older fade from overwriting the alpha set
                        // below.
                        animate().cancel()
                        // Only changed text gets the fade from 0.72 to 1 over 140 ms. Otherwise
                        // alpha is set straight to 1.
                        if (shouldKeepAnimatingJoinState && text.toString() != batchFullName) {
                            alpha = 0.72f
                            text = batchFullName
                            animate().alpha(1f).setDuration(140L).setInterpolator(android.view.animation.DecelerateInterpolator()).start()
                        } else {
                            alpha = 1f
                            text = batchFullName
                        }
                    }
                    binding.stateBinding.subtitleView.apply {
                        // A missing user or level shows 0.
                        val level = lastUserDto.user?.level ?: 0
                        text = level.toString()
                        setLevelBadge(this, level)
                    }
                    // The banner slides in from the right edge. It starts offset by the width of
                    // statusLayout, or by the screen width while that layout is still unmeasured
                    // (width 0), and moves to 0 over 320 ms as it fades in.
                    if (!activity.animating || joinedView.visibility != View.VISIBLE) {
                        joinedView.clearAnimation()
                        joinedView.animate().cancel()
                        joinedView.visibility = View.VISIBLE
                        joinedView.alpha = 0f
                        val slideWidth = binding.statusLayout.width.takeIf { it > 0 } ?: screenWidth(activity)
                        joinedView.translationX = slideWidth.toFloat()
                        joinedView.animate()
                            .translationX(0f)
                            .alpha(1f)
                            .setDuration(320L)
                            .setInterpolator(android.view.animation.DecelerateInterpolator())
                            .withLayer()
                            .start()
                        // Setting this flag sends the next update down the text-only branch above.
                        activity.animating = true
                    }

                    // Cancelling the previous job means the dismissal from an earlier update does
                    // not run if it has not finished yet, so only the newest launch dismisses the
                    // banner.
                    activity.audioJob?.cancel()
                    activity.audioJob = activity.lifecycleScope.launch { activity.dismissUserJoinedOverlay() }
                }
            }
            else -> {
                // Unlike variants 0 and 1, this branch has no try/catch, so a failed cast or
                // delete propagates to the caller.
                val viewModel = target as DraftViewModelActions
                val rp = viewModel.recordingRepository as RecordingRepository
                rp.deleteRecording(timeout)
            }
        }
    }

}
