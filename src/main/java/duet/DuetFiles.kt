package duet

import audio2.AudioFormat2
import java.io.File

/** Where a duet's partner audio is kept for a session: beside the song audio, named after the session file. */
object DuetFiles {
    fun duetAudioFile(dir: String, fileBaseName: String): File = File(dir, "$fileBaseName-duet${AudioFormat2.M4A.extension}")
}
