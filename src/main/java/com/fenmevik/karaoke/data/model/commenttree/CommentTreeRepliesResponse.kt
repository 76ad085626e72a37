/*
 * Pairs one page of reply comments with metadata placing them in their thread and its paging.
 */
package com.fenmevik.karaoke.data.model.commenttree

import com.fenmevik.karaoke.data.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Either results or meta may be null, so callers must handle both being absent.
 */
class CommentTreeRepliesResponse(
    @SerializedName("data") var results: ArrayList<CommentTreeComment>? = null,
    @SerializedName("meta") var meta: CommentTreeRepliesMeta? = null
) : BaseResponse()
