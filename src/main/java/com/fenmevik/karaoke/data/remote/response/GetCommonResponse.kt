package com.fenmevik.karaoke.data.remote.response

import com.google.gson.annotations.SerializedName

/** An API answer that carries only a message. */
class GetCommonResponse(
    @SerializedName("message") var message: String? = null
) : BaseResponse()
