package com.fenmevik.karaoke.service

import app.tabs.MediaServiceController
import com.devbrackets.android.playlistcore.components.playlisthandler.DefaultPlaylistHandler
import com.devbrackets.android.playlistcore.components.playlisthandler.PlaylistHandler
import com.devbrackets.android.playlistcore.service.BasePlaylistService
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.data.common.PlaybackItemHolder

/**
 * Background player of the app's playlist: [MediaServiceController] starts it with its commands,
 * and it plays the controller's items on the controller's media players.
 */
class MediaService : BasePlaylistService<PlaybackItemHolder, MediaServiceController>() {

    private val manager by lazy { (applicationContext as MainApplication).getRoutingService() }

    override fun getPlaylistManager(): MediaServiceController = manager

    override fun newPlaylistHandler(): PlaylistHandler<PlaybackItemHolder> =
        DefaultPlaylistHandler<PlaybackItemHolder, MediaServiceController>(manager)

    companion object {
        const val NO_FLAGS = 0
    }
}
