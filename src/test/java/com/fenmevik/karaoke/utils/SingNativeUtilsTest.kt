/*
 * Drives SingNativeUtils through one recording take under Robolectric. A helper writes a silent
 * WAV as the music track. The test starts audio with take id 7, lets it record for about 400 ms
 * and stops it. It then waits for that take's recorder output and measures the written file from
 * its WAV header. The same test checks that a later wait for take 7 still returns the event and
 * that take 8 gets null. A second test checks that a start whose music file is missing returns
 * false.
 */
package com.fenmevik.karaoke.utils

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A recording take through the native engine stand-in: start, stop, the WAV it writes and the waiter for that take. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingNativeUtilsTest {
    /**
     * Each test gets a fresh directory that is deleted afterwards, so take files from one test
     * never reach the next.
     */
    @get:Rule val dir = TemporaryFolder()

    /**
     * Writes the 44-byte PCM header for mono 16-bit audio, so the byte rate is rate*2 and the
     * block align is 2, followed by samples*2 zero bytes. For 2.0 s at 48000 Hz that is 96000
     * samples, a 192000-byte data chunk and a RIFF size of 192036.
     */
    private fun wav(file: File, seconds: Double, rate: Int = 48000): File {
        val samples = (seconds * rate).toInt()
        val b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(rate).putInt(rate * 2).putShort(2).putShort(16).put("data".toByteArray()).putInt(samples * 2)
        file.writeBytes(b.array())
        return file
    }

    /**
     * Duration is the data-chunk size at offset 40 divided by the byte rate at offset 28. For
     * example, 48000 bytes at 96000 bytes per second gives 0.5 s. This holds only for the 44-byte
     * layout, with the data chunk right after fmt.
     */
    private fun wavSeconds(file: File): Double = RandomAccessFile(file, "r").use { f ->
        val h = ByteArray(44).also { f.readFully(it) }
        val b = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN)
        b.getInt(40).toDouble() / b.getInt(28)
    }

    @Test
    fun takeWritesWavOfRecordedLengthAndCompletesItsWaiter() = runBlocking {
        val music = wav(dir.newFile("music.wav"), 2.0)
        val dest = File(dir.root, "take-7.wav")
        // The last argument, 7, is the take id that awaitRecorderOutput matches below. The call
        // returns true here because music.wav exists.
        assertTrue(SingNativeUtils.startAudio(48000, 256, File(dir.root, "take-7-tmp.wav").path, dest.path, music.path, false, 7L))
        // This sleep sets the expected take length. The check below allows 0.3 to 0.6 s to absorb
        // scheduling slack around it.
        Thread.sleep(400)
        SingNativeUtils.stopAudio()

        // Waits for take 7's event, bounded by 5000. A null result fails the next assertion.
        val event = SingNativeUtils.awaitRecorderOutput(7L, dest.path, 5000)
        assertNotNull(event)
        assertEquals(7L, event!!.takeId)
        val seconds = wavSeconds(File(event.outputPath))
        assertTrue("recorded $seconds s", seconds in 0.3..0.6)
        // A late waiter for the same take still finds the event; another take does not.
        assertEquals(event, SingNativeUtils.awaitRecorderOutput(7L, File(dir.root, "take-7").path, 100))
        assertNull(SingNativeUtils.awaitRecorderOutput(8L, dest.path, 100))
    }

    @Test
    fun missingMusicFileFailsTheStart() {
        assertFalse(SingNativeUtils.startAudio(48000, 256, File(dir.root, "t.wav").path, File(dir.root, "d.wav").path,
            File(dir.root, "absent.wav").path, false, 9L))
    }
}
