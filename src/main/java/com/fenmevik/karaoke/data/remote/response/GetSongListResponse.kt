package com.fenmevik.karaoke.data.remote.response

import com.fenmevik.karaoke.data.model.Song
import com.google.gson.annotations.SerializedName

/** A page of songs. */
class GetSongListResponse(
    @SerializedName(value = "results", alternate = ["data"]) var results: List<Song>? = null,
    @SerializedName("message") var message: String? = null
) : BaseResponse()
