package com.fenmevik.karaoke.data.remote.response

import com.google.gson.annotations.SerializedName

/** The answer to a diamond purchase exchange: the diamonds credited. */
class GetExchangeDiamondsResponse(
    @SerializedName("amount") var amount: Int? = null,
    @SerializedName("message") var message: String? = null
) : BaseResponse()
