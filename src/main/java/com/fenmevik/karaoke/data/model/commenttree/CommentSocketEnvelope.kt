package com.fenmevik.karaoke.data.model.commenttree

import vk.c_2

/**
 * comment defaults to null, so readers must handle an envelope without one.
 */
data class CommentSocketEnvelope(
    @c_2("comment") val comment: CommentTreeComment? = null
)
