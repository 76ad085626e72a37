/*
 * Builds the NavDirections for RoomFragment's navigation actions. The three room-list actions
 * share one data class that carries the list tab's mode as the "mode" argument; search and ranking
 * carry only an action id, with no arguments.
 */
package app.room.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.enums.RoomListTab
import com.fenmevik.karaoke.R

/** Navigation actions from [RoomFragment] (safe-args style), matching the feed's actions in res/navigation/nav_graph.xml. */
class RoomFragmentDirections private constructor() {

    /**
     * A data class, so two directions with the same mode and action id compare equal.
     */
    private data class ActionRoomList(val mode: Int, override val actionId: Int) : NavDirections {
        /**
         * Built as a new Bundle on every read; "mode" is its only entry.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putInt("mode", mode) }
    }

    companion object {
        @JvmStatic
        fun actionMyRoom(): NavDirections = ActionRoomList(RoomListTab.MY_ROOM_LIST.mode, R.id.action_my_room)

        @JvmStatic
        fun actionFavoriteRoom(): NavDirections = ActionRoomList(RoomListTab.FAVORITE_LIST.mode, R.id.action_favorite_room)

        @JvmStatic
        fun actionRoomHistory(): NavDirections = ActionRoomList(RoomListTab.HISTORY_LIST.mode, R.id.action_room_history)

        @JvmStatic
        fun actionSearchRoom(): NavDirections = ActionOnlyNavDirections(R.id.action_search_room)

        @JvmStatic
        fun actionRoomRanking(): NavDirections = ActionOnlyNavDirections(R.id.action_room_ranking)
    }
}
