package com.fenmevik.karaoke.data.remote.response

import com.google.gson.annotations.SerializedName

/** An API answer whose payload is a list. */
class GetListResponse<T>(
    @SerializedName(value = "results", alternate = ["data"]) var results: List<T>? = null,
    @SerializedName("message") var message: String? = null
) : BaseResponse()
