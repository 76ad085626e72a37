package app.player

/** Hears a player's failure: MediaPlayer's what and extra codes (-1, -1 when the setup itself threw). */
fun interface ErrorReporter {
    fun report(what: Int, extra: Int)
}
