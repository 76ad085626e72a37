/*
 * Shows user search results in a paged, swipe-to-refresh list. It hands the base list fragment its
 * view model, recycler, status view, refresh layout and adapter through the overridden getters.
 * The query lives in an activity-scoped search model: when the view is created, its current value
 * seeds the pages value, and later changes are forwarded to onQueryChanged.
 */
package user.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.makeVisible
import app.databinding.ContentListBinding
import app.profile.actions.RecordingViewModel
import app.search.SearchViewModel
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import app.user.list.UserAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class UserListFragment : BaseListFragment2<ContentListBinding, UserSearchRepository, User>() {
    companion object {}

    override fun getLayoutId(): Int = R.layout.fragment_loadmore_refresh

    /**
     * Resolved through Koin rather than the AndroidX viewModels delegate.
     */
    val userViewModel: UserSearchRepository by koinViewModel()

    // Shared with the hosting search screen, which owns the query.
    private val userSelectionModel: SearchViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    private val session: RecordingViewModel by koinViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.pages.value = userSelectionModel.query.value.toString()
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, so a
        // recreated view never stacks duplicate observers.
        userSelectionModel.query.observe(viewLifecycleOwner) { query ->
            viewModel.onQueryChanged(query)
        }
    }

    override fun getViewModel(): UserSearchRepository =
        userViewModel
    override fun getRecyclerView(): RecyclerView =
        binding().recyclerView
    override fun getStatusView(): BackgroundMessageView =
        binding().messageView
    override fun getRefreshLayout(): SwipeRefreshLayout =
        binding().swipeRefresh
    /**
     * The lazy delegate builds the adapter on first use, so every getAdapter call returns that one
     * instance.
     */
    private val userAdapter: BindingListAdapter by lazy { UserAdapter() }
    override fun getAdapter(): BindingListAdapter = userAdapter


    override fun showEmptyState() {
        // The status view is made visible before it is given the empty-user icon and message.
        statusView.makeVisible()
        statusView.showMessage(
            R.drawable.ic_no_user,
            R.string.message_user_empty,
            null
        )
    }
}
