package com.fenmevik.karaoke.data.model.commenttree

import vk.c_2

/**
 * Both fields are non-null here, unlike the nullable results wrapping this payload.
 */
data class CommentTreeCreatePayload(
    @c_2("comment")
    var comment: CommentTreeComment,
    @c_2("thread_meta")
    var threadMeta: CommentTreeThreadMeta
)
