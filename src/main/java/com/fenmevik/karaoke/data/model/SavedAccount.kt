package com.fenmevik.karaoke.data.model

import vk.c_2

/**
 * Being a data class, its toString() prints accessToken along with every other field.
 */
data class SavedAccount(
    @c_2("user_id") val userId: Int,
    @c_2("full_name") val fullName: String,
    val avatar: String?,
    val email: String?,
    @c_2("login_method") val loginMethod: Int,
    @c_2("access_token") val accessToken: String,
    @c_2("last_active_at") val lastActiveAt: Long
)
