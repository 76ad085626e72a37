package events

import com.fenmevik.karaoke.data.model.Song

/** Posted by the room music player when [song], at [position] of its list, starts playing. */
class SongPlayedEvent(val song: Song, val position: Int)
