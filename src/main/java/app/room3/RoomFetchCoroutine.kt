/*
 * Runs one fetch chosen by caseId and publishes non-null results to the matching view model state.
 * None of these calls take a room id; they send only params. Failures in cases 0 and 1 go to
 * handleError, while the ranking cases only log them. A null results field leaves the earlier
 * value untouched.
 */
package app.room3

import app.provider2.FollowApiProvider
import app.util2.AppUtils

class RoomFetchCoroutine(
    private val caseId: Int,
    private val viewModel: RoomViewModel,
    private val params: HashMap<String, Any?>,
) {
    suspend operator fun invoke() {
        when (caseId) {
            0 -> {
                try {
                    val response = (viewModel.repository as FollowApiProvider).api.createRoom(params)
                    // A successful create replaces whatever room was held before.
                    response.results?.let { viewModel._room.value = it }
                } catch (e: Exception) {
                    e.message
                    viewModel.handleError(e)
                }
            }
            1 -> {
                try {
                    val response = (viewModel.repository as FollowApiProvider).api.getRoomBackgrounds(params)
                    response.results?.let { viewModel._backgrounds.value = it }
                } catch (e: Exception) {
                    viewModel.handleError(e)
                }
            }
            2 -> {
                try {
                    val response = (viewModel.repository as FollowApiProvider).api.getRoomRankingReceiver(params)
                    response.results?.let { viewModel._rankingReceivers.value = it }
                } catch (e: Exception) { AppUtils.logError(e, StringBuilder("getRankingReceivers ")) }
            }
            3 -> {
                try {
                    val response = (viewModel.repository as FollowApiProvider).api.getRankingRooms(params)
                    response.results?.let { viewModel._rankingRooms.value = it }
                } catch (e: Exception) { AppUtils.logError(e, StringBuilder("getRankingRooms ")) }
            }
            else -> {
                // Any caseId outside 0..3, negatives included, loads the ranking senders.
                try {
                    val response = (viewModel.repository as FollowApiProvider).api.getRoomRankingSender(params)
                    response.results?.let { viewModel._rankingSenders.value = it }
                } catch (e: Exception) { AppUtils.logError(e, StringBuilder("getRankingSenders ")) }
            }
        }
    }
}
