/*
 * Pairs one page of thread items with the paging metadata needed to ask for the next page.
 */
package com.fenmevik.karaoke.data.model.commenttree

import com.fenmevik.karaoke.data.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Either field may be null, so callers must treat an absent list or meta as a possible case.
 */
class CommentTreeListResponse(
    @SerializedName("data") var results: ArrayList<CommentTreeThreadItem>? = null,
    @SerializedName("meta") var meta: CommentTreeListMeta? = null
) : BaseResponse()
