package com.fenmevik.karaoke.data.model

import com.google.gson.annotations.SerializedName

/** A gift of the gift shop: its price ([amount], in diamonds for type 1, else coins), picture and animation. */
data class Gift(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("animation") val animation: String? = null,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("amount") val amount: Int = 0,
)
