package com.fenmevik.karaoke.data.model.commenttree

import com.fenmevik.karaoke.data.remote.response.BaseResponse
import vk.c_2

/**
 * Both fields default to null, so callers must handle a missing payload.
 */
class CommentTreeDeleteResponse(
    @c_2("data") var results: CommentTreeDeletePayload? = null,
    @c_2("message") var message: String? = null
) : BaseResponse()
