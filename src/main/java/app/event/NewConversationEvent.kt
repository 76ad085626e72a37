package app.event

/** A conversation was created or joined; the conversation list reloads. */
class NewConversationEvent(val conversationId: Int)
