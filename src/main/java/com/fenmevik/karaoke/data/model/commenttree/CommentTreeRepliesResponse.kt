package com.fenmevik.karaoke.data.model.commenttree

import com.fenmevik.karaoke.data.remote.response.BaseResponse
import vk.c_2
import java.util.ArrayList

/**
 * results and meta default to null, though meta's own identifiers are required.
 */
class CommentTreeRepliesResponse(
    @c_2("data") var results: ArrayList<CommentTreeComment>? = null,
    @c_2("meta") var meta: CommentTreeRepliesMeta? = null
) : BaseResponse()
