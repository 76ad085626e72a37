package com.fenmevik.karaoke.ui.screen.process

import android.app.Application
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The export mixer of the native engine stand-in, through ProcessActivity's own entry points as the export uses them:
 * the volume panel's setValues while the preview runs, then mixAudio (nativeMixExportCoroutine's call of onMixer).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProcessMixerTest {
    @get:Rule val dir = TemporaryFolder()

    /** A 16-bit mono PCM WAV at 8000 Hz holding the given samples. */
    private fun wav(name: String, samples: IntArray): File {
        val b = ByteBuffer.allocate(44 + samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + samples.size * 2).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1)
            .putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(samples.size * 2)
        samples.forEach { b.putShort(it.toShort()) }
        return dir.newFile(name).also { it.writeBytes(b.array()) }
    }

    /** Channels, rate and samples of a 16-bit PCM WAV (chunks walked up to "data"). */
    private fun readWav(file: File): Triple<Int, Int, IntArray> {
        val bytes = file.readBytes(); val b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        var p = 12; var ch = 0; var rate = 0
        while (true) {
            val id = String(bytes, p, 4); val size = b.getInt(p + 4)
            if (id == "fmt ") { ch = b.getShort(p + 10).toInt(); rate = b.getInt(p + 12) }
            if (id == "data") return Triple(ch, rate, IntArray(size / 2) { b.getShort(p + 8 + 2 * it).toInt() })
            p += 8 + size
        }
    }

    /** The screen as the draft list starts it, with its preview session running (the volume panel then reaches the engine). */
    private fun screen(): ProcessActivity =
        Robolectric.buildActivity(ProcessActivity::class.java).get().also { it.audioProcessing = true }

    @Test
    fun mixOfTwoWavsTakesTheVolumesAndTheOffset() {
        val music = wav("music.wav", IntArray(600) { 1000 })
        val voice = wav("voice.wav", IntArray(1200) { 10 * it })
        val out = File(dir.root, "mixed.wav")
        val activity = screen()
        activity.setValues(50, 150) // music 50 %, voice 150 %
        assertTrue(activity.mixAudio(music.path, voice.path, out.path, 0, 50)) // voice 50 ms (400 samples) ahead

        val (ch, rate, s) = readWav(out)
        assertEquals(1, ch)
        assertEquals(8000, rate)
        // out[i] = music[i] * 0.5 + voice[i + 400] * 1.5, over the voice's length less the offset
        assertArrayEquals(IntArray(800) { (if (it < 600) 500 else 0) + 15 * (it + 400) }, s)
    }

    @Test
    fun missingInputFileReportsFailureAndWritesNothing() {
        val music = wav("music.wav", IntArray(600) { 1000 })
        val out = File(dir.root, "mixed.wav")
        val activity = screen()
        activity.setValues(100, 100)
        assertFalse(activity.mixAudio(music.path, File(dir.root, "absent-voice.wav").path, out.path, 0, 0))
        assertFalse(activity.mixAudioWithTone(File(dir.root, "absent-music.wav").path, music.path, out.path, 0, 2, 0))
        assertFalse("no mixed file is left behind", out.exists())
    }
}
