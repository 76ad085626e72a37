/*
 * Holds a stored login, including its access token and last-active timestamp; Gson maps the
 * snake_case JSON keys onto these properties through SerializedName.
 */
package com.fenmevik.karaoke.data.model

import com.google.gson.annotations.SerializedName

data class SavedAccount(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("full_name") val fullName: String,
    val avatar: String?,
    val email: String?,
    @SerializedName("login_method") val loginMethod: Int,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("last_active_at") val lastActiveAt: Long
)
