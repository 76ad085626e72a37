package com.fenmevik.karaoke.data.model

import com.google.gson.annotations.SerializedName

/** A picture in the user's image gallery. */
data class Image(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("image") val image: String? = null,
)
