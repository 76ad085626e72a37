package app.room

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity

/**
 * The room screen's update loops as a launchable block: kind 0 follows the singing progress
 * ([updateProgress], until singing stops), any other kind slides the user-joined overlay out
 * ([dismissUserJoinedOverlay]).
 */
class RoomUpdateLoop(
    private val activity: RoomActivity,
    continuation: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (kind == 0) activity.updateProgress() else activity.dismissUserJoinedOverlay()
    }
}
