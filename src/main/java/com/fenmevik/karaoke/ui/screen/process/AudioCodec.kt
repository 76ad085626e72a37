package com.fenmevik.karaoke.ui.screen.process

/** Audio codecs an export can be encoded with; [rawValue] is the settings value. */
enum class AudioCodec(val rawValue: String, val extension: String) {
    M4A("m4a", ".m4a"),
    MP3("mp3", ".mp3")
}
