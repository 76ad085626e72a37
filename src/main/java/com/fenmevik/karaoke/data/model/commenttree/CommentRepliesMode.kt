/*
 * Lists the two reply modes, each read from and written as its snake_case JSON string.
 */
package com.fenmevik.karaoke.data.model.commenttree

import com.google.gson.annotations.SerializedName

enum class CommentRepliesMode {
    @SerializedName("direct_children") DIRECT_CHILDREN,
    @SerializedName("descendants_flat") DESCENDANTS_FLAT
}
