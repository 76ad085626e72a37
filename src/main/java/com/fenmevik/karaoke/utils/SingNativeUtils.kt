/*
 * Bridges Kotlin to a native audio engine that plays music, records voice and applies effects. It
 * also lets a coroutine wait for a given recording take's output file. The native side reports
 * each closed recording through onNativeRecorderStopped, which stores the event and wakes matching
 * waiters. awaitRecorderOutput first searches the stored events and then registers a waiter, so an
 * event that arrives before the wait still counts. Both lists are guarded by one lock.
 */
package com.fenmevik.karaoke.utils

import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import java.util.ArrayDeque

object SingNativeUtils {
    data class RecorderStoppedEvent(
        val takeId: Long,
        val closeSerial: Long,
        val outputPath: String,
        val receivedAtMs: Long = System.currentTimeMillis()
    )

    data class RecorderStoppedWaiter(
        val takeId: Long,
        val expectedOutputPath: String,
        val deferred: CompletableDeferred<RecorderStoppedEvent>
    )

    /**
     * Within this object, recentEvents and waiters are read and changed only inside
     * synchronized(lock).
     */
    internal val lock = Any()
    /**
     * This keeps the 32 newest stop events, oldest first, so a late waiter can still match an
     * event.
     */
    internal val recentEvents = ArrayDeque<RecorderStoppedEvent>()
    private val waiters = ArrayList<RecorderStoppedWaiter>()

    /**
     * absolutePath resolves a relative path against the working directory but leaves ".." and
     * symlinks alone; on any exception the raw string is used.
     */
    private fun normalizePath(path: String): String {
        return try {
            File(path).absolutePath
        } catch (_: Throwable) {
            path
        }
    }

    /**
     * Paths match when they are equal after normalizing, or when one equals the other plus ".wav".
     * For example, "/r/take1" matches "/r/take1.wav" in either order. A blank path never matches.
     */
    internal fun pathsMatch(expected: String, actual: String): Boolean {
        if (expected.isBlank() || actual.isBlank()) return false
        val normalizedExpected = normalizePath(expected)
        val normalizedActual = normalizePath(actual)
        if (normalizedExpected == normalizedActual) return true
        val expectedWav = if (normalizedExpected.endsWith(".wav", ignoreCase = true)) {
            normalizedExpected
        } else {
            "$normalizedExpected.wav"
        }
        if (expectedWav == normalizedActual) return true
        val actualWav = if (normalizedActual.endsWith(".wav", ignoreCase = true)) {
            normalizedActual
        } else {
            "$normalizedActual.wav"
        }
        return normalizedExpected == actualWav
    }

    private fun findEvent(takeId: Long, expectedPath: String): RecorderStoppedEvent? {
        // The search runs newest first, so the latest matching event wins.
        return recentEvents.descendingIterator().asSequence().firstOrNull { event ->
            event.takeId == takeId && pathsMatch(expectedPath, event.outputPath)
        }
    }

    /**
     * The native library loads when the object is first touched, before any external call can run.
     */
    init { com.fenmevik.karaoke.nativeload.NativeLoader.load() }

    external fun startAudio(
        sampleRate: Int,
        bufferSize: Int,
        tempPath: String,
        destPath: String,
        musicPath: String,
        isAAudio: Boolean,
        recordingTakeId: Long
    ): Boolean

    external fun stopAudio()

    external fun enableLoopBack(value: Boolean)

    external fun isAudioSessionIdle(): Boolean

    external fun audioSessionDebugState(): String

    external fun isRecorderFileCloseIdle(recordingTakeId: Long): Boolean

    external fun abortPendingRecorderFileClose(recordingTakeId: Long)

    external fun enableReverb(value: Boolean)

    external fun setTone(value: Int)

    external fun effect(value: Int)

    external fun customReverb(mix: Int, roomSize: Int, low: Float, mid: Float, high: Float)

    external fun voiceVolume(vol: Int)

    external fun volumePlus(vol: Int)

    external fun musicVolume(vol: Int)

    external fun updateSeekByMs(value: Float)

    external fun setSeek(value: Float)

    external fun currentMs(): Float

    external fun currentSeconds(): Float


    external fun durationSeconds(): Float

    external fun onPause(value: Boolean)

    external fun onPauseMusic()

    external fun onPlayMusic()

    external fun prepareResumeAfterPause(): Boolean

    external fun isUltra(value: Boolean)

    external fun onForeground()

    external fun onBackground()

    external fun onAudioRouteChanged()

    @JvmStatic
    fun onNativeRecorderStopped(takeId: Long, closeSerial: Long, outputPath: String) {
        val event = RecorderStoppedEvent(
            takeId = takeId,
            closeSerial = closeSerial,
            outputPath = outputPath
        )
        val readyWaiters = synchronized(lock) {
            recentEvents.addLast(event)
            // The 33rd event evicts the oldest one.
            while (recentEvents.size > 32) {
                recentEvents.removeFirst()
            }
            // Several waiters for the same take and path all complete with this one event.
            val matched = waiters.filter { waiter ->
                waiter.takeId == takeId && pathsMatch(waiter.expectedOutputPath, outputPath)
            }
            waiters.removeAll(matched)
            matched
        }
        // Completion runs outside the lock, so resumed coroutines never run while holding it.
        readyWaiters.forEach { waiter ->
            waiter.deferred.complete(event)
        }
        Log.d(
            "RecorderKaraoke",
            "native_recorder_stopped takeId=$takeId closeSerial=$closeSerial output=$outputPath"
        )
    }

    suspend fun awaitRecorderOutput(
        takeId: Long,
        expectedOutputPath: String,
        timeoutMillis: Long
    ): RecorderStoppedEvent? {
        // Invalid arguments return null at once, the same result as a timeout.
        if (takeId <= 0L || expectedOutputPath.isBlank() || timeoutMillis <= 0L) {
            return null
        }
        val normalizedExpectedPath = normalizePath(expectedOutputPath)
        synchronized(lock) {
            // This fast path covers an event that arrived before the wait began.
            findEvent(takeId, normalizedExpectedPath)?.let { return it }
        }
        val waiter = RecorderStoppedWaiter(
            takeId = takeId,
            expectedOutputPath = normalizedExpectedPath,
            deferred = CompletableDeferred()
        )
        // Check again under the lock so an event arriving in between is not missed.
        synchronized(lock) {
            findEvent(takeId, normalizedExpectedPath)?.let { return it }
            waiters.add(waiter)
        }
        return try {
            // withTimeoutOrNull returns null when no matching event arrives in time.
            withTimeoutOrNull(timeoutMillis) {
                waiter.deferred.await()
            }
        } finally {
            // After a timeout the waiter is still listed and is removed here; after a completion
            // it is already gone, and remove changes nothing.
            if (!waiter.deferred.isCancelled) {
                synchronized(lock) {
                    waiters.remove(waiter)
                }
            }
        }
    }
}
