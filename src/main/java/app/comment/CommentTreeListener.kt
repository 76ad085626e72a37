package app.comment

/**
 * Host of a CommentTreeFragment (the playing screen): told when the number of comments changes.
 */
interface CommentTreeListener {
    fun onCommentCountChanged(count: Int)
}
