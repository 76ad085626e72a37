/*
 * Wraps one comment under the JSON key comment, left null when that key is absent.
 */
package com.fenmevik.karaoke.data.model.commenttree

import com.google.gson.annotations.SerializedName

data class CommentSocketEnvelope(
    @SerializedName("comment") val comment: CommentTreeComment? = null
)
