/*
 * Checks song audio normalisation in three ways. AudioNormalizer.buildProfiles is asked which
 * FFmpeg passes it plans for each source extension. AudioSourceRestorer.normalizeAudio is then run
 * for real, once on a WAV tone written into the rule's temporary folder and once on a missing
 * file, so no asset is needed.
 */
package app.audio3

import android.app.Application
import app.normalize.AudioNormalizer
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.PI
import kotlin.math.sin

/** Song audio normalisation before the mix: the planned FFmpeg passes, their order, and failure on a missing source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioSourceRestorerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /** Half a second of a 440 Hz tone, 16-bit mono PCM. */
    private fun writeWav(file: File, rate: Int = 44100) {
        // At 44100 Hz this gives 22050 samples, so the data chunk is 44100 bytes and the RIFF size
        // is 36 + 44100.
        val samples = rate / 2
        // DataOutputStream writes big-endian, so le32 and le16 reverse the bytes to give the
        // little-endian fields WAV needs.
        DataOutputStream(FileOutputStream(file)).use { out ->
            fun le32(v: Int) = out.writeInt(Integer.reverseBytes(v))
            fun le16(v: Int) = out.writeShort(java.lang.Short.reverseBytes(v.toShort()).toInt())
            out.writeBytes("RIFF"); le32(36 + samples * 2); out.writeBytes("WAVEfmt ")
            // The fmt chunk holds 16 bytes: PCM (1), mono, the rate, a byte rate of rate*2 and a
            // block align of 2 for one 16-bit channel, and 16 bits per sample.
            le32(16); le16(1); le16(1); le32(rate); le32(rate * 2); le16(2); le16(16)
            out.writeBytes("data"); le32(samples * 2)
            for (i in 0 until samples) le16((8000 * sin(2 * PI * 440 * i / rate)).toInt())
        }
    }

    @Test
    fun m4aSourcesAreCopiedBeforeTheReencodeOthersOnlyReencode() {
        // The extension is accepted with or without its dot: "m4a" and ".aac" both plan a copy
        // pass before the AAC re-encode, while ".wav" gets the re-encode alone.
        assertEquals(listOf("copy", "aac"), AudioNormalizer.buildProfiles("a.m4a", "b.m4a", "m4a").map { it.mode })
        assertEquals(listOf("copy", "aac"), AudioNormalizer.buildProfiles("a.aac", "b.m4a", ".aac").map { it.mode })
        assertEquals(listOf("aac"), AudioNormalizer.buildProfiles("a.wav", "b.m4a", ".wav").map { it.mode })
        assertEquals(null, AudioNormalizer.resolveSourceExtension("ogg"))
        assertTrue(AudioNormalizer.buildProfiles("a.wav", "b.m4a", "wav")[0].command.contains("-c:a aac -b:a 192k -ar 44100 -ac 2"))
    }

    @Test
    fun wavSourceBecomesANonEmptyM4a() = runBlocking {
        val source = tmp.newFile("song.wav").also { writeWav(it) }
        val target = File(tmp.root, "song.m4a")
        val log = ArrayList<String>()
        assertTrue(AudioSourceRestorer.normalizeAudio({ log.add(it) }, source, target, ".wav"))
        assertTrue(target.length() > 0L)
        assertTrue(log.any { it.contains("normalize mode=aac") })
    }

    @Test
    fun missingSourceFailsAndLeavesNoTarget() = runBlocking {
        val target = File(tmp.root, "out.m4a")
        assertFalse(AudioSourceRestorer.normalizeAudio({}, File(tmp.root, "none.wav"), target, ".wav"))
        // This passes when the target is either absent or empty.
        assertFalse(target.exists() && target.length() > 0L)
    }
}
