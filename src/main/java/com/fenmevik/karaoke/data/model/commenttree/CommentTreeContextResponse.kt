package com.fenmevik.karaoke.data.model.commenttree

import com.fenmevik.karaoke.data.remote.response.BaseResponse
import vk.c_2

/**
 * The payload is read from the data key; results may be null.
 */
class CommentTreeContextResponse(
    @c_2("data")
    var results: CommentTreeContextPayload? = null
) : BaseResponse()
