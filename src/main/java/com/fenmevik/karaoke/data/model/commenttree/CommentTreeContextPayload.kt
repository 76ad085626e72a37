package com.fenmevik.karaoke.data.model.commenttree

import vk.c_2

/**
 * Callers must check meta for null; ancestors and replies start empty unless supplied.
 */
data class CommentTreeContextPayload(
    @c_2("focus_comment_id")
    var focusCommentId: Int,
    @c_2("root_comment")
    var rootComment: CommentTreeComment,
    @c_2("ancestors")
    var ancestors: ArrayList<CommentTreeComment> = arrayListOf(),
    @c_2("replies")
    var replies: ArrayList<CommentTreeComment> = arrayListOf(),
    @c_2("meta")
    var meta: CommentTreeContextMeta? = null
)
