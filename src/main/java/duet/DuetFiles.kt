package duet

import app.duet.AudioFilesKt
import java.io.File

/** Where a duet's partner audio is kept for a session: beside the song audio, under the session's base name, as the join downloads it. */
object DuetFiles {
    fun duetAudioFile(dir: String, fileBaseName: String): File = AudioFilesKt.newestFile(dir, fileBaseName)
}
