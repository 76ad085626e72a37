package com.fenmevik.karaoke.data.model

import com.google.gson.annotations.SerializedName

/** A section of the explore tab: its title, content [type] and how it is laid out ([layout_type]). */
data class Explore(
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("layout_type") val layout_type: Int = 0,
    /** The section's id; the explore list tells sections apart by it (ChatDiffCallback kind 22). */
    @SerializedName("id") val id: Int = 0,
)
