/*
 * Holds an in-memory comment tree for one commentable item, fed by CommentRepository, and flattens
 * it into the rows list the UI draws. Root pages arrive through reload and loadNextRootPage. The
 * thread around one comment arrives through loadContext, and reply pages through expandReplies and
 * loadMoreReplies. Each response is merged into the shared maps comments, rootIds, previewReplyIds
 * and replyIdsByParent and into a per-parent replies state; waiting replies are then resolved and
 * rebuildRows recomputes rows. deleteComment and attachReply edit counts and registrations in
 * place and rebuild the same way; reload must run before loadNextRootPage can page, and rows
 * matches the maps only as of the last rebuildRows.
 */
package app.comment2

import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.commenttree.CommentRepliesMode
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeDeletePayload
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeListResponse
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeRepliesResponse
import app.comment.TextProvider
import user.CommentRepository
import app.comment.model.CommentData
import app.comment.model.CommentItemModel
import app.comment.model.CommentTreeVisibleRow
import app.comment.model.ReplyActionType

/**
 * rootPageSize is the limit of each root page. previewReplyCount is both the preview limit of a
 * context load and the page size of each reply request. maxDepth caps the depth of a row, and flat
 * descendants of a reply are drawn at maxDepth.
 */
internal class CommentTreeStore(
    private val repository: CommentRepository,
    private val textProvider: TextProvider,
    private val rootPageSize: Int = 15,
    private val previewReplyCount: Int = 5,
    private val maxDepth: Int = 2,
) {
    /**
     * Commentable type and id that root pages are requested for; set by reload, or by loadContext
     * while still null.
     */
    private var cursor: CommentTreeRootCursorKey? = null
    /**
     * Server cursor for the next root page; while null, loadNextRootPage returns without a
     * request.
     */
    private var nextCursor: String? = null
    /**
     * Root count reported by the last root page, else the number of loaded roots. loadContext
     * raises it to at least rootIds.size, and deleting a root lowers it but never below zero;
     * unlike hasMoreRoots it can be set from outside.
     */
    var totalRootComments: Int = 0
    var hasMoreRoots: Boolean = false
        private set

    /**
     * Every loaded comment by id. The other collections hold only ids and resolve them here, so an
     * id missing from this map is skipped when rows are built.
     */
    val comments: MutableMap<Int, CommentTreeComment> = linkedMapOf()
    /**
     * Root order for rows: a root page replaces or extends it, and loadContext puts its root
     * first.
     */
    val rootIds: MutableList<Int> = mutableListOf()
    /**
     * Preview reply ids per root as sent with its root page; loadContext leaves an empty list for
     * its root. Only root ids become keys here.
     */
    val previewReplyIds: MutableMap<Int, MutableList<Int>> = linkedMapOf()
    /**
     * Reply ids loaded per parent, in arrival order with no duplicates: direct replies under a
     * root, and under a top-level reply the deeper replies shown flat below it.
     */
    val replyIdsByParent: MutableMap<Int, MutableList<Int>> = linkedMapOf()
    /**
     * Parents whose loaded replies are shown rather than only previews; such a parent gets a
     * load-more row instead of an expand row.
     */
    private val expandedIds: LinkedHashSet<Int> = linkedSetOf()
    /**
     * Paging state per parent: mode, whether more replies exist, cursor, remaining count, excluded
     * preview ids and loaded ids.
     */
    private val repliesStates: MutableMap<CommentTreeRepliesStateKey, CommentTreeRepliesState> = linkedMapOf()
    /**
     * Keys of reply requests in flight, so a second loadMoreReplies for the same key returns at
     * once.
     */
    private val loadingKeys: LinkedHashSet<CommentTreeRepliesStateKey> = linkedSetOf()
    /**
     * Reply ids waiting for their root or parent comment to load; resolvePendingParents attaches
     * them once both are in comments. Nothing in this class adds to the set.
     */
    val pendingParentIds: LinkedHashSet<Int> = linkedSetOf()
    /**
     * Flattened rows from the last rebuildRows, exposed as a plain field for Java callers.
     */
    @JvmField
    var rows: List<CommentTreeVisibleRow> = emptyList()

    // מאפס את המצב וטוען מחדש את עמוד השורשים הראשון.
    suspend fun reload(commentableId: Int, commentableType: String) {
        // Every collection is cleared and rows emptied before the request, so nothing from the
        // previous item mixes in; rows stays empty until applyRootsResponse rebuilds it.
        this.cursor = CommentTreeRootCursorKey(commentableType, commentableId)
        this.nextCursor = null
        this.totalRootComments = 0
        this.hasMoreRoots = false
        this.comments.clear()
        this.rootIds.clear()
        this.previewReplyIds.clear()
        this.replyIdsByParent.clear()
        this.expandedIds.clear()
        this.repliesStates.clear()
        this.loadingKeys.clear()
        this.pendingParentIds.clear()
        this.rows = emptyList()
        applyRootsResponse(
            response = repository.getCommentTree(
                commentableType = commentableType,
                commentableId = commentableId,
                cursor = null,
                limit = rootPageSize,
            ),
            append = false,
        )
    }

    // טוען את ההקשר של תגובה ומחזיר האם היא מוצגת בשורות.
    suspend fun loadContext(commentableId: Int, commentableType: String, commentId: Int): Boolean {
        // A comment already on screen needs no request.
        if (containsCommentRow(commentId)) {
            return true
        }

        // An existing cursor is kept, so later root pages still target the item set by reload.
        if (cursor == null) {
            cursor = CommentTreeRootCursorKey(commentableType, commentableId)
        }

        val response = repository.getCommentTreeContext(
            commentId = commentId,
            commentableId = commentableId,
            commentableType = commentableType,
            previewLimit = previewReplyCount,
        )
        // With no results the tree is left as it was and false is returned.
        val data = response.results ?: return false
        val root = data.rootComment
        val rootId = root.id
        // The root is stored even if known, and gets empty preview and reply lists if it has none,
        // so later lookups and getVisibleChildIds work on it.
        comments[rootId] = root
        if (previewReplyIds[rootId] == null) {
            previewReplyIds[rootId] = mutableListOf()
        }
        if (replyIdsByParent[rootId] == null) {
            replyIdsByParent[rootId] = mutableListOf()
        }
        // A root not yet listed goes to the top so the context thread shows first; the total is
        // raised so it never reads below the listed roots.
        if (rootId !in rootIds) {
            rootIds.add(0, rootId)
            totalRootComments = maxOf(totalRootComments, rootIds.size)
        }

        // Ancestors are stored and registered like replies, so the path from the root down to the
        // target can be drawn.
        val allReplies = data.replies + data.ancestors
        allReplies.forEach { reply ->
            comments[reply.id] = reply
        }

        // Every parent whose replies change is collected so its state can be rebuilt after
        // registration.
        val touchedParents = mutableSetOf<Int>()
        touchedParents.add(rootId)
        expandedIds.addAll(data.meta?.expandedParentIds ?: emptyList())
        touchedParents.addAll(data.meta?.expandedParentIds ?: emptyList())

        // Each reply is registered under the reply just below the root on its path when that can
        // be found, else under its own parent, else under the root. Example: parentId R with
        // parentReplyId R goes under R; a deeper reply whose chain reaches A, where A's
        // parentReplyId is R, goes under A; if the chain breaks it goes under its parentReplyId.
        allReplies.forEach { comment ->
            if (comment.id == rootId) {
                return@forEach
            }

            val directParentId = getEffectiveParentId(comment)
            val topLevelReplyId = findChildOnPath(topId = comment.id, rootId = rootId)
            val controllingParentId = topLevelReplyId ?: directParentId ?: rootId
            addReplyRegistration(parentId = controllingParentId, replyId = comment.id)
            // Both the registering parent and the direct parent are expanded, so the context path
            // shows in full, not only as previews.
            expandedIds.add(controllingParentId)
            touchedParents.add(controllingParentId)
            if (directParentId != null) {
                expandedIds.add(directParentId)
                touchedParents.add(directParentId)
            }
        }

        // Parents not in comments, or with no root, get no state.
        touchedParents.forEach { parentId ->
            val comment = comments[parentId] ?: return@forEach
            val parentRootId = getRootId(parentId) ?: return@forEach
            val commentKey = makeRepliesKey(parentId, parentRootId) ?: return@forEach
            val mode = getRepliesMode(parentId)
            val previewCount = previewReplyIds[parentId]?.size ?: 0
            val loadedReplyIds = getReplyIdsOf(parentId)
            val loadedCount = loadedReplyIds.size
            val remaining = countFor(comment, mode)
            // Example: DIRECT_CHILDREN with replyCount 10, no previews and 3 loaded leaves 7, so
            // hasMore defaults to true; flat mode subtracts only loaded ids.
            val hasRemaining = when (mode) {
                CommentRepliesMode.DIRECT_CHILDREN -> (remaining - previewCount - loadedCount).coerceAtLeast(0)
                CommentRepliesMode.DESCENDANTS_FLAT -> (remaining - loadedCount).coerceAtLeast(0)
            }
            // The server's per-parent hasMore, looked up by the id as a string, overrides the
            // count, which is only the fallback.
            val hasMore = data.meta?.hasMoreRepliesByParent?.get(parentId.toString()) ?: (hasRemaining > 0)
            repliesStates[commentKey] = CommentTreeRepliesState(
                mode,
                hasMore,
                null,
                hasRemaining,
                getPreviewIdsOf(parentId),
                loadedReplyIds,
            )
        }

        // Newly stored comments may complete the chain of waiting replies; counts are not raised
        // because these replies are not new.
        resolvePendingParents(shouldIncrementCount = false)
        rebuildRows()
        return containsCommentRow(commentId)
    }

    // טעינת עמוד שורשים נוסף לרשימה.
    suspend fun loadNextRootPage() {
        // Without reload there is no cursor, and without a server cursor there is no next page;
        // both end quietly.
        val cursorKey = cursor ?: return
        val currentCursor = nextCursor ?: return
        applyRootsResponse(
            response = repository.getCommentTree(
                commentableType = cursorKey.commentableType,
                commentableId = cursorKey.commentableId,
                cursor = currentCursor,
                limit = rootPageSize,
            ),
            append = true,
        )
    }

    // מחיקת תגובה ועדכון העץ המקומי.
    suspend fun deleteComment(commentId: Int): CommentTreeDeletePayload? {
        // A null result changes nothing locally and null is returned.
        val response = repository.deleteCommentTreeComment(commentId = commentId)
        val payload = response.results ?: return null
        // The comment and its parents are read before any removal, since removal drops it from
        // comments.
        val existing = comments[payload.id]
        val directParentId = existing?.let { getEffectiveParentId(it) }
        val immediateParentId = existing?.let { findChildOnPath(topId = it.id, rootId = payload.rootCommentId) }

        // When the server keeps a placeholder, the comment stays with placeholder text and a
        // deletedAt marker so its replies keep their parent; counts are left unchanged.
        if (payload.keepPlaceholder && existing != null) {
            existing.message = textProvider.getString(R.string.comment_tree_deleted_placeholder)
            existing.deletedAt = existing.deletedAt ?: "deleted"
            comments[payload.id] = existing
        } else {
            // For a reply, descendant counts up its parent chain and its direct parent's reply
            // count each drop by one, clamped at zero; a root has no parent to update.
            if (directParentId != null && payload.id != payload.rootCommentId) {
                adjustDescendantCounts(
                    startParentId = directParentId,
                    rootId = payload.rootCommentId,
                    delta = -1,
                )
                comments[directParentId]?.let { parent ->
                    parent.replyCount = (parent.replyCount - 1).coerceAtLeast(0)
                    comments[directParentId] = parent
                }
            }

            // The id is cleared from every map and list, and from states where it is the parent.
            removeCommentRegistration(
                commentId = payload.id,
                rootId = payload.rootCommentId,
            )
            // Only deleting a root lowers the root total.
            if (payload.id == payload.rootCommentId) {
                totalRootComments = (totalRootComments - 1).coerceAtLeast(0)
            }
        }

        // The root or top-level reply on its path, else the direct parent, is recounted so hasMore
        // and the load-more label match; a comment unknown locally refreshes nothing.
        immediateParentId?.let { refreshRepliesState(it) } ?: directParentId?.let { refreshRepliesState(it) }
        rebuildRows()
        return payload
    }

    /** Opens the replies of [parentId] (all its loaded replies show, not only the previews) and loads the next page of them. */
    suspend fun expandReplies(parentId: Int) {
        expandedIds.add(parentId)
        loadMoreReplies(parentId)
    }

    // טעינת עמוד תשובות נוסף עבור הורה.
    suspend fun loadMoreReplies(parentId: Int) {
        // State comes from the stored entry or, without one, from counts.
        val state = getRepliesState(parentId)
        // Rows are still rebuilt so a parent just added to expandedIds shows its loaded replies.
        if (!state.hasMoreReplies) {
            rebuildRows()
            return
        }

        // A parent not in comments cannot be paged; only rows are rebuilt.
        val rootId = getRootId(parentId) ?: run {
            rebuildRows()
            return
        }

        val key = makeRepliesKey(parentId = parentId, rootId = rootId) ?: run {
            rebuildRows()
            return
        }

        // add returns false when the same key is already loading, so overlapping calls send one
        // request and the later one skips the rebuild.
        if (!loadingKeys.add(key)) {
            return
        }

        try {
            // A root's preview ids are sent for exclusion so the page skips replies already shown;
            // non-roots have no previews and send null.
            val response = repository.getCommentTreeReplies(
                rootCommentId = rootId,
                parentId = parentId,
                cursor = state.nextCursor,
                limit = previewReplyCount,
                excludeReplyIds = key.previewReplyIds.ifEmpty { null },
            )
            applyRepliesResponse(parentId = parentId, response = response)
        } finally {
            // The key is released even if the request throws, so a later call can retry.
            loadingKeys.remove(key)
        }
    }

    /**
     * Merges a page of roots with their preview replies; append keeps existing roots and adds new
     * ids at the end, otherwise the list is replaced in server order.
     */
    private fun applyRootsResponse(response: CommentTreeListResponse, append: Boolean) {
        val results = response.results ?: emptyList()
        val incomingIds = mutableListOf<Int>()

        results.forEach { item ->
            val root = item.rootComment
            comments[root.id] = root
            incomingIds.add(root.id)
            // Previews are replaced, while loaded replies already in replyIdsByParent are kept.
            val preview = mutableListOf<Int>()
            item.previewReplies.forEach { reply ->
                comments[reply.id] = reply
                preview.add(reply.id)
            }
            previewReplyIds[root.id] = preview
            if (replyIdsByParent[root.id] == null) {
                replyIdsByParent[root.id] = mutableListOf()
            }

            // With the root passed as its own root the key is never null; the state starts in
            // DIRECT_CHILDREN mode with no cursor, using the server's hasMore and remaining count.
            val key = makeRepliesKey(parentId = root.id, rootId = root.id)
            if (key != null) {
                repliesStates[key] = CommentTreeRepliesState(
                    CommentRepliesMode.DIRECT_CHILDREN,
                    item.hasMoreReplies,
                    null,
                    item.remainingReplyCount,
                    key.previewReplyIds,
                    getReplyIdsOf(root.id),
                )
            }
        }

        if (append) {
            incomingIds.forEach { id ->
                if (id !in rootIds) {
                    rootIds.add(id)
                }
            }
        } else {
            rootIds.clear()
            rootIds.addAll(incomingIds)
        }

        // Missing meta means no next page and a total equal to the loaded roots.
        nextCursor = response.meta?.nextCursor
        hasMoreRoots = response.meta?.hasMore ?: false
        totalRootComments = response.meta?.totalRootComments ?: rootIds.size

        // New roots can complete waiting replies before rows are rebuilt.
        resolvePendingParents(shouldIncrementCount = false)
        rebuildRows()
    }

    /**
     * Merges one page of replies for parentId and replaces its paging state from the response
     * meta.
     */
    private fun applyRepliesResponse(parentId: Int, response: CommentTreeRepliesResponse) {
        val results = response.results ?: emptyList()
        // New ids are appended in arrival order; ids already loaded keep their place.
        val list = replyIdsByParent.getOrPut(parentId) { mutableListOf() }
        results.forEach { reply ->
            comments[reply.id] = reply
            if (reply.id !in list) {
                list.add(reply.id)
            }
        }

        // The root comes from meta, else from the parent, else the parent itself is taken as root.
        val rootId = response.meta?.rootCommentId ?: (getRootId(parentId) ?: parentId)
        val key = makeRepliesKey(parentId = parentId, rootId = rootId) ?: run {
            rebuildRows()
            return
        }

        // Missing meta ends paging: no more, no cursor, zero remaining, and the current mode is
        // kept.
        val mode = response.meta?.mode ?: getRepliesMode(parentId)
        val hasMore = response.meta?.hasMore ?: false
        val nextCursor = response.meta?.nextCursor
        val remainingReplyCount = response.meta?.remainingReplyCount ?: 0
        // Excluded previews come from the meta list if non-empty, else its single id, else the
        // key's preview ids.
        val excludePreviewReplyIds = response.meta?.excludedPreviewReplyIds
            ?.takeIf { it.isNotEmpty() }
            ?: response.meta?.excludedPreviewReplyId?.let { listOf(it) }
            ?: key.previewReplyIds

        repliesStates[key] = CommentTreeRepliesState(
            mode,
            hasMore,
            nextCursor,
            remainingReplyCount,
            excludePreviewReplyIds,
            getReplyIdsOf(parentId),
        )

        resolvePendingParents(shouldIncrementCount = false)
        rebuildRows()
    }

    /**
     * Builds the state key from root, parent and the parent's preview ids; null when no root is
     * given and parentId is not in comments.
     */
    fun makeRepliesKey(parentId: Int, rootId: Int? = null): CommentTreeRepliesStateKey? {
        val resolvedRootId = rootId ?: getRootId(parentId) ?: return null
        return CommentTreeRepliesStateKey(
            resolvedRootId,
            parentId,
            getPreviewIdsOf(parentId),
        )
    }

    /**
     * Returns a state whose loaded ids are read fresh: a stored state is copied with them, else
     * one is derived from counts with no cursor. Example: DIRECT_CHILDREN with replyCount 8, 3
     * previews and 2 loaded gives remaining 3 and hasMore true.
     */
    private fun getRepliesState(parentId: Int): CommentTreeRepliesState {
        val key = makeRepliesKey(parentId)
        val existing = key?.let { repliesStates[it] }
        if (existing != null) {
            return CommentTreeRepliesState(
                existing.mode,
                existing.hasMoreReplies,
                existing.nextCursor,
                existing.remainingReplyCount,
                existing.excludedPreviewReplyIds,
                getReplyIdsOf(parentId),
            )
        }

        val mode = getRepliesMode(parentId)
        val previewCount = previewReplyIds[parentId]?.size ?: 0
        val loadedReplyIds = getReplyIdsOf(parentId)
        val loadedCount = loadedReplyIds.size
        val total = countFor(comments[parentId], mode)
        val remaining = when (mode) {
            CommentRepliesMode.DIRECT_CHILDREN -> (total - previewCount - loadedCount).coerceAtLeast(0)
            CommentRepliesMode.DESCENDANTS_FLAT -> (total - loadedCount).coerceAtLeast(0)
        }

        return CommentTreeRepliesState(
            mode,
            remaining > 0,
            null,
            remaining,
            getPreviewIdsOf(parentId),
            loadedReplyIds,
        )
    }

    /**
     * Only comment rows count; more-replies rows never match.
     */
    private fun containsCommentRow(commentId: Int): Boolean {
        return rows.any { it is CommentTreeVisibleRow.Comment && it.model.comment.id == commentId }
    }

    /**
     * Links a reply under immediateParentId; effectiveParentId is the comment whose counts change
     * and rootId the root whose state is refreshed.
     */
    private fun attachReplyToTree(
        replyId: Int,
        effectiveParentId: Int,
        rootId: Int,
        immediateParentId: Int,
        shouldIncrementCount: Boolean,
        rebuildImmediately: Boolean,
    ) {
        // An attached reply stops waiting, so resolvePendingParents cannot attach it twice.
        pendingParentIds.remove(replyId)

        // Counts rise only for new replies: descendant counts up the chain from effectiveParentId,
        // plus that parent's own reply count.
        if (shouldIncrementCount) {
            adjustDescendantCounts(
                startParentId = effectiveParentId,
                rootId = rootId,
                delta = 1,
            )
            comments[effectiveParentId]?.let { parent ->
                parent.replyCount += 1
                comments[effectiveParentId] = parent
            }
        }

        // Expanding the parent shows the reply at once rather than behind an expand row.
        expandedIds.add(immediateParentId)
        addReplyRegistration(parentId = immediateParentId, replyId = replyId)
        refreshRepliesState(immediateParentId)
        // The root's state is also refreshed since its counts or lists may differ.
        if (immediateParentId != rootId) {
            refreshRepliesState(rootId)
        }

        // Replies waiting on this one are attached with counting on; with rebuildImmediately
        // false, as from resolvePendingParents, the caller resolves and rebuilds, so the two do
        // not call each other.
        if (rebuildImmediately) {
            resolvePendingParents(shouldIncrementCount = true)
            rebuildRows()
        }
    }

    /**
     * Attaches waiting replies whose root and parent are loaded, repeating passes until one
     * attaches nothing. Each attach removes its id, so the loop ends; ids with no comment or no
     * parent are dropped, and ones whose root or parent is missing stay for a later call.
     */
    fun resolvePendingParents(shouldIncrementCount: Boolean) {
        if (pendingParentIds.isEmpty()) {
            return
        }

        var changed = true
        while (changed) {
            changed = false
            // A copy is iterated because attaching and dropping remove ids from the set during the
            // pass.
            for (replyId in pendingParentIds.toList()) {
                val reply = comments[replyId]
                if (reply == null) {
                    pendingParentIds.remove(replyId)
                    continue
                }

                val rootId = reply.parentId
                val effectiveParentId = getEffectiveParentId(reply)
                if (rootId == null || effectiveParentId == null) {
                    pendingParentIds.remove(replyId)
                    continue
                }
                if (!comments.containsKey(rootId) || !comments.containsKey(effectiveParentId)) {
                    continue
                }

                // The reply hangs under the top reply on its path or the child of the root found
                // through parentReplyId; if neither is found it keeps waiting.
                val immediateParentId = findChildOnPath(topId = replyId, rootId = rootId)
                    ?: findAncestorId(startId = replyId, ancestorId = rootId)
                    ?: continue

                attachReplyToTree(
                    replyId = replyId,
                    effectiveParentId = effectiveParentId,
                    rootId = rootId,
                    immediateParentId = immediateParentId,
                    shouldIncrementCount = shouldIncrementCount,
                    rebuildImmediately = false,
                )
                changed = true
            }
        }
    }

    /**
     * Walks up from startParentId by parentReplyId, adding delta to each descendant count clamped
     * at zero, and stops after rootId, at an unknown comment, or at a null parentReplyId. Example:
     * B's parentReplyId is A and A's is null, so -1 from B lowers B and A and leaves the root
     * unchanged.
     */
    private fun adjustDescendantCounts(startParentId: Int, rootId: Int, delta: Int) {
        var cursor: Int? = startParentId
        while (cursor != null) {
            val comment = comments[cursor] ?: return
            comment.descendantReplyCount = (comment.descendantReplyCount + delta).coerceAtLeast(0)
            comments[cursor] = comment
            if (cursor == rootId) {
                break
            }
            cursor = comment.parentReplyId
        }
    }

    /**
     * Flattens the tree: per root, the root row, each visible child with its flat descendants and
     * its more-replies row, then the root's more-replies row; a second pass joins lines between
     * adjacent rows.
     */
    fun rebuildRows() {
        val result = mutableListOf<CommentTreeVisibleRow>()

        rootIds.forEachIndexed { rootIndex, rootId ->
            val root = comments[rootId] ?: return@forEachIndexed
            // The root's more-replies row is built first because whether it exists decides if the
            // root line continues and if children draw after-preview lines.
            val rootReplyRows = buildReplyRows(
                comment = root,
                parentModel = null,
                rootId = rootId,
                forceShowAllReplies = true,
                isAfterPreview = false,
            )
            val rootExpandable = rootReplyRows.isNotEmpty()
            val visiblePreviewChildren = getVisibleChildIds(rootId)
            val rootHasNextSibling = rootIndex < rootIds.lastIndex
            val rootHasContinuation = visiblePreviewChildren.isNotEmpty() || rootExpandable
            // The root line is drawn when anything follows under this root or another root comes
            // after it.
            val shouldDrawRootLine = when {
                rootHasContinuation -> true
                rootHasNextSibling -> true
                else -> false
            }

            // Root rows have depth 0 and no anchorId, so the connector pass never changes them;
            // trailingIds [0] carries the depth-0 line down when something follows.
            val rootModel = CommentItemModel(
                comment = root,
                rootId = rootId,
                depth = 0,
                showReplyConnector = shouldDrawRootLine,
                childIds = emptyList(),
                anchorId = null,
                hasMoreReplies = false,
                showChildConnector = rootHasContinuation,
                trailingIds = if (rootHasContinuation) listOf(0) else emptyList(),
            )
            val rootRows = mutableListOf<CommentTreeVisibleRow>()
            rootRows.add(CommentTreeVisibleRow.Comment(rootModel))

            // Only the last visible child is marked as last.
            visiblePreviewChildren.forEachIndexed { childIndex, childId ->
                val child = comments[childId] ?: return@forEachIndexed

                val childModel = buildCommentRow(
                    comment = child,
                    parentModel = rootModel,
                    rootId = rootId,
                    itemDepth = 1,
                    isLastVisibleChild = childIndex == visiblePreviewChildren.lastIndex,
                    forceShowAllReplies = rootExpandable,
                )
                rootRows.add(CommentTreeVisibleRow.Comment(childModel))

                // Deeper replies of an expanded child in flat mode are listed right below it at
                // maxDepth.
                val descendantRows = if (
                    expandedIds.contains(childId) &&
                    getRepliesMode(childId) == CommentRepliesMode.DESCENDANTS_FLAT
                ) {
                    val flatDescendantIds = getVisibleChildIds(childId)
                    flatDescendantIds.mapIndexedNotNull { index, flatDescendantId ->
                        val flatComment = comments[flatDescendantId] ?: return@mapIndexedNotNull null
                        buildCommentRow(
                            comment = flatComment,
                            parentModel = childModel,
                            rootId = rootId,
                            itemDepth = maxDepth,
                            isLastVisibleChild = index == flatDescendantIds.lastIndex,
                            forceShowAllReplies = rootExpandable,
                        )
                    }
                } else {
                    emptyList()
                }

                val childReplyRows = buildReplyRows(
                    comment = child,
                    parentModel = childModel,
                    rootId = rootId,
                    forceShowAllReplies = false,
                    isAfterPreview = rootExpandable,
                )

                // Under each child: its flat descendants first, then its expand or load-more row.
                rootRows.addAll(descendantRows.map { CommentTreeVisibleRow.Comment(it) })
                rootRows.addAll(childReplyRows.map { CommentTreeVisibleRow.MoreRepliesVisibleRow(it) })
            }

            rootRows.addAll(rootReplyRows.map { CommentTreeVisibleRow.MoreRepliesVisibleRow(it) })
            result.addAll(rootRows)
        }

        // מסמנים שורה שהקו שלה ממשיך אל השורה שאחריה.
        if (result.size > 1) {
            for (index in 0 until result.lastIndex) {
                val anchorId = when (val current = result[index]) {
                    is CommentTreeVisibleRow.Comment -> current.model.anchorId
                    is CommentTreeVisibleRow.MoreRepliesVisibleRow -> current.data.anchorId
                } ?: continue
                val candidate = result[index + 1]
                val candidateAnchorId = when (candidate) {
                    is CommentTreeVisibleRow.Comment -> candidate.model.anchorId
                    is CommentTreeVisibleRow.MoreRepliesVisibleRow -> candidate.data.anchorId
                }
                val candidateChildIds = when (candidate) {
                    is CommentTreeVisibleRow.Comment -> candidate.model.childIds
                    is CommentTreeVisibleRow.MoreRepliesVisibleRow -> candidate.data.childIds
                }
                // A row keeps its line going when the next row has the same anchorId or carries it
                // in childIds. Example: two adjacent depth-1 replies both have anchorId 0, so the
                // first gets showChildConnector; a more-replies row gets attachedToLastChild
                // instead.
                val shouldContinue = candidateAnchorId == anchorId || anchorId in candidateChildIds
                if (!shouldContinue) {
                    continue
                }

                result[index] = when (val item = result[index]) {
                    is CommentTreeVisibleRow.Comment -> CommentTreeVisibleRow.Comment(
                        item.model.copy(showChildConnector = true),
                    )
                    is CommentTreeVisibleRow.MoreRepliesVisibleRow -> CommentTreeVisibleRow.MoreRepliesVisibleRow(
                        item.data.copy(attachedToLastChild = true),
                    )
                }
            }
        }

        // rows is replaced only once the whole list is built.
        rows = result
    }

    /**
     * Builds one comment row; anchorId holds the depth of its line to the parent and childIds the
     * parent line depths carried through, both computed here rather than comment ids.
     */
    private fun buildCommentRow(
        comment: CommentTreeComment,
        parentModel: CommentItemModel,
        rootId: Int,
        itemDepth: Int,
        isLastVisibleChild: Boolean,
        forceShowAllReplies: Boolean,
    ): CommentItemModel {
        // With maxDepth 2, depth 1 gives parent line depth 0 and depth 2 gives 1.
        val safeDepth = itemDepth.coerceAtMost(maxDepth)
        val parentCarryDepth = (safeDepth - 1).coerceAtLeast(0)

        // עומקי הקווים שעוברים מההורה, בלי כפילויות ובלי העומק של התגובה עצמה
        val carryDepths = distinctIdsExcept(
            ids = buildList<Int> {
                addAll(parentModel.childIds)
                // A parent with no anchorId, the root, contributes depth 0.
                add(parentModel.anchorId ?: 0)
            },
            excluded = parentCarryDepth,
        )
        val hasNoVisibleChildren = getVisibleChildIds(comment.id).isEmpty()
        // More replies can be offered only when the comment has replies and sits above maxDepth;
        // collapsed it always can, expanded only while its state has more.
        val canLoadMoreReplies = if (
            replyCountFor(comment, allDescendants = false) <= 0 || levelOf(comment.id) >= maxDepth
        ) {
            false
        } else {
            val state = getRepliesState(comment.id)
            if (expandedIds.contains(comment.id)) {
                state.hasMoreReplies
            } else {
                true
            }
        }
        // Depth of this row's own child line; at maxDepth it equals the parent line depth, so no
        // trailing line is added. Example: depth 1 with maxDepth 2 gives 1, unlike parent depth 0,
        // so trailingIds is [1] when something follows.
        val ownParentCarryDepth = ((itemDepth + 1).coerceAtMost(maxDepth) - 1).coerceAtLeast(0)
        val trailingIds = if ((hasNoVisibleChildren && !canLoadMoreReplies) || ownParentCarryDepth == parentCarryDepth) {
            emptyList()
        } else {
            listOf(ownParentCarryDepth)
        }
        // Deep rows anchor to the reply below the root on their path; depth-1 rows anchor to
        // themselves.
        val replyAnchorId = if (safeDepth > 1) {
            findAncestorId(startId = comment.id, ancestorId = rootId)
        } else {
            comment.id
        }
        // The parent line continues if the parent anchors at depth 0 with its connector on, or
        // carries depth 0.
        val parentContinues = (parentModel.anchorId == 0 && parentModel.showChildConnector) ||
            0 in parentModel.childIds
        // A row is after the preview when its parent line continues, or its anchor is a visible
        // root child that is not last, or all root replies are forced visible.
        val isAfterPreview = when {
            safeDepth > 1 && parentContinues -> true
            replyAnchorId != null -> {
                val siblings = getVisibleChildIds(rootId)
                val visibleIndex = siblings.indexOf(replyAnchorId)
                visibleIndex != -1 && (visibleIndex < siblings.lastIndex || forceShowAllReplies)
            }
            else -> false
        }

        // Deep rows that are not after the preview drop the depth-0 line because the root line
        // ends above them.
        val finalized = if (safeDepth > 1 && !isAfterPreview) {
            carryDepths.filter { it != 0 }
        } else {
            carryDepths
        }
        // A depth-1 row continues its line only after the preview; a deeper row continues unless
        // it is the last child with nothing below and nothing more to load.
        val showChildConnector = if (safeDepth == 1) {
            isAfterPreview
        } else {
            !isLastVisibleChild || !hasNoVisibleChildren || canLoadMoreReplies
        }

        return CommentItemModel(
            comment = comment,
            rootId = rootId,
            depth = safeDepth,
            showReplyConnector = true,
            childIds = finalized,
            anchorId = parentCarryDepth,
            hasMoreReplies = true,
            showChildConnector = showChildConnector,
            trailingIds = trailingIds,
        )
    }

    /**
     * Builds the expand or load-more row below a comment, or none. forceShowAllReplies marks the
     * root's own row: depth 0, anchor 0, no carried lines, its direct reply count, and no maxDepth
     * check.
     */
    private fun buildReplyRows(
        comment: CommentTreeComment,
        parentModel: CommentItemModel?,
        rootId: Int,
        forceShowAllReplies: Boolean,
        isAfterPreview: Boolean,
    ): List<CommentData> {
        val isAllRepliesView = forceShowAllReplies
        val totalReplies = replyCountFor(comment, allDescendants = isAllRepliesView)
        // Other rows count the larger of descendant and reply counts through replyCountFor, and a
        // comment at maxDepth gets no row.
        if (totalReplies <= 0 || (!isAllRepliesView && (parentModel?.depth ?: levelOf(comment.id)) >= maxDepth)) {
            return emptyList()
        }

        val state = getRepliesState(comment.id)
        val previewCount = previewReplyIds[comment.id]?.size ?: 0

        val itemDepth = if (isAllRepliesView) {
            0
        } else {
            parentModel?.depth ?: 1
        }
        // For other rows the anchor is one below min(parent depth + 1, maxDepth); parent depth 1
        // gives 1.
        val replyAnchorId = if (isAllRepliesView) {
            0
        } else {
            (((parentModel?.depth ?: 1) + 1).coerceAtMost(maxDepth) - 1).coerceAtLeast(0)
        }
        val carryDepths: List<Int> = if (isAllRepliesView) {
            emptyList()
        } else {
            val preservedCarryDepths = distinctIdsExcept(
                ids = buildList<Int> {
                    addAll(parentModel?.childIds ?: emptyList())
                    parentModel?.anchorId?.let { add(it) }
                },
                excluded = replyAnchorId,
            )
            // The depth-0 line is dropped when the comment is not a visible root child, or is the
            // last one and not after the preview.
            val siblingIds = getVisibleChildIds(rootId)
            val siblingIndex = siblingIds.indexOf(comment.id)
            if (siblingIndex == -1 || (siblingIndex >= siblingIds.lastIndex && !isAfterPreview)) {
                preservedCarryDepths.filter { it != 0 }
            } else {
                preservedCarryDepths
            }
        }

        val rows = mutableListOf<CommentData>()
        // Expanded gives a load-more row with the remaining count while the state has more;
        // collapsed gives an expand row while replies exceed previews.
        if (expandedIds.contains(comment.id)) {
            if (state.hasMoreReplies) {
                val remainingCount = state.remainingReplyCount.coerceAtLeast(0)
                rows.add(
                    CommentData(
                        action = ReplyActionType.LOAD_MORE_REPLIES,
                        rootId = rootId,
                        commentId = comment.id,
                        depth = itemDepth,
                        label = textProvider.getQuantityString(
                            R.plurals.comment_tree_view_more_replies,
                            remainingCount,
                            remainingCount,
                        ),
                        showReplyConnector = true,
                        childIds = carryDepths,
                        anchorId = replyAnchorId,
                        showChildConnector = true,
                        attachedToLastChild = false,
                    ),
                )
            }
        } else if (previewCount < totalReplies) {
            // With previews the label counts the rest, else the total. Example: 7 replies with 5
            // previews gives a label for 2.
            val remainingCount = (totalReplies - previewCount).coerceAtLeast(0)
            val label = when {
                previewCount > 0 -> textProvider.getQuantityString(
                    R.plurals.comment_tree_view_all_replies,
                    remainingCount,
                    remainingCount,
                )

                totalReplies > 0 -> textProvider.getQuantityString(
                    R.plurals.comment_tree_view_replies,
                    totalReplies,
                    totalReplies,
                )

                state.remainingReplyCount > 0 -> textProvider.getQuantityString(
                    R.plurals.comment_tree_view_replies,
                    state.remainingReplyCount,
                    state.remainingReplyCount,
                )
                else -> textProvider.getString(R.string.comment_tree_view_replies_fallback)
            }
            rows.add(
                CommentData(
                    action = ReplyActionType.EXPAND_REPLIES,
                    rootId = rootId,
                    commentId = comment.id,
                    depth = itemDepth,
                    label = label,
                    showReplyConnector = true,
                    childIds = carryDepths,
                    anchorId = replyAnchorId,
                    showChildConnector = true,
                    attachedToLastChild = false,
                ),
            )
        }
        return rows
    }

    /**
     * Collapsed parents show only previews; expanded DIRECT_CHILDREN shows loaded ids then
     * previews without repeats, DESCENDANTS_FLAT only loaded ids. Example: loaded [9, 8] and
     * previews [5, 8] give [9, 8, 5].
     */
    private fun getVisibleChildIds(parentId: Int): List<Int> {
        val previewReplyIds = previewReplyIds[parentId].orEmpty()
        val allReplyIds = getReplyIdsOf(parentId)
        val isExpanded = expandedIds.contains(parentId)
        if (!isExpanded) {
            return previewReplyIds
        }

        return when (getRepliesState(parentId).mode) {
            CommentRepliesMode.DIRECT_CHILDREN -> (allReplyIds + previewReplyIds).distinct()
            CommentRepliesMode.DESCENDANTS_FLAT -> allReplyIds
        }
    }

    /**
     * Returns a copy, so stored states and callers do not change as the live list grows.
     */
    fun getReplyIdsOf(commentId: Int): List<Int> {
        return replyIdsByParent[commentId]?.toList() ?: emptyList()
    }

    /**
     * Previews exist only for roots; a reply or an unknown id gives an empty list.
     */
    private fun getPreviewIdsOf(parentId: Int): List<Int> {
        return if (getRootId(parentId) == parentId) {
            previewReplyIds[parentId]?.toList() ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * A stored mode wins; otherwise a non-root pages flat, and a root or unknown id pages direct
     * children.
     */
    private fun getRepliesMode(parentId: Int): CommentRepliesMode {
        val key = makeRepliesKey(parentId)
        val existing = key?.let { repliesStates[it] }
        if (existing != null) {
            return existing.mode
        }

        val rootId = getRootId(parentId)
        return if (rootId != null && rootId != parentId) {
            CommentRepliesMode.DESCENDANTS_FLAT
        } else {
            CommentRepliesMode.DIRECT_CHILDREN
        }
    }

    /**
     * Null counts as 0; flat mode takes the larger of descendant and reply counts, clamped at 0.
     */
    private fun countFor(comment: CommentTreeComment?, mode: CommentRepliesMode): Int {
        val value = comment ?: return 0
        return when (mode) {
            CommentRepliesMode.DIRECT_CHILDREN -> value.replyCount.coerceAtLeast(0)
            CommentRepliesMode.DESCENDANTS_FLAT -> maxOf(value.descendantReplyCount, value.replyCount).coerceAtLeast(0)
        }
    }

    /**
     * Attaches a reply the user has just posted under anchorReplyCommentId (the reply below the root
     * on its path, or the root). With insertBeforeAnchor it goes first among that anchor's replies,
     * so the new reply shows at the top; with isCreatedByUser the reply counts up the chain. The
     * rows are rebuilt at once.
     */
    fun attachReply(
        commentId: Int,
        parentTreeId: Int,
        replyToCommentId: Int,
        anchorReplyCommentId: Int,
        insertBeforeAnchor: Boolean,
        isCreatedByUser: Boolean,
    ) {
        // Inserting first keeps the new reply on top; the registration in attachReplyToTree then
        // finds the id present and leaves it there.
        if (insertBeforeAnchor) {
            val ids = replyIdsByParent.getOrPut(anchorReplyCommentId) { mutableListOf() }
            if (commentId !in ids) {
                ids.add(0, commentId)
            }
        }
        attachReplyToTree(
            replyId = commentId,
            effectiveParentId = parentTreeId,
            rootId = replyToCommentId,
            immediateParentId = anchorReplyCommentId,
            shouldIncrementCount = isCreatedByUser,
            rebuildImmediately = true,
        )
    }

    /**
     * A root has null parentId and is its own root; a reply's root is its parentId; unknown ids
     * give null.
     */
    private fun getRootId(parentId: Int): Int? {
        val parentById = comments[parentId] ?: return null
        return parentById.parentId ?: parentById.id
    }

    /**
     * Ids of zero or below count as absent, as in the companion's effectiveParentId.
     */
    private fun getEffectiveParentId(comment: CommentTreeComment): Int? {
        return comment.parentReplyId?.takeIf { it > 0 }
            ?: comment.parentId?.takeIf { it > 0 }
    }

    /**
     * 0 for a root or unknown id, 1 for a reply directly to its root (parentReplyId null or the
     * root), else maxDepth.
     */
    private fun levelOf(commentId: Int): Int {
        val comment = comments[commentId] ?: return 0
        val rootId = comment.parentId ?: return 0
        val parentReplyId = comment.parentReplyId
        return if (parentReplyId != null && parentReplyId != rootId) {
            maxDepth
        } else {
            1
        }
    }

    /**
     * Gives rootId for the root itself or a direct reply, the child of the root on the path for
     * deeper replies, and null when the comment is unknown or under another root.
     */
    fun findChildOnPath(topId: Int, rootId: Int): Int? {
        if (topId == rootId) {
            return rootId
        }

        val top = comments[topId] ?: return null
        val parentId = top.parentId ?: return null
        if (parentId != rootId) {
            return null
        }

        val parentReplyId = top.parentReplyId
        return if (parentReplyId == null || parentReplyId == rootId) {
            rootId
        } else {
            findAncestorId(startId = top.id, ancestorId = rootId)
        }
    }

    /**
     * Walks up parentReplyId and returns the comment whose parentReplyId is ancestorId; gives
     * ancestorId when starting on it and null once the chain breaks. Example: C to B to A with A's
     * parentReplyId R gives A; if A's parentReplyId is null the result is null.
     */
    fun findAncestorId(startId: Int, ancestorId: Int): Int? {
        var current: Int? = startId
        while (current != null) {
            if (current == ancestorId) {
                return ancestorId
            }
            val comment = comments[current] ?: return null
            val parentReplyId = comment.parentReplyId ?: return null
            if (parentReplyId == ancestorId) {
                return comment.id
            }
            current = parentReplyId
        }
        return null
    }

    /**
     * Appends unless present, so repeated calls add no duplicates.
     */
    private fun addReplyRegistration(parentId: Int, replyId: Int) {
        val ids = replyIdsByParent.getOrPut(parentId) { mutableListOf() }
        if (replyId !in ids) {
            ids.add(replyId)
        }
    }

    /**
     * Drops the id as a key and from every list; states go only where it is the parent, so states
     * listing it as loaded keep their copies until refreshed.
     */
    private fun removeCommentRegistration(commentId: Int, rootId: Int) {
        comments.remove(commentId)
        previewReplyIds.remove(commentId)
        replyIdsByParent.remove(commentId)
        rootIds.remove(commentId)
        expandedIds.remove(commentId)
        pendingParentIds.remove(commentId)

        previewReplyIds.values.forEach { it.remove(commentId) }
        replyIdsByParent.values.forEach { it.remove(commentId) }
        repliesStates.keys.removeAll { it.parentCommentId == commentId }
        if (commentId == rootId) {
            previewReplyIds.remove(rootId)
            replyIdsByParent.remove(rootId)
        }
    }

    /**
     * Recomputes the state from counts, keeping the cursor only while replies remain; with no
     * replies the parent is collapsed and its state removed. Example: DIRECT_CHILDREN with
     * replyCount 6, 2 previews and 4 loaded gives remaining 0, hasMore false and no cursor.
     */
    private fun refreshRepliesState(parentId: Int) {
        val mode = getRepliesMode(parentId)
        val loadedReplyIds = getReplyIdsOf(parentId)
        val loadedCount = loadedReplyIds.size
        val totalReplies = countFor(comments[parentId], mode)
        val remainingCount = when (mode) {
            CommentRepliesMode.DIRECT_CHILDREN -> (totalReplies - (previewReplyIds[parentId]?.size ?: 0) - loadedCount).coerceAtLeast(0)
            CommentRepliesMode.DESCENDANTS_FLAT -> (totalReplies - loadedCount).coerceAtLeast(0)
        }
        val stateKey = makeRepliesKey(parentId) ?: return
        if (totalReplies <= 0) {
            expandedIds.remove(parentId)
            repliesStates.remove(stateKey)
            return
        }
        val existing = repliesStates[stateKey]
        repliesStates[stateKey] = CommentTreeRepliesState(
            mode,
            remainingCount > 0,
            if (remainingCount > 0) existing?.nextCursor else null,
            remainingCount,
            getPreviewIdsOf(parentId),
            loadedReplyIds,
        )
    }

    companion object {
        /** The id of no comment: ids of zero or below count as absent. */
        const val EMPTY_ID = 0

        /**
         * The comment a reply hangs from: its parentReplyId, else its parentId; ids of zero or below
         * count as absent, so a root gives null.
         */
        fun effectiveParentId(comment: CommentTreeComment): Int? =
            comment.parentReplyId?.takeIf { it > 0 }
                ?: comment.parentId?.takeIf { it > 0 }

        /**
         * Without allDescendants it takes the larger of descendant and reply counts, with it only
         * replyCount, each clamped at zero; buildReplyRows passes true only for the root's row.
         */
        fun replyCountFor(comment: CommentTreeComment, allDescendants: Boolean): Int {
            return if (!allDescendants) {
                maxOf(
                    comment.descendantReplyCount.coerceAtLeast(0),
                    comment.replyCount

                ).coerceAtLeast(0)
            } else {
                comment.replyCount.coerceAtLeast(0)
            }
        }

        /**
         * Keeps first occurrences in order and skips the excluded value; [1, 0, 1, 2] excluding 1
         * gives [0, 2].
         */
        private fun distinctIdsExcept(
            ids: List<Int>,
            excluded: Int,
        ): List<Int> {
            val result = mutableListOf<Int>()
            ids.forEach { id ->
                if (id != excluded && id !in result) {
                    result.add(id)
                }
            }
            return result.toList()
        }
    }
}
