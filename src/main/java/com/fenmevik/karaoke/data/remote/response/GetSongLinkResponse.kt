package com.fenmevik.karaoke.data.remote.response

import com.google.gson.annotations.SerializedName

/** The playable link of a song (status 200 when one was found). */
class GetSongLinkResponse(
    @SerializedName("link") var link: String? = null,
    @SerializedName("message") var message: String? = null
) : BaseResponse()
