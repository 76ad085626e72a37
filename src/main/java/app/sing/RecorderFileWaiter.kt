/*
 * Waits after a recording take stops until its output file can be used, and returns whether it is
 * ready. It works in two phases. First it polls the native layer for the take's stop event in
 * short slices until a deadline. If no event comes, it checks the take's latest recorded event and
 * the native close state to decide whether to go on or give up. It then samples the file size
 * until it stops changing. Coroutine cancellation and shouldContinue are checked throughout, and
 * either one ends the wait with false.
 */
package app.sing

import com.fenmevik.karaoke.utils.SingNativeUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.io.File
import kotlin.coroutines.coroutineContext

object RecorderFileWaiter {
    /**
     * With the defaults the event wait lasts up to 120 × 50 = 6000 ms. The size check then takes
     * up to 16 samples spaced 200 ms apart.
     */
    suspend fun waitForRecorderFile(
        tag: String,
        reason: String,
        file: File,
        takeId: Long,
        shouldContinue: () -> Boolean,
        log: (String) -> Unit,
        attempts: Int = 120,
        pollMs: Long = 50L,
        stableChecks: Int = 16,
        stableIntervalMs: Long = 200L,
        requiredStable: Int = 2
    ): Boolean {
        val waitStartMs = System.currentTimeMillis()
        log("[$tag][recorder_file] wait_start reason=$reason takeId=$takeId file=${file.name} exists=${file.exists()} size=${if (file.exists()) file.length() else 0L} state=${SingNativeUtils.audioSessionDebugState()}")

        // The timeout is never below pollMs, so zero or negative attempts still give one poll
        // window.
        val waitResult = pollRecorderEvent(
            tag = tag,
            reason = reason,
            file = file,
            takeId = takeId,
            timeoutMs = (attempts * pollMs).coerceAtLeast(pollMs),
            pollMs = pollMs,
            shouldContinue = shouldContinue,
            log = log
        )

        // Canceled means the loop stopped because of cancellation or shouldContinue, not because
        // time ran out; no fallback checks run in that case.
        if (waitResult.canceled) {
            return false
        }

        val event = waitResult.event
        if (event == null) {
            // Newest recorded event for this take, searched from the end
            val recentEvent = synchronized(SingNativeUtils.lock) {
                SingNativeUtils.recentEvents.descendingIterator().asSequence().firstOrNull { it.takeId == takeId }
            }
            // The take's latest event names another output path, so this file is rejected. The
            // pending native close is not aborted on this path.
            if (recentEvent != null && !SingNativeUtils.pathsMatch(file.absolutePath, recentEvent.outputPath)) {
                log("[$tag][recorder_file] wait_event_path_mismatch reason=$reason takeId=$takeId expected=${file.absolutePath} actual=${recentEvent.outputPath} elapsedMs=${System.currentTimeMillis() - waitStartMs}")
                return false
            }
            // Without a stop event, the wait goes on only if native reports the take's file close
            // as idle. Otherwise the pending close is aborted and the wait fails.
            if (!SingNativeUtils.isRecorderFileCloseIdle(takeId)) {
                log("[$tag][recorder_file] wait_event_timeout reason=$reason takeId=$takeId file=${file.name} elapsedMs=${System.currentTimeMillis() - waitStartMs} state=${SingNativeUtils.audioSessionDebugState()}")
                SingNativeUtils.abortPendingRecorderFileClose(takeId)
                return false
            }
            log("[$tag][recorder_file] wait_event_timeout_native_idle_continue reason=$reason takeId=$takeId file=${file.name} elapsedMs=${System.currentTimeMillis() - waitStartMs} state=${SingNativeUtils.audioSessionDebugState()}")
        } else {
            log("[$tag][recorder_file] stopped_event reason=$reason takeId=${event.takeId} closeSerial=${event.closeSerial} file=${file.name} elapsedMs=${System.currentTimeMillis() - waitStartMs}")
        }

        return waitForStableFileSize(
            tag = tag,
            reason = reason,
            file = file,
            shouldContinue = shouldContinue,
            log = log,
            waitStartMs = waitStartMs,
            maxChecks = stableChecks,
            intervalMs = stableIntervalMs,
            requiredStable = requiredStable
        )
    }

    private suspend fun pollRecorderEvent(
        tag: String,
        reason: String,
        file: File,
        takeId: Long,
        timeoutMs: Long,
        pollMs: Long,
        shouldContinue: () -> Boolean,
        log: (String) -> Unit
    ): RecorderStopResult {
        // The deadline is fixed once, so time spent inside each native wait counts against the
        // total.
        val deadline = System.currentTimeMillis() + timeoutMs
        var attempt = 0
        while (coroutineContext.isActive && shouldContinue()) {
            val remainingMs = deadline - System.currentTimeMillis()
            if (remainingMs <= 0L) {
                // A timeout returns no event and not-canceled, so the caller runs its fallback
                // checks.
                return RecorderStopResult(null, false)
            }

            // Each wait is capped at pollMs (at least 1 ms) and at the time left, so cancellation
            // is rechecked at least every pollMs. For example, 30 ms left with pollMs 50 gives a
            // 30 ms wait.
            val event = SingNativeUtils.awaitRecorderOutput(
                takeId = takeId,
                expectedOutputPath = file.absolutePath,
                timeoutMillis = remainingMs.coerceAtMost(pollMs.coerceAtLeast(1L))
            )
            if (event != null) {
                return RecorderStopResult(event, false)
            }
            attempt++
        }

        log("[$tag][recorder_file] wait_canceled reason=$reason takeId=$takeId file=${file.name} attempt=$attempt")
        return RecorderStopResult(null, true)
    }

    private suspend fun waitForStableFileSize(
        tag: String,
        reason: String,
        file: File,
        shouldContinue: () -> Boolean,
        log: (String) -> Unit,
        waitStartMs: Long,
        maxChecks: Int,
        intervalMs: Long,
        requiredStable: Int
    ): Boolean {
        var stableCount = 0
        var lastSize = -1L
        // Success needs requiredStable readings in a row equal to the previous one, after a first
        // non-zero reading. With the default of 2, the same size must appear on three checks in a
        // row, so the earliest success is the third check, about 400 ms in.
        for (attempt in 0 until maxChecks) {
            if (!coroutineContext.isActive || !shouldContinue()) {
                log("[$tag][recorder_file] wait_canceled reason=$reason file=${file.name} stableAttempt=$attempt")
                return false
            }

            val currentSize = if (file.exists()) file.length() else 0L
            if (file.exists() && currentSize > 0L) {
                if (currentSize == lastSize) {
                    stableCount++
                } else {
                    lastSize = currentSize
                    stableCount = 0
                }
                if (stableCount >= requiredStable) {
                    log("[$tag][recorder_file] ready reason=$reason file=${file.name} size=$currentSize elapsedMs=${System.currentTimeMillis() - waitStartMs}")
                    return true
                }
            } else {
                // A missing or empty file resets the run, so a file that shrinks to zero must
                // start counting again.
                stableCount = 0
                lastSize = -1L
            }
            // No delay after the final check, so a timeout returns right after the last sample.
            if (attempt < maxChecks - 1) {
                delay(intervalMs)
            }
        }

        val finalSize = if (file.exists()) file.length() else 0L
        log("[$tag][recorder_file] wait_size_timeout reason=$reason file=${file.name} exists=${file.exists()} size=$finalSize continue=false elapsedMs=${System.currentTimeMillis() - waitStartMs}")
        return false
    }
}
