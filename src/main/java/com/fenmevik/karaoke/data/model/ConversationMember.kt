package com.fenmevik.karaoke.data.model

import com.google.gson.annotations.SerializedName

/** One member of a conversation; role 1 is an admin. */
data class ConversationMember(
    var id: Int,
    @SerializedName("conversation_id")
    var conversationId: Int,
    var user: User,
    var role: Int = 0
)
