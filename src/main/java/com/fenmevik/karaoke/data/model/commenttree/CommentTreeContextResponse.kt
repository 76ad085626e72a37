/*
 * Wraps the context payload from the data key on top of BaseResponse, and results may be null.
 */
package com.fenmevik.karaoke.data.model.commenttree

import com.fenmevik.karaoke.data.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class CommentTreeContextResponse(
    @SerializedName("data")
    var results: CommentTreeContextPayload? = null
) : BaseResponse()
