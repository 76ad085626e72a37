package app.audio3

/** Work held by the processing screen until its preview sources are restored; run at most once. */
typealias MusicCacheStore = () -> Unit
