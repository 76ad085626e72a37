/*
 * Shows a user's playlists in a two-column grid and lets the profile owner create new ones.
 * onCreate passes the "user_id" argument to the view model before the view exists, and
 * onViewCreated reads it back to decide whether the create button shows. The list's touch
 * interceptor reads the touch fields here. The SelectableItem methods report the list as selected
 * while it sits at the top and scroll it back there. After a completion callback the list is
 * cleared and reloaded from its first page.
 */
package com.fenmevik.karaoke.ui.screen.profile.playlist

import app.profile.actions.SelectableItem
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.CompletionListener
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Playlist
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.databinding.PlaylistStateBinding as PlaylistFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.playlist.ui.PlaylistGridAdapter
import app.playlist.ui.PlaylistTabAction
import android.view.ViewConfiguration
import app.playlist.ui.PlaylistViewModel
import app.session.SessionManager.currentUser
import app.karaoke.songlist.ScrollInterceptListener
import app.viewmodel.BaseListFragment2
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingListAdapter
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.binding.view.screenWidth
import app.binding.view.setOnClickAction

class PlaylistFragment : BaseListFragment2<PlaylistFragmentBinding, PlaylistViewModel, Playlist>(),
  CompletionListener, SelectableItem {

  @get:JvmName("playlistViewModel") private val viewModel: PlaylistViewModel by viewModel()
  /**
   * Stays 0 when there are no arguments or no "user_id"; onViewCreated treats 0 as the viewer's
   * own profile.
   */
  private var userId: Int = 0
  var scrollOffsetX = 0f
  var scrollOffsetY = 0f

  override fun getLayoutId(): Int = R.layout.playlist_fragment
  override fun getViewModel(): PlaylistViewModel
    = viewModel

  override fun createLayoutManager(): RecyclerView.LayoutManager
    = GridLayoutManager(requireContext(), 2)

  /** The last touch point and the slop that the list's touch interceptor (mode 1) compares. */
  @JvmField var lastTouchX = 0f
  @JvmField var lastTouchY = 0f
  @JvmField var touchSlop = 0
  private val pageSize: Int = 10

  /**
   * Built on first use by PlaylistTabAction mode 0; onViewCreated casts it to PlaylistGridAdapter,
   * so the action has to return that type.
   */
  private val gridAdapter: BindingListAdapter by lazy { PlaylistTabAction(this, 0).invoke() as BindingListAdapter }

  override fun getAdapter(): BindingListAdapter = gridAdapter
  override fun getRecyclerView(): RecyclerView = binding.listView
  override fun getRefreshLayout(): SwipeRefreshLayout? = null
  override fun getStatusView(): BackgroundMessageView = binding.emptyMessageView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val args = arguments
    if (args != null) {
      userId = args.getInt("user_id")
      // Only positive ids reach the view model, so for 0 or a negative id its argument is left as
      // it was.
      if (userId > 0) {
        viewModel.argument.value = userId
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // two columns, minus the spacing between them
    val itemSize = screenWidth(requireActivity()) / 2 - 14
    (getAdapter() as PlaylistGridAdapter).itemWidth = itemSize
    val playlistAdapter = getAdapter() as PlaylistGridAdapter

    // Compares the id set in onCreate with the signed-in user's id; when no id was passed, the
    // userId == 0 branch still shows the button.
    val myUserId = viewModel.argument.value
    val isMe = myUserId == currentUser()?.id
    // only the owner of the profile may create playlists
    if (isMe || userId == 0) {
      binding.btnCreatePlaylist.makeVisible()
    }
    else {
      binding.btnCreatePlaylist.makeGone()
    }

    // Read before the interceptor is added, since it measures touch movement against this slop.
    touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
    binding.listView.addOnItemTouchListener(ScrollInterceptListener(this, 1))

    setOnClickAction(binding.btnCreatePlaylist) {
      // Opens the create screen (PlaylistTabAction 1).
      PlaylistTabAction(this, 1).invoke()
    }
  }

  override fun showEmptyState() {
    getStatusView().makeVisible()
    getStatusView().showMessage(R.drawable.ic_no_song, R.string.message_playlist_empty, null)
  }

  /**
   * Clears the backing list in place and submits null, so the adapter drops its rows before page 1
   * is requested and new items don't land after stale ones.
   */
  override fun onCompleted() {
    (viewModel.items.value as ArrayList<*>?)?.clear()
    getAdapter().submitList(null)
    viewModel.loadPage(1)
  }

  override fun isEnabled(): Boolean {
    return isResumed
  }

  /**
   * canScrollVertically(-1) is false only when the list can't move further up, that is, when it is
   * at the top.
   */
  override fun isSelected(): Boolean {
    val list = binding.listView
    return !list.canScrollVertically(-1)
  }

  override fun toggle() {
    binding.listView.scrollToPosition(0)
  }

  companion object
}
