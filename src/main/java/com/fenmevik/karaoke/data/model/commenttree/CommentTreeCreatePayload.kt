/*
 * Pairs a CommentTreeComment with a CommentTreeThreadMeta, read from the comment and thread_meta
 * JSON keys.
 */
package com.fenmevik.karaoke.data.model.commenttree

import com.google.gson.annotations.SerializedName

data class CommentTreeCreatePayload(
    @SerializedName("comment")
    var comment: CommentTreeComment,
    @SerializedName("thread_meta")
    var threadMeta: CommentTreeThreadMeta
)
