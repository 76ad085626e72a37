/*
 * Shows a threaded comment list in a RecyclerView, backed by CommentListViewModel and its comments
 * store of comment maps, root ids and reply id lists. Calls come in a set order. onAttach requires
 * a CommentTreeListener host. onCreate copies the arguments into fields and configures the view
 * model. onViewCreated wires the adapter, layout manager, scroll listener and LiveData observers,
 * then loads the comments with the focus id. addComment places a new comment into the store
 * directly, and scrollToPendingComment scrolls to a stored id once its row exists.
 */
package app.comment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.view.dpToPx
import app.binding.view.makeInvisible
import app.binding.view.makeVisible
import app.comment2.CommentTreeStore
import app.databinding.ProgressListBinding
import prefs.AppPrefs
import app.profile.actions.FunctionObserver
import app.session.SessionManager
import app.viewmodel.BaseFragment
import callbacks.CompletionListener
import callbacks.IndexListener
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView

class CommentTreeFragment : BaseFragment<ProgressListBinding, CommentListViewModel>(),
    CompletionListener, IndexListener {
    override val layoutId = R.layout.comment_tree_fragment
    /**
     * JvmName gives these getters JVM names that differ from the default ones; each one just reads
     * a view from the binding.
     */
    @JvmName("treeRecyclerView") fun getRecyclerView(): RecyclerView = binding.list
    @JvmName("treeMessageView") fun getMessageView(): BackgroundMessageView = binding.statusView

    /** The list's empty state, shown in the status view. */
    fun getEmptyView(): BackgroundMessageView = binding.statusView

    /**
     * With NONE there is no locking, so the view model must be resolved and read from one thread.
     * It is resolved on the first createViewModel call and then reused.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.resolveViewModel(this, CommentListViewModel::class, null, null)
    }

    /**
     * Building the adapter calls requireContext, so its first access must come after attach; in
     * practice that is onViewCreated. Each callback wraps CommentMenuFunction with its own code.
     */
    private val commentAdapterLazy = lazy {
        CommentTreeAdapter(requireContext(), this, { CommentMenuFunction(this, 8).invoke(it) }, { CommentMenuFunction(this, 9).invoke(it) }, { CommentMenuFunction(this, 0).invoke(it) }, { CommentMenuFunction(this, 1).invoke(it) }, { CommentMenuFunction(this, 2).invoke(it) })
    }

    /**
     * This is cleared only when a scroll actually happens. If the row is not in the adapter yet,
     * the id stays pending for a later call.
     */
    @JvmField var pendingScrollCommentId: Int? = null

    private val commentAdapter: CommentTreeAdapter
        get() = commentAdapterLazy.value

    /** The comment list's adapter, for hosts that set the author fields. */
    fun getAdapter(): CommentTreeAdapter = commentAdapter

    companion object

    /**
     * These defaults stay in place only when the fragment has no arguments; otherwise onCreate
     * overwrites them.
     */
    var contentId = 0
    var contentUserId = 0
    var contentType = "r"
    var contentAuthorAvatar: String? = null
    var allowComment = true
    @JvmField
    var listener: CommentTreeListener? = null
    /**
     * onDestroyView removes this runnable from the RecyclerView queue, so it cannot run after the
     * view is gone.
     */
    @JvmField var scrollTask: CommentUpdateRunnable? = null

    /**
     * Every call returns the same lazily resolved instance, so all callers share one store and one
     * set of events.
     */
    override fun createViewModel(): CommentListViewModel = viewModelLazy.value

    /**
     * Example: the pending id is 42 and its parentId 7 is at adapter position 3. The list scrolls
     * to position 3 with a 24dp offset and then posts a runnable for 42. If 42 has no positive
     * parentId, or that parent is not in the list, 42 itself is the target.
     */
    fun scrollToPendingComment() {
        val commentId = pendingScrollCommentId ?: return
        // Prefer the parent comment when it is already shown in the list
        val scrollTargetId = (createViewModel().comments.comments[commentId] as CommentTreeComment?)
            ?.parentId
            ?.takeIf { it > 0 && commentAdapter.findPositionById(it) >= 0 }
            ?: commentId

        val position = commentAdapter.findPositionById(scrollTargetId)
        // If neither position is found, or the layout manager is not linear, nothing happens and
        // the id stays pending.
        if (position >= 0) {
            val layoutManager = getRecyclerView().layoutManager as? LinearLayoutManager
            if (layoutManager != null) {
                pendingScrollCommentId = null
                layoutManager.scrollToPositionWithOffset(
                    position,
                    dpToPx(24)
                )
                // The runnable gets the original comment id, not the scroll target. It is posted
                // so it runs after the scroll's layout pass.
                getRecyclerView().post(CommentUpdateRunnable(this, commentId, 0))
            }
        }
    }

    /**
     * A duplicate id leaves the store untouched, but the message view is still hidden and the
     * scroll to top still happens. A new root goes to the head of the roots. A reply whose parent
     * is not loaded yet, or that has no anchor, is queued in pendingParentIds. Any other reply is
     * attached next to an anchor.
     */
    fun addComment(comment: CommentTreeComment, isCreatedComment: Boolean) {
        val viewModel = createViewModel()
        val store = viewModel.comments
        if (!store.comments.containsKey(comment.id)) {
            store.comments[comment.id] = comment
            // A null parentId falls back to the comment's own id, which is already in the store at
            // this point.
            val parentId = comment.parentId ?: comment.id
            val effectiveParentId = CommentTreeStore.effectiveParentId(comment)
            if (effectiveParentId == null) {
                store.previewReplyIds.putIfAbsent(comment.id, mutableListOf())
                store.replyIdsByParent.putIfAbsent(comment.id, mutableListOf())
                // Removing the id and then inserting it at index 0 keeps it unique in the list and
                // at the front.
                store.rootIds.remove(comment.id)
                store.rootIds.add(0, comment.id)
                store.totalRootComments++
                store.resolvePendingParents(true)
                store.rebuildRows()
            } else if (!store.comments.containsKey(parentId)) {
                store.pendingParentIds.add(comment.id)
            } else {
                // The anchor is first looked up with findChildOnPath and then with findAncestorId.
                // Both returning null sends the reply to the pending queue.
                val sibling = store.findChildOnPath(comment.id, parentId)
                    ?: store.findAncestorId(comment.id, parentId)
                if (sibling == null) {
                    store.pendingParentIds.add(comment.id)
                } else {
                    // The reply goes in before its anchor and is flagged as created by the user.
                    store.attachReply(
                        commentId = comment.id,
                        parentTreeId = effectiveParentId,
                        replyToCommentId = parentId,
                        anchorReplyCommentId = sibling,
                        insertBeforeAnchor = true,
                        isCreatedByUser = true,
                    )
                }
            }
            // This runs only when the store actually changed, and it sets refreshing before the
            // empty state is recomputed.
            viewModel.refreshing = true
            viewModel.updateEmptyState()
        }

        getMessageView().makeInvisible()

        // Only newly created comments trigger the smooth scroll to the top row.
        if (isCreatedComment) {
            getRecyclerView().smoothScrollToPosition(0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement CommentTreeListener makes attach fail with a
        // RuntimeException.
        if (context is CommentTreeListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, the fields keep their defaults and configure is never called.
        arguments?.let { arguments ->
            contentId = arguments.getInt("contentId")
            // When the key is missing, contentType becomes "" rather than keeping the default "r".
            contentType = arguments.getString("contentType") ?: ""
            contentUserId = arguments.getInt("contentUserId")
            contentAuthorAvatar = arguments.getString("contentAuthorAvatar")
            allowComment = arguments.getBoolean("allowComment")
            val focusId = arguments.getInt("focusCommentId", 0)
            // Zero or a negative id means there is no comment to focus.
            focusCommentId = if (focusId > 0) focusId else null
            createViewModel().configure(contentId, allowComment, contentType)
        }
    }

    override fun onDestroyView() {
        scrollTask?.let { getRecyclerView().removeCallbacks(it) }
        scrollTask = null
        // Dropping the adapter releases the view's hold on it, since the lazy adapter outlives the
        // view.
        getRecyclerView().adapter = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Once this is null, the REPLY action in CommentActionHandler does nothing.
        listener = null
    }

    override fun onIndexChanged(userId: Int) {
        // With no logged-in user the right side is null, so any user id opens a profile.
        if (userId != SessionManager.currentUser()?.id) {
            val intent = ProfileActivity.createIntent(userId, requireContext())
            startActivity(intent)
        }
    }

    /**
     * onCreate sets this from the arguments, and onViewCreated passes it to loadComments.
     */
    var focusCommentId: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commentAdapter.currentUserId = contentUserId
        commentAdapter.authorAvatarUrl = contentAuthorAvatar
        // This runs after both author fields are set so the adapter sees their final values.
        commentAdapter.refreshAuthor()
        getRecyclerView().layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        getRecyclerView().adapter = commentAdapter
        getRecyclerView().setHasFixedSize(true)
        getRecyclerView().addOnScrollListener(LoadMoreScrollListener(this))

        val viewModel = createViewModel()
        // Each observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed. Each one dispatches to CommentMenuFunction with its own code.
        viewModel.reloadEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(2, CommentMenuFunction(this, 3))
        )
        viewModel.dismissEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(2, CommentMenuFunction(this, 4))
        )
        viewModel.refreshEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(2, CommentMenuFunction(this, 5))
        )
        viewModel.isBusy.observe(
            viewLifecycleOwner,
            FunctionObserver(2, CommentMenuFunction(this, 6))
        )
        viewModel.isEmpty.observe(
            viewLifecycleOwner,
            FunctionObserver(2, CommentMenuFunction(this, 7))
        )
        // The load starts only after every observer is registered, so its events reach them.
        viewModel.loadComments(focusCommentId)
    }

    override fun onCompleted() {
        // A completion callback reloads the list through the view model.
        createViewModel().refresh()
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding.progressBottom.makeVisible()
        } else {
            binding.progressBottom.makeInvisible()
        }
    }
}
