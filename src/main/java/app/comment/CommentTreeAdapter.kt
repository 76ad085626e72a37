/*
 * Shows a flattened comment tree in a RecyclerView using two row kinds: comment rows and
 * reply-action rows such as expanding replies. ListAdapter diffs each submitted list with
 * CommentDiffCallback. onBindViewHolder then sizes avatars, indents and tree connectors from each
 * row's depth and column ids, and wires click handlers that receive the adapter, the comment and
 * the holder. State set from outside (currentUserId, authorAvatarUrl, focusedCommentId,
 * expandedCommentIds, hiddenActionKeys) is read only at bind time. Changing it therefore shows on
 * screen only after the affected rows are rebound, as refreshAuthor does for every row.
 */
package app.comment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.view.loadImage
import app.binding.view.loadImageAdaptive
import app.binding.view.setHeightDp
import app.binding.view.setMentionText
import app.binding.view.setOnClickAction
import app.binding.view.setTextWithLinks
import app.binding.view.setWidthDp
import app.binding.view.toPx
import com.fenmevik.karaoke.ui.screen.comment.tree.setConnectorState
import app.comment.model.CommentData
import app.comment.model.CommentItemModel
import app.comment.model.CommentTreeVisibleRow
import app.comment.model.ReplyActionType
import app.databinding.CommentItemBinding
import app.databinding.CommentItemBinding4
import app.sing.ActionDispatchTask
import app.sing.SingRetakeAction
import callbacks.IndexListener
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment
import kotlin.math.roundToInt

/**
 * The callbacks default to no-ops, so a caller passes only the ones it handles.
 */
