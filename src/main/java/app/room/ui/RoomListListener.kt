package app.room.ui

import android.app.Activity
import android.content.Intent
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import com.fenmevik.karaoke.ui.screen.room.activity.RoomCreateActivity
import com.fenmevik.karaoke.ui.screen.room.navigation.RoomOpenRequest

/**
 * Implemented by screens that host a room list: creating a room opens the create screen (its
 * result comes back under [resultKey]); opening one starts the room screen.
 */
interface RoomListListener {

    fun createRoom(resultKey: String) {
        val activity = this as? Activity ?: return
        activity.startActivity(Intent(activity, RoomCreateActivity::class.java).putExtra(EXTRA_RESULT_KEY, resultKey))
    }

    fun openRoom(request: RoomOpenRequest) {
        val activity = this as? Activity ?: return
        if (request.roomId <= 0) return
        activity.startActivity(RoomActivity.newIntent(activity, request.roomId))
    }

    /** Brings back room [roomId], which the user had minimised to the bubble. */
    fun restoreRoom(roomId: Int) {
        val activity = this as? Activity ?: return
        if (roomId <= 0) return
        activity.startActivity(RoomActivity.newIntent(activity, roomId, true))
    }

    companion object {
        const val EXTRA_RESULT_KEY = "resultKey"
    }
}
