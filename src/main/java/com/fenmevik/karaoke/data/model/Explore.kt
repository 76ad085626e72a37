package com.fenmevik.karaoke.data.model

import com.google.gson.annotations.SerializedName

/** A section of the explore tab: its title, content [type] and how it is laid out ([layout_type]). */
data class Explore(
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("layout_type") val layout_type: Int = 0,
)