class CommentTreeAdapter(
    @JvmField
    val context: Context,
    val linkListener: IndexListener,
    @JvmField
    val onCommentLongClick: (CommentTreeComment) -> Unit = {},
    @JvmField
    val onLikeClick: (CommentTreeComment) -> Unit = {},
    @JvmField
    val onReplyClick: (CommentTreeComment) -> Unit = {},
    val onProfileClick: (CommentTreeComment) -> Unit = {},
    @JvmField
    val onActionClick: (CommentData) -> Unit = {},
) : ListAdapter<CommentTreeVisibleRow, RecyclerView.ViewHolder>(CommentDiffCallback()) {

    // Zero means no owner. The owner check in onBindViewHolder needs a positive id, so while this
    // stays 0 no comment gets the owner marks.
    var currentUserId = 0
    var authorAvatarUrl: String? = null
    @JvmField
    var focusedCommentId: Int? = null
    @JvmField
    val expandedCommentIds = mutableSetOf<Int>()
    @JvmField
    val hiddenActionKeys = mutableSetOf<String>()

    @JvmField
    val collapseLength = 500

    // Comment rows map to 1 and more-replies rows to 2. onCreateViewHolder tests only for 1, so
    // any other value gets an ActionViewHolder.
    override fun getItemViewType(position: Int): Int {
        return when (val row = getItem(position)) {
            is CommentTreeVisibleRow.Comment -> 1
            is CommentTreeVisibleRow.MoreRepliesVisibleRow -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = DataBindingUtil.inflate<CommentItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_comment_tree_comment,
                parent,
                false
            )
            CommentViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<CommentItemBinding4>(
                LayoutInflater.from(parent.context),
                R.layout.item_comment_tree_action,
                parent,
                false
            )
            ActionViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = getItem(position)) {
            is CommentTreeVisibleRow.Comment -> {
                val viewHolder = holder as CommentViewHolder
                val commentData = row.model
                // Depth decides the avatar size, the indent, the connector's fixed column and the
                // text width cap below.
                val indentationLevel = commentData.depth
                val binding = viewHolder.binding

                binding.comment = commentData
                val itemRoot = binding.itemRoot
                val newLayoutParams =
                    itemRoot.layoutParams as ViewGroup.MarginLayoutParams
                // The root margin stays 15dp at every depth. Depth changes only the reply
                // container's margin and the connector geometry.
                newLayoutParams.marginStart = 15.dpToPx()
                itemRoot.layoutParams = newLayoutParams

                val replyComment = commentData.comment
                val replyUser = replyComment.user
                // A missing or blank name falls back to the unknown_user string.
                val replyUserText =
                    replyUser?.fullName?.takeIf { it.isNotBlank() } ?: context.getString(R.string.unknown_user)
                binding.replyText.text = replyUserText

                // Top-level comments get a 40dp avatar and replies a 26dp one.
                val avatarSizeDp = if (indentationLevel == 0) 40f else 26f
                val fallbackAvatarSizePx = avatarSizeDp.roundToInt().toPx()

                val likeIconUrl = replyUser?.frameAvatar?.item?.image
                // The frame grows the avatar by radiusPercent of its size. For example, 20 percent
                // on a 40dp avatar gives 20*40/100+40 = 48dp. With no frame item the percent is 0,
                // so the size equals the avatar's.
                val likeIconSizeDp = (replyUser?.frameAvatar?.item?.radiusPercent ?: 0f) * avatarSizeDp / 100f + avatarSizeDp
                val likeIconSizePx = likeIconSizeDp.roundToInt().toPx()
                // The container is square and takes whichever of avatar and frame is larger, so it
                // holds both.
                val containerSizePx = maxOf(fallbackAvatarSizePx, likeIconSizePx)

                val likeIcon = binding.likeIcon
                val replyContainer = binding.replyContainer

                fun setContainerSizePx(pixels: Int) {
                    val replyContainerLayoutParams = replyContainer.layoutParams
                    replyContainerLayoutParams.width = pixels
                    replyContainerLayoutParams.height = pixels
                    replyContainer.layoutParams = replyContainerLayoutParams
                }

                setContainerSizePx(containerSizePx)
                // avatar container marginStart
                val textMarginLayoutParams =
                    replyContainer.layoutParams as? FrameLayout.LayoutParams
                // as? yields null when the container's params are not FrameLayout.LayoutParams,
                // and then no indent is applied instead of the cast throwing.
                if (textMarginLayoutParams != null) {
                    textMarginLayoutParams.marginStart = getIndent(indentationLevel)
                    replyContainer.layoutParams = textMarginLayoutParams
                }
                val replyAvatar = binding.badgeIcon
                val replyAvatarLayoutParams = replyAvatar.layoutParams
                replyAvatarLayoutParams.width = fallbackAvatarSizePx
                replyAvatarLayoutParams.height = fallbackAvatarSizePx
                replyAvatar.layoutParams = replyAvatarLayoutParams
                replyAvatar.loadImage(replyUser?.avatar)
                // A missing or blank frame url hides the likeIcon view. Otherwise it is sized to
                // the frame size in dp.
                if (!likeIconUrl.isNullOrBlank()) {
                    likeIcon.visibility = View.VISIBLE
                    setWidthDp(likeIcon, likeIconSizeDp)
                    setHeightDp(likeIcon, likeIconSizeDp)
                    loadImageAdaptive(likeIcon, likeIconUrl, false)
                } else {
                    likeIcon.visibility = View.GONE
                    loadImageAdaptive(likeIcon, null, false)
                }
                val replyContainerMargins =
                    replyContainer.layoutParams as? FrameLayout.LayoutParams
                val replyContainerTopMargin = replyContainerMargins?.topMargin ?: 0
                val avatarContainer = binding.badgeContainer
                // The badge container spans indent plus container. At depth 1 with a 48dp
                // container that is 40dp + 48dp, each part rounded to pixels separately.
                val replyContainerWidth = containerSizePx + getIndent(indentationLevel)
                val avatarContainerLayoutParams = avatarContainer.layoutParams
                // The params are reassigned only when the width differs, because assigning layout
                // params requests a new layout pass.
                if (avatarContainerLayoutParams.width != replyContainerWidth) {
                    avatarContainerLayoutParams.width = replyContainerWidth
                    avatarContainer.layoutParams = avatarContainerLayoutParams
                }
                // Connector geometry is in this row's pixels. The node sits at the vertical centre
                // of the avatar container, and the row bottom is 6dp below the container's bottom
                // edge.
                val rowTopPx = replyContainerTopMargin.toFloat()
                val nodeYPx = rowTopPx + (containerSizePx.toFloat() / 2f)
                val rowBottomPx = rowTopPx + containerSizePx.toFloat() + 6.dpToPx()
                val configuredCommentDotPositions = getDotPositions()
                val fixedColumn = 0f
                // For replies, the fixed column lies 6dp left of the indent. For top-level rows it
                // is half of 40 through toPx, the same x as the first entry of getDotPositions.
                val avatarContainerSidePadding =
                    if (indentationLevel != 0) {
                        getIndent(indentationLevel).toFloat() - 6.dpToPx()
                    } else {
                        40f.roundToInt().toPx() / 2f
                    }
                val badgeConnector = binding.treeConnector
                // Column 0 is the fixed column, drawn at fixedColumnX. It is filtered out of the
                // child and trailing lists, and an anchor of 0 becomes null.
                badgeConnector.setConnectorState(
                    rowConnectsDown = commentData.showReplyConnector,
                    activeColumns = ArrayList(commentData.childIds.filter { column -> column != fixedColumn.toInt() }),
                    nodeColumn = commentData.anchorId?.takeIf { column -> column != fixedColumn.toInt() },
                    verticalColumns = ArrayList(commentData.trailingIds.filter { column ->
                        column != fixedColumn.toInt() }),
                    hasParentAbove = commentData.hasMoreReplies,
                    hasChildBelow = commentData.showChildConnector,
                    nodeYPx = nodeYPx,
                    rowBottomPx = rowBottomPx,
                    dotPositions = configuredCommentDotPositions,
                    fixedColumnX = avatarContainerSidePadding,
                    verticalStartYPx = 12.dpToPx().toFloat(),
                )
                // Requiring a positive id stops a comment with userId 0 from matching the default
                // currentUserId.
                val isOwner = currentUserId > 0 && replyComment.userId == currentUserId
                binding.timeText.visibility = if (isOwner) View.VISIBLE else View.GONE
                binding.authorText.visibility = if (isOwner) View.VISIBLE else View.GONE
                val avatarContainerOwner = binding.avatarContainer
                val avatarImageView = binding.avatarImage
                val avatarUrl = authorAvatarUrl
                // The author avatar shows only when the comment carries the author's like and
                // authorAvatarUrl is set and not blank.
                if (replyComment.authorLikeStatus && !avatarUrl.isNullOrBlank()) {
                    avatarContainerOwner.visibility = View.VISIBLE
                    avatarImageView.loadImage(avatarUrl)
                } else {
                    avatarContainerOwner.visibility = View.GONE
                    avatarImageView.loadImage(null)
                }
                viewHolder.bindLikes(replyComment)

                // The text width cap depends on screen width and depth. On a 1080px screen at
                // density 3, a top-level row gets 1080 - 468 = 612px. The 140dp floor (420px
                // there) takes over on narrow screens.
                val screenWidthPx = context.resources.displayMetrics.widthPixels
                val commentsPxValue = screenWidthPx - (if (indentationLevel == 0) 156 else 138).dpToPx()
                val commentsMaxWidth = maxOf(140.dpToPx(), commentsPxValue)
                binding.badgeText.maxWidth = commentsMaxWidth
                binding.replyText.maxWidth = commentsMaxWidth
                viewHolder.bindComment(commentData)
                val findSelectedCommentId = replyComment.id
                // A null focusedCommentId never equals an id, so every row stays gray until one is
                // focused.
                val isDisabled = findSelectedCommentId != focusedCommentId
                binding.actionsLayout.setBackgroundResource(
                    if (isDisabled) R.drawable.bg_corners_gray_comment else R.drawable.bg_corners_comment_focus
                )
                // One handler instance is shared by the three like views, told apart by the index
                // 0, 1 or 2. It is rebuilt on each bind, so it captures this row's comment and
                // holder rather than those of a recycled row.
                val highlightedClickListener = ActionDispatchTask(this, replyComment, viewHolder, 14)
                binding.contentText.setOnClickAction(LikeClickFunction(highlightedClickListener, 0)) // Like Button
                binding.countText.setOnClickAction(LikeClickFunction(highlightedClickListener, 1)) // Like count
                binding.moreIcon.setOnClickAction(LikeClickFunction(highlightedClickListener, 2))  // Like icon

                binding.scoreText.setOnClickAction { CommentActionFunction(this, replyComment, 0).invoke() } // Reply button
                // Avatar
                binding.badgeIcon.setOnClickAction { CommentActionFunction(this, replyComment, 1).invoke() }
                // The three long-click views likewise share one CommentActionFunction, wrapped
                // with a different index for each view.
                val highlightedLongClickListener = CommentActionFunction(this, replyComment, 2)
                val forbiddenSlotLongTapListener = CommentLongClickListener(highlightedLongClickListener, 1)
                binding.actionsLayout.setOnLongClickListener(forbiddenSlotLongTapListener)
                val emojiReactionPanelTrigger = CommentLongClickListener(highlightedLongClickListener, 2)
                binding.badgeText.setOnLongClickListener(emojiReactionPanelTrigger)
                val commentLongClickListener = CommentLongClickListener(highlightedLongClickListener, 0)
                binding.replyText.setOnLongClickListener(commentLongClickListener)
                val commentClickListener = CommentClickListener(replyComment, this, viewHolder, commentData)
                binding.badgeText.setOnClickListener(commentClickListener)
                // Applies the new comment variable to the layout now instead of on the next frame,
                // so the row is measured with the bound data.
                binding.executePendingBindings()
            }

            is CommentTreeVisibleRow.MoreRepliesVisibleRow -> {
                val moreCommentsViewHolder = holder as ActionViewHolder
                val actionData = row.data
                // Two rows with the same action, comment id, depth and label share one key, so a
                // key in hiddenActionKeys affects both.
                val actionKey = "${actionData.action.name}:${actionData.commentId}:${actionData.depth}:${actionData.label}"
                val binding = moreCommentsViewHolder.binding
                binding.setComment(actionData)

                val contentContainer = binding.contentLayout
                val repliesContainer = binding.repliesLayout
                val repliesContainerLayoutParams =
                    repliesContainer.layoutParams as ViewGroup.MarginLayoutParams
                repliesContainerLayoutParams.marginStart = 15.dpToPx()
                repliesContainer.layoutParams = repliesContainerLayoutParams

                val lineView = binding.connectorView
                val lineViewLayoutParams = lineView.layoutParams
                // The line view's width follows the x of the anchor column's dot plus 14dp; see
                // getActionRowWidth.
                val actionRowWidth = getActionRowWidth(actionData)
                if (lineViewLayoutParams.width != actionRowWidth) {
                    lineViewLayoutParams.width = actionRowWidth
                    lineView.layoutParams = lineViewLayoutParams
                }

                // The node y is the label's top margin plus 13dp. Node and row bottom get the same
                // y, and no vertical columns pass through action rows.
                val actionIconTopMargin =
                    ((binding.textView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                val actionY = actionIconTopMargin.toFloat() + 13.dpToPx()
                val actionConnectorColumns = ArrayList(actionData.childIds.filter { column -> column != 0 })
                val actionConnectorHighlightedColumn = actionData.anchorId?.takeIf { column -> column != 0 }
                val actionDotPositions = getDotPositions()
                // The fixed column is drawn 6dp before the row's right end.
                val actionConnectorEndPx = (actionRowWidth - 6.dpToPx()).toFloat()
                binding.connectorView.setConnectorState(
                    rowConnectsDown = actionData.showReplyConnector,
                    activeColumns = actionConnectorColumns,
                    nodeColumn = actionConnectorHighlightedColumn,
                    verticalColumns = emptyList(),
                    hasParentAbove = actionData.attachedToLastChild,
                    hasChildBelow = actionData.showChildConnector,
                    nodeYPx = actionY,
                    rowBottomPx = actionY,
                    dotPositions = actionDotPositions,
                    fixedColumnX = actionConnectorEndPx,
                    verticalStartYPx = 10.dpToPx().toFloat(),
                )
                binding.avatarView.visibility = if (actionData.action == ReplyActionType.EXPAND_REPLIES) View.VISIBLE else View.GONE

                // INVISIBLE rather than GONE keeps the content's space, so the row keeps its size
                // while the loading indicator shows.
                val isHideAction = hiddenActionKeys.contains(actionKey)
                contentContainer.visibility = if (isHideAction) View.INVISIBLE else View.VISIBLE
                binding.loadingIndicator.visibility = if (isHideAction) View.VISIBLE else View.GONE

                // The handler gets the key and the row data, and is rebuilt on each bind for the
                // same reason as the comment handlers.
                val holdAlphaFadeClickAnimListener = SingRetakeAction(this, actionKey, moreCommentsViewHolder, actionData)
                contentContainer.setOnClickAction { holdAlphaFadeClickAnimListener.invoke() }
                binding.executePendingBindings()
            }
        }
    }

    // Rounds to the nearest pixel. For example, 15dp at density 2.75 is 41.25, giving 41.
    fun Int.dpToPx(): Int {
        return (this * context.resources.displayMetrics.density).roundToInt()
    }

    inner class CommentViewHolder(val binding: CommentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindLikes(comment: CommentTreeComment) {
            // A count of 0 or less shows empty text rather than a number.
            binding.countText.text = if (comment.likeCount > 0) "${comment.likeCount}" else ""
            binding.contentText.setTextColor(if (comment.likeStatus) Color.parseColor("#0288d1") else ContextCompat.getColor(context, R.color.black_40))
            binding.moreIcon.setImageResource(if (comment.likeStatus) R.drawable.ic_heart_comment_active else R.drawable.ic_heart_comment)
        }

        /**
         * Builds the message in three steps: truncate, prefix the quoted user, then set plain
         * text, mention spans or read-more links.
         */
        fun bindComment(commentData: CommentItemModel) {
            val messageData = commentData.comment
            var text = messageData.message ?: ""

            val isExpanded = expandedCommentIds.contains(messageData.id)

            // Truncation happens only above collapseLength and only while the id is missing from
            // expandedCommentIds.
            val isTruncated = text.length > collapseLength && !isExpanded

            if (isTruncated) {
                val shortenedText = text.take(collapseLength).trimEnd()
                text = "$shortenedText..." + context.getString(R.string.read_more2)
            }
            val existingListNoQoute = messageData.mentions ?: listOf<User>()
            val newList = arrayListOf<User>()
            newList.addAll(existingListNoQoute)
            // A quoted user becomes an @name prefix, with any @ inside the name removed. A copy of
            // the user with that fullName goes first in the mention list, so the prefix has a
            // matching mention entry.
            messageData.quoteUser?.let {
                val textNoQoute = "@".plus(it.fullName.replace("@", ""))
                text = "$textNoQoute $text"
                newList.add(0, it.copy(fullName = textNoQoute))
            }

            val view = binding.badgeText

            // There are four cases: mentions with or without truncation, and plain text with or
            // without it. Truncated text always goes through setTextWithLinks with the read_more2
            // string and sub_title_color.
            if (newList.isNotEmpty()) {
                if (!isTruncated)
                    view.setMentionText(text, newList, linkListener)
                else {
                    val truncatedText = context.getString(R.string.read_more2)
                    view.setTextWithLinks(text, newList, linkListener, truncatedText, ContextCompat.getColor(context, R.color.sub_title_color))
                }
            } else {
                if (!isTruncated) {
                    view.text = text
                } else {
                    val truncatedText = context.getString(R.string.read_more2)
                    view.setTextWithLinks(text, null, linkListener, truncatedText, ContextCompat.getColor(context, R.color.sub_title_color))
                }
            }
        }
    }

    inner class ActionViewHolder(val binding: CommentItemBinding4) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rebinds every row after currentUserId or authorAvatarUrl changed, so the owner marks and the
     * author avatar follow them.
     */
    fun refreshAuthor() = notifyDataSetChanged()

    // Takes the x of the dot for the action's anchor column and adds 14dp. With two dots, a null
    // or non-positive anchor uses dot 0, anchor 1 uses dot 1, and any anchor of 2 or more falls to
    // the last dot.
    fun getActionRowWidth(action: CommentData): Int {
        val targetColumn = action.anchorId ?: 0
        val dotPositions = getDotPositions()
        val columnX =
            when {
                targetColumn <= 0 -> {
                    // first dot
                    dotPositions.first().roundToInt()
                }
                targetColumn < dotPositions.size -> {
                    // any middle/nested column -> dot[column]
                    dotPositions[targetColumn].roundToInt()
                }
                else -> {
                    // last dot
                    dotPositions.last().roundToInt()
                }
            }
        return columnX + 14.dpToPx()
    }

    // Returns the indent in pixels for a depth: 0 at top level, 40dp at depth 1, 57dp + 16dp at
    // depth 2, and 74dp + 32dp at depth 3. The two parts are rounded separately.
    fun getIndent(indent: Int): Int {
        if (indent == 0) return 0
        val parentIndent = ((indent - 1) * 17 + 40).dpToPx()
        val grandParentRightPadding = if (indent > 1) ((indent - 1) * 16).dpToPx() else 0
        return parentIndent + grandParentRightPadding
    }

    // There are two connector columns: the left at half of 40 through toPx, the right at 57dp -
    // 4dp. The list is never empty, so first() and last() in getActionRowWidth do not throw.
    fun getDotPositions(): List<Float> {
        val leftDotX = 40f.roundToInt().toPx() / 2f
        val rightDotX = (57.dpToPx() - 4.dpToPx()).toFloat()
        return listOf(leftDotX, rightDotX)
    }

    companion object {
        // Read by the merged row callbacks of NotificationCallbacks before they run.
        const val defaultPosition = 0
    }

    // Comment rows match by comment id. More-replies rows match by action and comment id only, so
    // a change of depth or label updates the same row instead of replacing it. Rows of different
    // kinds never match.
    class CommentDiffCallback : DiffUtil.ItemCallback<CommentTreeVisibleRow>() {
        override fun areItemsTheSame(oldItem: CommentTreeVisibleRow, newItem: CommentTreeVisibleRow): Boolean {
            return when {
                oldItem is CommentTreeVisibleRow.Comment && newItem is CommentTreeVisibleRow.Comment -> {
                    oldItem.model.comment.id == newItem.model.comment.id
                }
                oldItem is CommentTreeVisibleRow.MoreRepliesVisibleRow && newItem is CommentTreeVisibleRow.MoreRepliesVisibleRow -> {
                    oldItem.data.action == newItem.data.action && oldItem.data.commentId == newItem.data.commentId
                }
                else -> {
                    false
                }
            }
        }
        /**
         * Relies on the rows' equals, so a difference in any compared field rebinds the row.
         */
        override fun areContentsTheSame(oldItem: CommentTreeVisibleRow, newItem: CommentTreeVisibleRow): Boolean {
            return oldItem == newItem
        }
    }

    // Looks only at comment rows and returns -1 when no comment has the id.
    fun findPositionById(id: Int): Int {
        return currentList.indexOfFirst { row ->
            row is CommentTreeVisibleRow.Comment && row.model.comment.id == id
        }
    }

    // Runs after each submitted list is applied. Any pending loading states are dropped and every
    // row is rebound, so indicators clear. With an empty set, nothing extra is rebound.
    override fun onCurrentListChanged(previousList: List<CommentTreeVisibleRow>, currentList: List<CommentTreeVisibleRow>) {
        if (hiddenActionKeys.isNotEmpty()) {
            hiddenActionKeys.clear()
            notifyDataSetChanged()
        }
    }
}
