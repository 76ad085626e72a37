/*
 * Keeps the recorded take clips for one screen as a song-time timeline. It also queues each
 * finished clip's file path for later archiving. Clips are built in a fixed order:
 * allocateTakeFile assigns a take number and file, beginClip opens an active take, and endClip
 * closes it and splices it over any clips it overlaps. undo and redo swap whole clip lists held in
 * two stacks on state. Each endClip that keeps a clip also queues its path, and archiveTake
 * consumes those paths in the same order to copy the source file there once its size stops
 * changing.
 */
package app.sing

import audio2.AudioFormat2 as AudioFormat
import kotlinx.coroutines.delay
import java.io.File

class ArchiveStore(
    private val screenName: String,
    private val logger: (String) -> Unit,
    @JvmField val isEnabled: () -> Boolean = { true },
) {
    // Shared holder of the committed clip list, the active take and the two snapshot stacks that
    // undo and redo move between.
    @JvmField
    val state: ActiveTakeStore = ActiveTakeStore()

    // FIFO of archive target paths, one per kept clip; archiveTake removes the oldest entry.
    private val history: ArrayDeque<String> = ArrayDeque()
    // Next take number to hand out; starts at 1 so that take 0 can mean no file has been
    // allocated.
    private var takeCounter: Int = 1
    var take: Int = 0
    var currentPath: String = ""

    // Returns 0 when there are no clips.
    fun maxEndMs(): Int =
        state.sortedTakes().maxOfOrNull { it.endMs() } ?: 0

    fun allocateTakeFile(outputDir: File, baseFilename: String): String {
        // When disabled, the path has no take suffix and take and currentPath stay unchanged, so
        // beginClip will not start a clip.
        if (!isEnabled()) {
            return File(outputDir, "${baseFilename}.${AudioFormat.WAV.format}").absolutePath
        }
        take = takeCounter++
        currentPath = File(
            outputDir,
            "${baseFilename}-take-$take.${AudioFormat.WAV.format}"
        ).absolutePath
        logger("[$screenName][seek_timeline] allocate take=$take file=${File(currentPath).name}")
        return currentPath
    }

    fun beginClip(songTimeMs: Int, sourceStartMs: Int) {
        if (!isEnabled()) {
            return
        }
        // A clip only starts after a file has been allocated, and repeated begin calls are ignored
        // while a clip is already active.
        if (take == 0 || currentPath.isBlank() || state.activeTake != null) {
            return
        }
        state.activeTake =
            ActiveTakeStore.ActiveTake(
                currentPath,
                songTimeMs.coerceAtLeast(0),
                sourceStartMs.coerceAtLeast(0),
                take,
            )
        logger("[$screenName][seek_timeline] begin take=$take startMs=${songTimeMs.coerceAtLeast(0)} sourceStartMs=${sourceStartMs.coerceAtLeast(0)}")
    }

    fun endClip(editedEndSongMs: Int) {
        if (!isEnabled()) {
            return
        }
        val endAt = editedEndSongMs.coerceAtLeast(0)
        val active =
            state.activeTake ?: run {
                logger("[$screenName][seek_timeline] end_skipped reason=stop_recording endMs=$endAt")
                return
            }
        // The active take is cleared before the length check, so a clip that is too short is
        // dropped rather than kept open.
        state.activeTake = null
        // The end is clamped to the start so the duration is never negative; for example, start
        // 500 with edited end 300 gives duration 0, which is then skipped.
        val endMs = endAt.coerceAtLeast(active.songStartMs)
        val durationMs = endMs - active.songStartMs
        if (durationMs < MIN_ACTIVE_TAKE_MS) {
            logger("[$screenName][seek_timeline] end_skipped reason=stop_recording endMs=$endAt")
            return
        }
        val takesBeforeEdit = state.takes
        // The pre-edit list is pushed onto the stack that undo pops, keeping at most 40 snapshots;
        // any redo snapshots are discarded because this is a new edit.
        state.takesById.addLast(takesBeforeEdit)
        while (state.takesById.size > MAX_HISTORY) {
            state.takesById.removeFirst()
        }
        state.takesByTime.clear()

        val clip =
            SeekTimelineClip(
                active.filePath,
                active.songStartMs,
                active.sourceStartMs,
                durationMs,
                active.takeId,
            )
        val incomingStart = clip.songStartMs
        val incomingEnd = clip.endMs()
        val edited = mutableListOf<SeekTimelineClip>()
        // Existing clips overlapped by the new one are cut down to the parts outside it.
        takesBeforeEdit.forEach { item ->
            val itemStart = item.songStartMs
            val itemEnd = item.endMs()
            // Clips that only touch the new clip's edges, or lie wholly outside it, are kept
            // unchanged.
            if (itemEnd <= incomingStart || itemStart >= incomingEnd) {
                edited += item
                return@forEach
            }

            // For item 0-1000 and new clip 400-700, this gives a 400 ms left piece. If the item
            // starts inside the new clip, the value is negative and no left piece is made.
            val leftDuration = incomingStart - itemStart
            if (leftDuration >= MIN_ACTIVE_TAKE_MS) {
                edited +=
                    SeekTimelineClip.`copyWith$default`(
                        item, 0, 0, leftDuration, 6
                    )
            }

            // In the same example the right piece is 700-1000 (300 ms). Its source offset moves
            // forward by 700 ms so that the audio stays aligned with song time.
            val rightDuration = itemEnd - incomingEnd
            if (rightDuration >= MIN_ACTIVE_TAKE_MS) {
                edited +=
                    SeekTimelineClip.`copyWith$default`(
                        item, incomingEnd,
                        item.sourceStartMs + (incomingEnd - itemStart),
                        rightDuration, 0
                    )
            }
        }
        edited += clip
        // Ties on start time are ordered by take id, so that neighbouring pieces of one take end
        // up next to each other for merging.
        edited.sortWith(compareBy<SeekTimelineClip> { it.songStartMs }.thenBy { it.takeId })
        // Clips that continue each other in the same take file are merged into one.
        state.takes =
            if (edited.isEmpty()) {
                emptyList()
            } else {
                val merged = ArrayList<SeekTimelineClip>(edited.size)
                for (item in edited) {
                    val last = merged.lastOrNull()
                    if (last == null) {
                        merged.add(item)
                        continue
                    }
                    // Merging needs continuity in both song time and source time. For example,
                    // 0-400 with source 0, followed by 400-700 with source 400 from the same take,
                    // becomes 0-700.
                    if (last.filePath == item.filePath &&
                        last.takeId == item.takeId &&
                        last.endMs() == item.songStartMs &&
                        last.sourceStartMs + last.durationMs == item.sourceStartMs
                    ) {
                        merged[merged.lastIndex] = SeekTimelineClip.`copyWith$default`(last, 0, 0, last.durationMs + item.durationMs, 6)
                        continue
                    }
                    merged.add(item)
                }
                merged
            }
        // Each kept clip queues exactly one archive target; clips skipped above queue nothing.
        history.addLast(clip.filePath)

        logger("[$screenName][seek_timeline] end reason=stop_recording take=${clip.takeId} range=${clip.songStartMs}-${clip.endMs()} sourceStartMs=${clip.sourceStartMs} clips=${state.sortedTakes().size}")
    }

    suspend fun archiveTake(source: File, reason: String, maxAttempts: Int, delayMs: Long): Boolean {
        if (!isEnabled()) {
            return false
        }
        @Suppress("AssignedValueIsNeverRead")
        var stableSize = -1L
        @Suppress("AssignedValueIsNeverRead")
        var stableCount = 0
        var ready = false
        // The target is taken off the queue before waiting, so it is consumed even when archiving
        // later fails. With an empty queue the method returns false straight away.
        val target = File(history.removeFirstOrNull() ?: return false)
        // Waits until the source file exists and its size stops changing.
        repeat(maxAttempts) { attempt ->
            if (ready) {
                return@repeat
            }
            if (!source.exists()) {
                if (attempt < maxAttempts - 1) {
                    delay(delayMs)
                }
                return@repeat
            }
            source.lastModified()
            val size = source.length()
            if (size <= 0L) {
                if (attempt < maxAttempts - 1) {
                    delay(delayMs)
                }
                return@repeat
            }
            // A file counts as ready once two successive samples show the same positive size. For
            // example, 500 then 500 is ready on the second attempt. On the last attempt any
            // positive size is accepted.
            stableCount = if (size == stableSize) stableCount + 1 else 0
            stableSize = size
            if (stableCount == 0 && attempt < maxAttempts - 1) {
                delay(delayMs)
                return@repeat
            }
            ready = true
            return@repeat
        }
        // Not ready means the file never appeared or stayed empty for all attempts, including when
        // maxAttempts is zero or less.
        if (!ready) {
            logger("[$screenName][seek_timeline] archive_missing reason=$reason source=${source.name} target=${target.name}")
            return false
        }

        target.parentFile?.mkdirs()
        runCatching {
            // When source and target are the same path nothing is copied, but the take still
            // counts as archived.
            if (source.absolutePath != target.absolutePath) {
                source.copyTo(target, overwrite = true)
            }
        }.getOrElse { error ->
            logger("[$screenName][seek_timeline] archive_failed reason=$reason take=${target.name} error=${error.message}")
            return false
        }

        logger("[$screenName][seek_timeline] archive reason=$reason source=${source.name} target=${target.name}")
        KaraokeTimingHelper.seekTimeline(logger, target, screenName, "archived_take_$reason")
        return true
    }

    // Matches by absolute path against the current take file, pending archive targets and the
    // committed clips.
    fun containsPath(path: String): Boolean {
        if (!isEnabled() || path.isBlank()) {
            return false
        }
        val target = File(path).absolutePath
        if (currentPath.isNotBlank() && File(currentPath).absolutePath == target) {
            return true
        }
        if (history.any { File(it).absolutePath == target }) {
            return true
        }
        return state.sortedTakes().any { File(it.filePath).absolutePath == target }
    }

    fun undo(reason: String): Boolean {
        if (!isEnabled()) {
            return false
        }
        // Swaps the current list with the latest pre-edit snapshot and pushes the current list
        // onto the redo stack. Any open clip is abandoned.
        val restored = state.takesById.removeLastOrNull()
        val changed = restored != null
        if (restored != null) {
            state.takesByTime.addLast(state.takes)
            state.takes = restored
            state.activeTake = null
        }
        logger("[$screenName][seek_timeline] undo reason=$reason changed=$changed clips=${state.sortedTakes().size}")
        return changed
    }

    fun redo(reason: String): Boolean {
        if (!isEnabled()) {
            return false
        }
        val restored = state.takesByTime.removeLastOrNull()
        val changed = restored != null
        if (restored != null) {
            // Mirrors undo; this push is not trimmed to the 40-snapshot limit.
            state.takesById.addLast(state.takes)
            state.takes = restored
            state.activeTake = null
        }
        logger("[$screenName][seek_timeline] redo reason=$reason changed=$changed clips=${state.sortedTakes().size}")
        return changed
    }

    fun logSnapshot(reason: String) {
        if (!isEnabled()) {
            return
        }
        val clips = state.sortedTakes()
        val totalDuration = clips.sumOf { it.durationMs }
        logger(
            "[$screenName][seek_timeline] snapshot reason=$reason clipCount=${clips.size} totalDurationMs=$totalDuration clips=${clips.joinToString("|") { "s${it.songStartMs}-e${it.endMs()}/src=${it.sourceStartMs}/len=${it.durationMs}" }}"
        )
    }

    fun hasEdits(): Boolean {
        if (!isEnabled()) {
            return false
        }
        val clips = state.sortedTakes()
        // An empty timeline, or a single clip starting at 0 in both song and source time, counts
        // as unedited.
        return clips.size > 1 || clips.any { it.songStartMs > 0 || it.sourceStartMs > 0 }
    }

    fun reset(reason: String) {
        if (!isEnabled()) {
            return
        }
        state.takes = emptyList()
        state.activeTake = null
        state.takesById.clear()
        state.takesByTime.clear()
        history.clear()
        take = 0
        currentPath = ""
        // Restarting the counter means the next allocation reuses take 1 and its file name.
        takeCounter = 1
        logger("[$screenName][seek_timeline] reset reason=$reason")
    }

    companion object {
        private const val MIN_ACTIVE_TAKE_MS = 20
        private const val MAX_HISTORY = 40

        /**
         * Up to 12 samples at 100 ms gives at most 11 delays, about 1.1 s of waiting.
         */
        suspend fun archiveAfterStop(store: ArchiveStore, source: File) =
            store.archiveTake(source, "stop_recording", maxAttempts = 12, delayMs = 100L)
    }
}
