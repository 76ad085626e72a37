package com.fenmevik.karaoke.data.remote.response

import com.google.gson.annotations.SerializedName

/** The envelope fields every API answer carries next to its payload. */
open class BaseResponse(
    @SerializedName("status") var status: Int? = null,
    @SerializedName("success") var success: Boolean? = null
)
