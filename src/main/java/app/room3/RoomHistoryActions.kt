package app.room3

import androidx.lifecycle.viewModelScope
import app.provider2.FollowApiProvider
import kotlinx.coroutines.launch

/** Clears the user's room history on the server, then reloads the list; [resultKey] names the list screen asking. */
fun RoomViewModel.clearRoomHistory(resultKey: String) {
    viewModelScope.launch {
        try {
            (roomRepository as FollowApiProvider).api.roomRemoveHistory()
            refresh()
        } catch (e: Exception) {
            onLoadError(e)
        }
    }
}
