package com.fenmevik.karaoke.data.model.commenttree

import com.fenmevik.karaoke.data.remote.response.BaseResponse
import vk.c_2
import java.util.ArrayList

/**
 * results and meta both default to null; check each before paging.
 */
class CommentTreeListResponse(
    @c_2("data") var results: ArrayList<CommentTreeThreadItem>? = null,
    @c_2("meta") var meta: CommentTreeListMeta? = null
) : BaseResponse()
