package com.fenmevik.karaoke.data.model.commenttree

import com.fenmevik.karaoke.data.remote.response.BaseResponse
import vk.c_2

/**
 * results and message use separate keys, and either may be null.
 */
class CommentTreeCreateResponse(
    @c_2("data")
    var results: CommentTreeCreatePayload? = null,
    @c_2("message")
    var message: String? = null
) : BaseResponse()
