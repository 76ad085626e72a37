package event

import com.fenmevik.karaoke.data.model.Message

/** A message was sent or received for the open conversation. */
class NewMessageEvent(val message: Message)
