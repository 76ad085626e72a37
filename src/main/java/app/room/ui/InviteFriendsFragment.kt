/*
 * Shows a list of users that can be invited to a room, built on BaseListFragment2. This class
 * supplies the list pieces that BaseListFragment2 asks for: the adapter, the recycler view, the
 * status view and no refresh layout. onCreate narrows the user list view model to the following
 * list and reads the room id from the arguments. onViewCreated places the toolbar below the
 * transparent status bar and attaches the toolbar, search input and title handlers. An empty
 * result shows a no-user message in the status view.
 */
package app.room.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight
import app.dispatch3.ClickRouter
import app.enums.ContactSource as SearchListType
import app.user.list.UserListViewModel
import app.room3.RoomViewModel
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import app.databinding.SearchBinding4
import app.chat.ConversationTextWatcher
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteFriendsFragment : BaseListFragment2<SearchBinding4, UserListViewModel, User>() {
    override fun getLayoutId() = R.layout.room_invite_fragment

    companion object {
        const val KEY_ROOM_ID = "room_id"
    }

    /**
     * Set only in onCreate. It stays 0 when there are no arguments or the key is absent, because
     * getInt returns 0 for a missing key.
     */
    var roomId: Int = 0

    @get:JvmName("viewModelLazy")
    private val viewModel: UserListViewModel by viewModel()
    @JvmField
    val roomViewModel: Lazy<RoomViewModel> = viewModel()
    override fun getViewModel() = viewModel

    /**
     * Built on first access by the SearchOpenHandler initializer. getAdapter casts the result,
     * which throws ClassCastException if the initializer returns anything other than a
     * BindingListAdapter.
     */
    private val userAdapter by lazy(SearchOpenHandler(this, 0))
    override fun getAdapter() = userAdapter as BindingListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so the search type is in place before onViewCreated attaches any
        // handler.
        viewModel.searchTypeLiveData.value = SearchListType.FOLLOWING.type
        arguments?.let { roomId = (it.getInt(KEY_ROOM_ID)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentStatusBarDefault(false, 3)
        val statusHeight = requireActivity().statusBarHeight()
        // The status bar was just made transparent, so content draws under it; the toolbar is
        // pushed down by its height.
        binding.toolbar.setTopMargin(statusHeight)

        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity?)?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        binding.toolbar.setNavigationOnClickListener(ClickRouter(this, 10))
        binding.searchInput.addTextChangedListener(ConversationTextWatcher(this, 3))
        binding.titleView.setOnClickAction(SearchOpenHandler(this, 1))
    }

    override fun getRecyclerView(): RecyclerView
        = binding.listView

    override fun getStatusView(): BackgroundMessageView
        = binding.statusView

    /**
     * Returning null gives this list no pull-to-refresh layout.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout?
        = null

    /** Nobody followed yet: the empty-list message. */
    override fun showEmptyState() {
        statusView.visibility = View.VISIBLE
        statusView.showMessage(R.drawable.ic_no_user, R.string.message_user_empty, null)
    }
}
