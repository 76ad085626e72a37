/*
 * Lists the comments on one piece of content through BaseListFragment2, which is given the list,
 * status view and adapter by the getter overrides. onCreate copies the fragment arguments into the
 * view model's live data and the allowComment flag, and showEmptyState uses that flag and
 * contentUserId to choose its empty message. Index callbacks open another user's profile, and
 * completion callbacks reload the list.
 */
package comment

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.makeVisible
import app.databinding.ListStateBinding
import app.viewmodel.BaseListFragment2
import callbacks.CompletionListener
import callbacks.IndexListener
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Comment
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session.SessionManager

/**
 * A simple [Fragment] subclass.
 */
class CommentFragment : BaseListFragment2<ListStateBinding, CommentViewModel, Comment>(), CompletionListener,
    IndexListener {

    override fun getLayoutId() = R.layout.comment_fragment

    /**
     * This is the owner of the content, compared with the signed-in user's id in showEmptyState.
     */
    @JvmField
    var contentUserId = 0
    /**
     * It stays true only when there are no arguments; if arguments exist without the key,
     * getBoolean yields false.
     */
    var allowComment = true

    /**
     * There are three messages: the plain empty text when comments are allowed, the "you turned
     * comments off" text for the owner, and the "owner turned comments off" text for anyone else,
     * including when no user is signed in.
     */
    override fun showEmptyState() {
        statusView.makeVisible()
        if (allowComment)
            statusView.showMessage(R.drawable.ic_no_comment, R.string.message_comment_empty, null)
        else {
            val user: User? = SessionManager.currentUser()
            if (user != null && user.id == contentUserId)
                statusView.showMessage(R.drawable.ic_no_comment, R.string.mgs_you_off_comment, null)
            else
                statusView.showMessage(R.drawable.ic_no_comment, R.string.mgs_owner_off_comment, null)
        }
    }

    /**
     * Renaming the getter keeps it from clashing with the getViewModel() override below.
     */
    @get:JvmName("commentViewModel")
    val viewModel: CommentViewModel by viewModel()

    override fun getViewModel(): CommentViewModel = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys read as 0 for the ints and null for contentType. contentId goes into
        // pageLiveData.
        arguments?.let { bundle ->
            allowComment = bundle.getBoolean("allowComment")
            viewModel.pageLiveData.value = bundle.getInt("contentId")
            viewModel.typeLiveData.value = bundle.getString("contentType")
            contentUserId = bundle.getInt("contentUserId")
            viewModel.resultLiveData.value = bundle.getBoolean("allowComment")
        }
    }

    /**
     * The index is treated as a user id; with no signed-in user the null id never equals it, so
     * the profile always opens.
     */
    override fun onIndexChanged(index: Int) {
        if (SessionManager.currentUser()?.id != index) {
            startActivity(ProfileActivity.createIntent(index, requireContext()))
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCompleted() {
        viewModel.refresh()
    }

    override fun getRecyclerView(): RecyclerView = binding.listView
    /**
     * Returning null means this list has no pull-to-refresh; reloads come through onCompleted.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout? = null
    override fun getStatusView(): BackgroundMessageView = binding.emptyMessageView
    /**
     * The adapter is built lazily because requireContext throws before the fragment is attached.
     */
    private val commentAdapter by lazy {
        CommentAdapter(requireContext(), null, null, null, null, this, 30, null)
    }

    override fun getAdapter() = commentAdapter

    companion object {
        const val NO_ACTION = 0
    }
}
