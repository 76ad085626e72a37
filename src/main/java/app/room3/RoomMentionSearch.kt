/*
 * Looks up a room's online users for a keyword after a 250 ms pause and posts them, tagged with
 * that keyword, as the view model's mention list; a failure leaves the list unchanged.
 */
package app.room3

import app.provider2.FollowApiProvider
import kotlinx.coroutines.delay
import app.binding.view.logMessage

class RoomMentionSearch(
    private val keyword: String,
    private val viewModel: RoomViewModel,
    private val roomId: Int
) {
    suspend fun search() {
        // Wait briefly before querying
        delay(250L)

        val params = hashMapOf<String, Any?>()
        params["page"] = 1
        // An empty keyword sends only the page number, with no q.
        if (keyword.isNotEmpty()) {
            params["q"] = keyword
        }

        try {
            val response = (viewModel.roomRepository as FollowApiProvider).api.getRoomUsersOnline(roomId, params)
            response.results?.let {
                logMessage("roomMention response keyword='$keyword' size=${it.size}")
                viewModel.mentionUsers.value = RoomViewModel.MentionUsersResult(keyword, ArrayList(it))
            }
        } catch (e: Exception) {
            e.message
        }
    }
}
