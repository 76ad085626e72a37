/*
 * Form screen that creates a playlist or, when launched with a playlist id, edits that playlist.
 * newIntent puts the id and the detail flag into the intent; onCreate reads them, switches the
 * labels and starts loading the playlist in edit mode, then wires the buttons and view model
 * observers. A cover picked elsewhere arrives as an ImageSelectedEvent over EventBus, which this
 * activity listens to from onStart until onDestroy. submit sends the name and cover through the
 * view model, and onSaved closes the screen, first opening the new playlist's detail screen when
 * asked.
 */
package com.fenmevik.karaoke.ui.screen.profile.playlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import app.databinding.PlaylistDetailBinding as PlaylistCreateActivityBinding
import com.fenmevik.karaoke.data.model.Playlist
import java.util.HashMap
import app.event.ImageSelectedEvent
import app.binding.view.loadImage
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import playlist.CreatePlaylistAction
import playlist.CreatePlaylistObserver
import app.playlist.ui.PlaylistViewModel

class PlaylistCreateActivity : BaseActivity<PlaylistCreateActivityBinding, BaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.playlist_create_activity
    private val playlistViewModel: PlaylistViewModel by viewModel()
    override fun getViewModel(): PlaylistViewModel = playlistViewModel
    /** The playlist being edited, once loaded; null in create mode. */
    private var editing: Playlist? = null
    /**
     * Set from the intent; non-null means edit mode even before the playlist itself has loaded.
     */
    private var playlistId: String? = null
    /**
     * Cover picked on this screen; once set, showPlaylist keeps it over the loaded image, and it
     * is the only image submit sends.
     */
    private var imageUrl: String? = null
    /**
     * Defaults to true when the extra is absent, matching newIntent's default.
     */
    private var isNextDetail = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        binding.toolbar.setTopMargin(statusBarHeight)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        animateExit = false
        playlistId = intent.getStringExtra("playlist_id")
        isNextDetail = intent.getBooleanExtra("IS_NEXT_DETAIL", true)
        // An existing playlist id switches the screen into edit mode
        if (playlistId != null) {
            binding.btnCreate.text = getString(R.string.btn_save)
            binding.toolbarTitle.text = getString(R.string.text_menu_playlist_edit)
            // The id was just checked non-null; this starts loading the playlist to edit.
            viewModel.loadUserPlaylists(playlistId!!)
        }
        binding.btnUploadImage.onClick(CreatePlaylistAction(this, 0))
        binding.btnCreate.onClick(CreatePlaylistAction(this, 1))
        viewModel.recordings.observe(this, Observer(CreatePlaylistObserver(this, 0)))
        viewModel.status.observe(this, Observer(CreatePlaylistObserver(this, 1)))
        viewModel.playlist.observe(this, Observer(CreatePlaylistObserver(this, 0)))
    }

    override fun onDestroy() {
        // Pairs with onStart; onStart checks isRegistered because it runs again after every stop,
        // while this runs once.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onImageEvent(event: ImageSelectedEvent) {
        val images = event.images
        // An empty selection keeps the current cover; with several images only the first is used.
        if (images.size > 0) {
            imageUrl = images[0].image
            binding.thumbnail.loadImage(imageUrl, 10)
        }
    }

    /** Fills the form from the playlist being edited. */
    fun showPlaylist(playlist: Playlist) {
        editing = playlist
        binding.searchInput.setText(playlist.name)
        // A cover picked before the playlist loaded is kept instead of being replaced by the saved
        // one.
        if (imageUrl == null) {
            binding.thumbnail.loadImage(playlist.image, 10)
        }
    }

    /**
     * Sends the form: the playlist being edited is updated, otherwise a new one is created. The
     * cover is sent only when one was picked here.
     */
    fun submit(name: String) {
        val params = HashMap<String, Any?>()
        params["name"] = name
        // The image key is left out when no cover was picked, so the map then holds only the name.
        imageUrl?.let { params["image"] = it }
        // Copied to a local so the smart cast holds for the mutable field.
        val playlist = editing
        if (playlist != null) {
            viewModel.updatePlaylist(playlist.id, params)
        } else if (playlistId == null) {
            viewModel.createPlaylist(params)
        }
    }

    /** A saved playlist: a new one opens its detail screen when isNextDetail is set. */
    fun onSaved(playlist: Playlist) {
        // An edited playlist never opens the detail screen; in both cases this screen finishes.
        if (editing == null && isNextDetail) {
            startActivity(PlaylistDetailActivity.createIntent(this, playlist.id, playlist.uid, true))
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when a subscriber registers twice, so registration is skipped when
        // already done.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    companion object {

        /**
         * With the default null id, getStringExtra later returns null and the screen opens in
         * create mode.
         */
        fun newIntent(context: Context, playlistId: String? = null, isNextDetail: Boolean = true): Intent {
            val intent = Intent(context, PlaylistCreateActivity::class.java)
            intent.putExtra("playlist_id", playlistId)
            intent.putExtra("IS_NEXT_DETAIL", isNextDetail)
            return intent
        }
    }
}
