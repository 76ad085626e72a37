/*
 * Fragment showing a swipe-refreshable song list for one feed kind, backed by SongListViewModel
 * and the shared list base class. newInstance stores the kind in the arguments, and onCreate
 * copies it into listType, which the loading functions use to pick an endpoint. The binding
 * supplies the list, status and refresh views to the base class. onRetry acts only while this
 * page's menu is visible.
 */
package app.karaoke.songlist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.RetryListener
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.databinding.RefreshListBinding
import app.binding.view.makeVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.BaseListFragment2
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingListAdapter
import app.provider.ProviderSwitch

class SongListFragment :
    BaseListFragment2<RefreshListBinding, SongListViewModel, Song>(),
    RetryListener {

    override fun getLayoutId(): Int = R.layout.song_fragment

    companion object {
        fun newInstance(kind: String): SongListFragment {
            return SongListFragment().apply {
                arguments = Bundle().apply { putString("kind", kind) }
            }
        }
    }

    @get:JvmName("viewModelLazy")
    private val viewModel: SongListViewModel by viewModel()

    private val songAdapter: BindingListAdapter by lazy {
        // Built lazily on the first getAdapter call. If the invoked result is not a
        // BindingListAdapter, the cast throws ClassCastException.
        ProviderSwitch(this, 7).invoke() as BindingListAdapter
    }

    override fun getAdapter(): BindingListAdapter = songAdapter

    @JvmField
    var lastTouchX: Float = 0f
    @JvmField
    var lastTouchY: Float = 0f
    /** Vertical movement past this many pixels keeps the list's parent from taking the gesture. */
    @JvmField
    var touchSlop: Int = 0
    @get:JvmName("isMenuShown")
    var isMenuVisible: Boolean = false

    val pageSize: Int = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // With no arguments, listType keeps whatever value the view model already holds.
            viewModel.listType.value = args.getString("kind")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // touchSlop is set before the touch listener is attached, so it is already the device
        // value, not 0, when touches arrive.
        touchSlop = android.view.ViewConfiguration.get(requireContext()).scaledTouchSlop
        getBinding().listView.addOnItemTouchListener(ScrollInterceptListener(this, 0))
    }

    // Scrolls back to the top, or refreshes when the list is already at the top.
    override fun onRetry() {
        // isMenuVisible mirrors the last setMenuVisibility call, so a retry on a page whose menu
        // is hidden does nothing.
        if (!isMenuVisible) return
        // canScrollVertically(-1) is true while content lies above, so the list is not yet at the
        // top.
        if (getBinding().listView.canScrollVertically(-1)) {
            if (isMenuVisible) {
                getBinding().listView.smoothScrollToPosition(0)
            }
        } else {
            // Reached only when the list is already at its top.
            viewModel.refresh()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        isMenuVisible = menuVisible
    }

    override fun getRecyclerView(): RecyclerView = getBinding().listView
    override fun getStatusView(): BackgroundMessageView = getBinding().emptyMessageView
    override fun getRefreshLayout(): SwipeRefreshLayout = getBinding().refreshLayout
    override fun getViewModel(): SongListViewModel = viewModel

    override fun showEmptyState() {
        // The status view is made visible before the message is set. The no-song icon is paired
        // with the search-empty text and a null third argument.
        getStatusView().makeVisible()
        getStatusView().showMessage(R.drawable.ic_no_song, R.string.message_search_empty, null)
    }
}
