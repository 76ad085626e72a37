package app.events

/** Posted on EventBus after a draft was saved; the profile reloads its pages on it. */
class DraftSavedEvent
