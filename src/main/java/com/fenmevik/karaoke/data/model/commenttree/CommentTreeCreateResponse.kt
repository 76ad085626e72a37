/*
 * Wraps a create reply on BaseResponse, holding the payload from the data key plus a message
 * string, and either may be null.
 */
package com.fenmevik.karaoke.data.model.commenttree

import com.fenmevik.karaoke.data.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class CommentTreeCreateResponse(
    @SerializedName("data")
    var results: CommentTreeCreatePayload? = null,
    @SerializedName("message")
    var message: String? = null
) : BaseResponse()
