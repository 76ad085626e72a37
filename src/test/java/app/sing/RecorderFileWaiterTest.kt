/*
 * Checks RecorderFileWaiter against stop events posted through
 * SingNativeUtils.onNativeRecorderStopped, after each take's file is written into a temporary
 * folder. Each test uses its own take id, 21 to 24, so the event a test posts is the only one for
 * its id. The waits use short attempt counts and intervals, so the failing cases return false
 * quickly instead of polling for long.
 */
package app.sing

import android.app.Application
import com.fenmevik.karaoke.utils.SingNativeUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Waiting for a stopped take's file before it is used: its stop event, the event's path, and a settled non-empty file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecorderFileWaiterTest {
    @get:Rule val dir = TemporaryFolder()

    /**
     * Writes a file of that many zero bytes; passing 0 leaves an empty file, which the wait must
     * reject.
     */
    private fun take(name: String, bytes: Int) = File(dir.root, name).apply { writeBytes(ByteArray(bytes)) }

    /**
     * runBlocking lets the suspending wait run inside a plain test. Both lambdas are trivial (a
     * check that always holds and a no-op), and the counts are small: 4 attempts at 20 ms, and 6
     * stability checks 20 ms apart.
     */
    private fun waitFor(file: File, takeId: Long) = runBlocking {
        RecorderFileWaiter.waitForRecorderFile("test", "stop", file, takeId, { true }, { },
            attempts = 4, pollMs = 20L, stableChecks = 6, stableIntervalMs = 20L)
    }

    @Test
    fun stoppedTakeWithASettledFileIsReady() {
        val file = take("take-21.wav", 64)
        SingNativeUtils.onNativeRecorderStopped(21L, 1L, file.path)
        assertTrue(waitFor(file, 21L))
    }

    @Test
    fun stopEventReportedWithoutTheWavExtensionStillMatches() {
        val file = take("take-22.wav", 64)
        // The event reports the path without .wav, yet the wait for take-22.wav must still
        // succeed.
        SingNativeUtils.onNativeRecorderStopped(22L, 1L, File(dir.root, "take-22").path)
        assertTrue(waitFor(file, 22L))
    }

    @Test
    fun stopEventOfTheTakeForAnotherFileFailsTheWait() {
        val file = take("take-23.wav", 64)
        // The take id matches but the reported path names a different file, so the wait returns
        // false.
        SingNativeUtils.onNativeRecorderStopped(23L, 1L, File(dir.root, "other.wav").path)
        assertFalse(waitFor(file, 23L))
    }

    @Test
    fun emptyTakeFileIsNeverReady() {
        val file = take("take-24.wav", 0)
        SingNativeUtils.onNativeRecorderStopped(24L, 1L, file.path)
        assertFalse(waitFor(file, 24L))
    }
}
