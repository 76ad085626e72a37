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
{
    /** The member who added this one to the conversation, if the server names one. */
    var adder: User? = null
}
