package com.fenmevik.karaoke.data.remote.response

import com.google.gson.annotations.SerializedName

/** The answer to a daily-task reward collection: what was granted (status 201 when collected). */
class GetCollectedRewardResponse(
    @SerializedName("coins") var coins: Int = 0,
    @SerializedName("exps") var exps: Int = 0,
    @SerializedName("diamonds") var diamonds: Int = 0,
    @SerializedName("message") var message: String? = null
) : BaseResponse()
