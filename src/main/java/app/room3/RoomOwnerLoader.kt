/*
 * Runs one owner-side room request chosen by mode: mode 0 stores the owner's room in ownerRoom,
 * and any other mode calls roomRemoveHistory.
 */
package app.room3

import app.provider2.FollowApiProvider
import app.util2.AppUtils

class RoomOwnerLoader(
    private val viewModel: RoomViewModel,
    private val mode: Int
) {
    suspend fun load() {
        when (mode) {
            0 -> {
                try {
                    val response = (viewModel.roomRepository as FollowApiProvider).api.getRoomDetailByOwner()
                    // A null result keeps the previous ownerRoom value.
                    response.results?.let { viewModel.ownerRoom.value = it }
                } catch (e: Exception) {
                    // Failures are ignored here
                }
            }

            else -> {
                try {
                    (viewModel.roomRepository as FollowApiProvider).api.roomRemoveHistory()
                } catch (e: Exception) {
                    // Unlike mode 0, this branch logs its failure.
                    AppUtils.logError(e, StringBuilder("removeHistory "))
                }
            }
        }
    }
}
