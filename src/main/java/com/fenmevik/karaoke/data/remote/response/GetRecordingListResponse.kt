package com.fenmevik.karaoke.data.remote.response

import com.fenmevik.karaoke.data.model.Recording
import com.google.gson.annotations.SerializedName

/** A page of recordings. */
class GetRecordingListResponse(
    @SerializedName(value = "results", alternate = ["data"]) var results: List<Recording>? = null,
    @SerializedName("message") var message: String? = null
) : BaseResponse()
