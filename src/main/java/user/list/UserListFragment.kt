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
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class UserListFragment : BaseListFragment2<ContentListBinding, UserSearchRepository, User>() {
    companion object {}

    val userViewModel: UserSearchRepository by koinViewModel()

    // Shared with the hosting search screen, which owns the query.
    private val userSelectionModel: SearchViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private val session: RecordingViewModel by koinViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the list with the query the parent already holds, before the observer is attached.
        viewModel.pages.value = userSelectionModel.query.value.toString()
        // Bound to the view lifecycle, so query updates stop when the view is destroyed and resume
        // on a recreated view.
        userSelectionModel.query.observe(viewLifecycleOwner) { query ->
            viewModel.onQueryChanged(query)
        }
    }

    override val viewModel: UserSearchRepository
        get() = userViewModel
    /**
     * These getters use requireBinding(), so read them only while the view exists.
     */
    override val recyclerView: RecyclerView
        get() = requireBinding().recyclerView
    override val statusView: BackgroundMessageView
        get() = requireBinding().statusView
    override val refreshLayout: SwipeRefreshLayout
        get() = requireBinding().refreshLayout
    /**
     * Lazy, so one adapter serves this fragment instance across view recreations.
     */
    override val adapter: BindingListAdapter by lazy { UserAdapter() }


    override fun showEmptyState() {
        statusView.makeVisible()
        statusView.showMessage(
            R.drawable.ic_no_user,
            R.string.message_user_empty,
            null
        )
    }
}
