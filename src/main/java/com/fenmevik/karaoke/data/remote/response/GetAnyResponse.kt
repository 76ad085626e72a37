package com.fenmevik.karaoke.data.remote.response

import com.google.gson.annotations.SerializedName

/** An API answer whose payload has no fixed shape (Gson maps, lists or primitives). */
class GetAnyResponse(
    @SerializedName(value = "results", alternate = ["data"]) var results: Any? = null,
    @SerializedName("message") var message: String? = null
) : BaseResponse()
