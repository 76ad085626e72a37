/*
 * Drives one SeekSession through begin, complete, cancel, isActive and runSeek. begin returns a
 * seek id, or null while another seek is still open, and the next id after a completed seek is one
 * higher. The tests check that a stale id, from a seek that was completed, cancelled or replaced,
 * neither ends the current seek nor runs its work.
 */
package app.sing

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Seek planning on the singing screens: one seek at a time, and late work of a replaced seek does nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeekSessionTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts from an empty
     * session; the trailing lambda passed to it does nothing here.
     */
    private val session = SeekSession("test") { }

    @Test
    fun secondSeekWaitsUntilTheFirstEnds() {
        val first = session.begin("drag")!!
        // A second begin while the first seek is open gets null rather than a new id.
        assertNull(session.begin("drag again"))
        session.complete(first, "done")
        assertEquals(first + 1, session.begin("next"))
    }

    @Test
    fun lateCompletionOfAReplacedSeekKeepsTheNewOne() {
        val old = session.begin("first")!!
        session.cancel("user tapped again")
        val current = session.begin("second")!!
        // Completing with the old id after a cancel and a new begin must leave the new seek
        // active.
        session.complete(old, "late ffmpeg callback")
        assertTrue(session.isActive(current))
        assertFalse(session.isActive(old))
    }

    @Test
    fun cancelledSeekNeverRunsItsWork() = runBlocking {
        val sid = session.begin("seek")!!
        session.cancel("destroy")
        var ran = false
        // runSeek with a cancelled id returns null and never invokes the block.
        assertNull(session.runSeek(sid, "merge") { ran = true })
        assertFalse(ran)
    }

    @Test
    fun seekWorkEndsTheSessionEvenWhenItFails() = runBlocking {
        val sid = session.begin("seek")!!
        // On success runSeek returns the block's own result, 3 here.
        assertEquals(3, session.runSeek(sid, "merge") { 3 })
        val next = session.begin("seek")!!
        // runCatching swallows the block's error, so the test can go on to check that the failing
        // seek still ended.
        runCatching { session.runSeek(next, "merge") { error("ffmpeg failed") } }
        assertFalse(session.isActive(next))
    }
}
