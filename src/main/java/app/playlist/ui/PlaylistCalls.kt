package app.playlist.ui

import app.provider2.UserApiProvider
import app.viewmodel.ListViewModel
import java.util.HashMap

/**
 * Creates a playlist from [body]; the created playlist goes to status, a failure to the error
 * handling of the list.
 */
suspend fun PlaylistViewModel.PlaylistCreateTask(body: HashMap<String, Any?>) {
    try {
        val response = (userRepository as UserApiProvider).api.createPlaylist(body)
        val results = response.results
        if (results != null) {
            status.setValue(PlaylistStatus(playlist = results))
        }
    } catch (exc: Exception) {
        ListViewModel.handleError(this, exc)
    }
}

/**
 * Subscribes to the playlist [uid] when [subscribe] is true, else leaves it. A 200 answer puts
 * the new state into status; any other answer or a failure puts its message there and leaves the
 * state unknown.
 */
suspend fun PlaylistViewModel.PlaylistSubscriptionTask(uid: String, subscribe: Boolean) {
    try {
        val api = (userRepository as UserApiProvider).api
        val response = if (subscribe) api.subscribePlaylist(uid) else api.unsubscribePlaylist(uid)
        if (response.status == 200) {
            status.setValue(PlaylistStatus(subscribe = subscribe))
        } else {
            status.setValue(PlaylistStatus(message = response.message ?: ""))
        }
    } catch (exc: Exception) {
        status.setValue(PlaylistStatus(message = exc.message ?: exc.toString()))
    }
}

/**
 * Adds the recording in [body] (item_id) to the playlist [id]. A refusal, such as 403 for a full
 * playlist, puts the server's message into error; a failure goes to the error handling of the list.
 */
suspend fun PlaylistViewModel.PlaylistAddItemTask(id: Int, body: HashMap<String, Any?>) {
    try {
        val response = (userRepository as UserApiProvider).api.addItemPlaylist(id, body)
        if (response.status != 200) {
            error.setValue(response.message ?: "")
        }
    } catch (exc: Exception) {
        ListViewModel.handleError(this, exc)
    }
}

/** Loads one page of playlists for the query in [params] (user_id, page) into the list. */
suspend fun PlaylistViewModel.PlaylistPageTask(page: Int, params: HashMap<String, Any?>) {
    try {
        val response = (userRepository as UserApiProvider).api.getPlaylists(params)
        onPageLoaded(page, response.results)
    } catch (exc: Exception) {
        onLoadError(exc)
    }
}

/** Loads the playlist [uid] with its recordings into playlist; a failure goes to the error handling. */
suspend fun PlaylistViewModel.PlaylistDetailTask(uid: String, params: HashMap<String, Any?>) {
    try {
        val response = (userRepository as UserApiProvider).api.getPlaylistDetail(uid, params)
        val results = response.results
        if (results != null) {
            playlist.setValue(results)
        }
    } catch (exc: Exception) {
        ListViewModel.handleError(this, exc)
    }
}
