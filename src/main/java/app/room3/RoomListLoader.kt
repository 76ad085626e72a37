/*
 * Fetches one page of rooms for the view model's current list tab and hands it to onPageLoaded
 * with this loader's page number. The tab value picks the endpoint, and search reuses getRooms
 * with a keyword added. Any exception, from the request or from the casts, goes to handleError.
 */
package app.room3

import app.provider2.FollowApiProvider
import app.enums.RoomListTab

class RoomListLoader(
    private val page: Int,
    private val params: HashMap<String, Any?>,
    private val viewModel: RoomViewModel
) {
    suspend fun load() {
        try {
            // A null tab ends the load without calling onPageLoaded, and so does a tab that
            // matches no branch below.
            val tabMode = viewModel.listMode.value as Int? ?: return

            // Using RoomListTab.LIVE_LIST.mode as int equivalent
            if (tabMode == RoomListTab.LIVE_LIST.mode) {
                val res = (viewModel.roomRepository as FollowApiProvider).api.getRooms(params)
                viewModel.onPageLoaded(page, res.results)
            }
            // Using RoomListTab.MY_ROOM_LIST.mode as int equivalent
            else if (tabMode == RoomListTab.MY_ROOM_LIST.mode) {
                val res = (viewModel.roomRepository as FollowApiProvider).api.getMyRooms(params)
                viewModel.onPageLoaded(page, res.results)
            }
            // Using RoomListTab.FAVORITE_LIST.mode as int equivalent
            else if (tabMode == RoomListTab.FAVORITE_LIST.mode) {
                val res = (viewModel.roomRepository as FollowApiProvider).api.getFavoriteRooms(params)
                viewModel.onPageLoaded(page, res.results)
            }
            // Using RoomListTab.HISTORY_LIST.mode as int equivalent
            else if (tabMode == RoomListTab.HISTORY_LIST.mode) {
                val res = (viewModel.roomRepository as FollowApiProvider).api.getRoomHistories(params)
                viewModel.onPageLoaded(page, res.results)
            }
            // Using RoomListTab.SEARCH_LIST.mode as int equivalent
            else if (tabMode == RoomListTab.SEARCH_LIST.mode) {
                // Search needs a keyword, and with none nothing loads; the keyword is written into
                // the caller's params map, so it stays there after this call.
                val query = viewModel.searchKeyword.value as String? ?: return
                params["q"] = query
                val res = (viewModel.roomRepository as FollowApiProvider).api.getRooms(params)
                viewModel.onPageLoaded(page, res.results)
            }
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }
}
