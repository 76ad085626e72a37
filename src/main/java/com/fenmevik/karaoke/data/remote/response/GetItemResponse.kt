package com.fenmevik.karaoke.data.remote.response

import com.google.gson.annotations.SerializedName

/** An API answer whose payload is one object. */
class GetItemResponse<T>(
    @SerializedName(value = "results", alternate = ["data"]) var results: T? = null,
    @SerializedName("message") var message: String? = null
) : BaseResponse()
