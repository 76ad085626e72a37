package event

import com.fenmevik.karaoke.data.model.Conversation

/** A conversation changed; with removed set the list takes it out of its place and puts it on top. */
class UpdateConversationEvent(val conversation: Conversation, val removed: Boolean = true)
