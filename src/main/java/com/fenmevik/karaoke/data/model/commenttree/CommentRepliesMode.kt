package com.fenmevik.karaoke.data.model.commenttree

import vk.c_2

/**
 * Two modes only; any switch over this enum must cover both.
 */
enum class CommentRepliesMode {
    @c_2("direct_children") DIRECT_CHILDREN,
    @c_2("descendants_flat") DESCENDANTS_FLAT
}
