/*
 * Wraps a deletion result and an optional server message, adding them to what BaseResponse already
 * carries.
 */
package com.fenmevik.karaoke.data.model.commenttree

import com.fenmevik.karaoke.data.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so callers must handle a missing data object or message.
 */
class CommentTreeDeleteResponse(
    @SerializedName("data") var results: CommentTreeDeletePayload? = null,
    @SerializedName("message") var message: String? = null
) : BaseResponse()
