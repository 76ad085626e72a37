/*
 * Runs one room action chosen by caseId against the API reached by casting the view model's
 * repository to FollowApiProvider, and writes any result into the view model's backing state.
 * invoke is a suspend function, so callers must start it from a coroutine. Each branch catches
 * every Exception, including a ClassCastException from that cast, so a failure leaves state
 * unchanged and is only logged or passed to handleError. Cases 4, 5 and the fallback branch
 * discard the response.
 */
package app.room3

import app.provider2.FollowApiProvider
import app.util2.AppUtils

class RoomActionCoroutine(
    private val caseId: Int,
    private val viewModel: RoomViewModel,
    private val roomId: Int,
    private val params: HashMap<String, Any?>,
) {
    suspend operator fun invoke() {
        when (caseId) {
            0 -> {
                try {
                    val response = (viewModel.repository as FollowApiProvider).api.roomMCApprove(roomId, params)
                    // Only status 200 sets the flag, and nothing here ever resets it to false.
                    if (response.status == 200) viewModel._mcApproved.value = true
                } catch (e: Exception) {
                    AppUtils.logError(e, StringBuilder("mc approve "))
                }
            }
            1 -> {
                try {
                    val response = (viewModel.repository as FollowApiProvider).api.getRoomUserDetail(roomId, params)
                    // A null results field leaves the previous user detail in place.
                    response.results?.let {
                        viewModel._userDetail.value = it
                    }
                } catch (e: Exception) {
                    e.message
                    AppUtils.logError(e, StringBuilder("user detail "))
                }
            }
            2 -> {
                try {
                    // This calls the same endpoint as case 1 but fills a separate selected-user
                    // slot, so the two details never overwrite each other.
                    val response = (viewModel.repository as FollowApiProvider).api.getRoomUserDetail(roomId, params)
                    response.results?.let {
                        viewModel._selectedUserDetail.value = it
                    }
                } catch (e: Exception) {
                    e.message
                    AppUtils.logError(e, StringBuilder("selected user detail "))
                }
            }
            3 -> {
                try {
                    val response = (viewModel.repository as FollowApiProvider).api.getRoomUsersOnline(roomId, params)
                    response.results?.let { serverList ->
                        val current = viewModel._onlineUsers.value ?: emptyList()
                        viewModel._onlineUsers.value = RoomViewModel.mergeMembers(viewModel, serverList, ArrayList(current))
                    }
                } catch (e: Exception) {
                    e.message
                    // Unlike the other branches, failures here go to handleError instead of being
                    // logged.
                    viewModel.handleError(e)
                }
            }
            4 -> {
                // The response is ignored, so the view model changes only if the call fails.
                try { (viewModel.repository as FollowApiProvider).api.roomInviteUser(roomId, params) } catch (e: Exception) { AppUtils.logError(e, StringBuilder("unFavorite ")) }
            }
            5 -> {
                try { (viewModel.repository as FollowApiProvider).api.roomMCRemove(roomId, params) } catch (e: Exception) { AppUtils.logError(e, StringBuilder("mc remove ")) }
            }
            6 -> {
                try {
                    val response = (viewModel.repository as FollowApiProvider).api.updateRoom(roomId, params)
                    response.results?.let { serverRoom ->
                        // Carry the manager and singers over from the current room
                        serverRoom.manager = viewModel._room.value?.manager
                        serverRoom.singers = viewModel._room.value?.singers
                        // The room is published only after both fields are copied, so observers
                        // never see the server room without them.
                        viewModel._room.value = serverRoom
                    }
                } catch (e: Exception) {
                    e.message
                    AppUtils.logError(e, StringBuilder("update room "))
                }
            }
            else -> {
                // Any caseId outside 0..6 sends the same update as case 6 but does not refresh the
                // room state.
                try {
                    (viewModel.repository as FollowApiProvider).api.updateRoom(roomId, params)
                } catch (e: Exception) {
                    e.message
                    AppUtils.logError(e, StringBuilder("update room "))
                }
            }
        }
    }
}
