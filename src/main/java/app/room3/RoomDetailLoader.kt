/*
 * Sends one room request picked by mode and passes its results to the caller's callback; a failed
 * repository cast to FollowApiProvider is caught like any other request error.
 */
package app.room3

import app.provider2.FollowApiProvider

class RoomDetailLoader(
    private val viewModel: RoomViewModel,
    private val roomId: Int,
    private val params: HashMap<String, Any?>,
    private val callback: (Any?) -> Unit,
    private val mode: Int
) {
    suspend fun load() {
        // Modes 0 and 1 call back only with non-null results; mode 3 and every other value always
        // call back, with null on failure.
        when (mode) {
            0 -> {
                try {
                    val response = (viewModel.roomRepository as FollowApiProvider).api.getRoomDetail(roomId, params)
                    response.results?.let { callback(it) }
                } catch (e: Exception) {
                    e.message
                    // Only mode 0 reports failures to the view model; in mode 1 a failure just
                    // skips the callback.
                    viewModel.handleError(e)
                }
            }

            1 -> {
                try {
                    val response = (viewModel.roomRepository as FollowApiProvider).api.getRoomUserDetail(roomId, params)
                    response.results?.let { callback(it) }
                } catch (e: Exception) {
                    e.message
                }
            }

            // Mode 3 updates the room itself (its mode, name, ...); the callback always hears back.
            3 -> {
                try {
                    val response = (viewModel.roomRepository as FollowApiProvider).api.updateRoom(roomId, params)
                    callback(response.results)
                } catch (e: Exception) {
                    callback(null)
                }
            }

            else -> {
                try {
                    val response = (viewModel.roomRepository as FollowApiProvider).api.updateRoomSetting(roomId, params)
                    callback(response.results)
                } catch (e: Exception) {
                    callback(null)
                }
            }
        }
    }
}
