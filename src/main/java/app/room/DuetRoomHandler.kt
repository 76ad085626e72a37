/*
 * Routes one room-screen event to RoomActivity by the kind fixed at construction. invoke, handle
 * and onUserSelected all forward to dispatch, so the entry point a caller uses does not change the
 * outcome. Member kinds refresh the mention candidates or the member list, and duet kinds drive
 * the stage.
 */
package app.room

import com.fenmevik.karaoke.data.model.RoomMember
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity

/**
 * One room callback, picked by [kind]: member list and member refresh results, and the duet stage
 * presenter's events (solo choice, requests, selection, cancel, dismiss, stage visibility).
 */
class DuetRoomHandler(private val activity: RoomActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) = dispatch(value)

    fun handle(value: Any?) = dispatch(value)

    /** A user picked on the duet stage (StageUserListener). */
    fun onUserSelected(user: Any?) = dispatch(user)

    fun dispatch(value: Any?) {
        when (kind) {
            // The incoming list replaces the mention candidates entirely, and a value that is not
            // a list clears them. The filter and the online count are then recomputed from the new
            // contents.
            KIND_MEMBERS -> {
                @Suppress("UNCHECKED_CAST")
                val members = (value as? List<RoomMember>).orEmpty()
                activity.mentionCandidates.clear()
                activity.mentionCandidates.addAll(members)
                activity.filterMentionCandidates()
                activity.adjustOnlineCount()
            }
            KIND_MEMBER_REFRESHED -> {
                val member = value as? RoomMember ?: return
                val list = activity.roomViewModel.members.value ?: return
                // Members are matched by userId, so a refresh for a known userId replaces that
                // entry and any other is appended. A non-member value or a null list returns
                // unchanged.
                val index = list.indexOfFirst { it.userId == member.userId }
                if (index >= 0) list[index] = member else list.add(member)
                activity.roomViewModel.members.value = list
            }
            KIND_CHOOSE_SOLO -> {
                activity.activeDuetQueueId = value as? String
                activity.startSinging()
            }
            KIND_REQUEST -> activity.showDuetRequests(value, true)
            KIND_SELECTION -> activity.activeDuetQueueId = value as? String
            KIND_CANCEL -> activity.showDuetRequests(value, false)
            KIND_DISMISS -> activity.isPanelOpen = false
            KIND_VISIBILITY -> {
                activity.updateStageLayout()
                // Only a Boolean true logs duet_stage_visible=true, and null or any other value
                // logs false.
                activity.relayoutContent("duet_stage_visible=${value == true}")
            }
            else -> RoomActivity.logRoomEvent("duet_handler kind=$kind value=$value")
        }
    }

    companion object {
        const val KIND_MEMBERS = 19
        const val KIND_MEMBER_REFRESHED = 25
        const val KIND_CHOOSE_SOLO = 40
        const val KIND_REQUEST = 41
        const val KIND_SELECTION = 42
        const val KIND_CANCEL = 43
        const val KIND_DISMISS = 44
        const val KIND_VISIBILITY = 45
    }
}
