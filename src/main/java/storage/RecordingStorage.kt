package storage

import android.content.Context
import android.os.StatFs
import android.text.format.Formatter
import app.sing.CheckResult
import app.sing.MediaType
import app.sing.StorageCheckResult
import com.fenmevik.karaoke.R
import java.io.File

private const val AUDIO_BYTES_PER_SECOND = 48_000L * 2 * 2 * 2 // stereo 16-bit take plus its converted copy
private const val VIDEO_BYTES_PER_SECOND = 1_000_000L + AUDIO_BYTES_PER_SECOND
private const val DEFAULT_DURATION_SECONDS = 300
private const val MIN_FREE_BYTES = 50L * 1024 * 1024

/**
 * Whether the folder [dir] (or its nearest existing parent) has room for a recording of
 * [durationSeconds] (5 minutes when unknown): BLOCKED below the estimate plus 50 MB, WARNING below
 * twice that, else OK.
 */
fun checkRecordingStorage(dir: File, mediaType: MediaType, durationSeconds: Int?): StorageCheckResult {
    val seconds = durationSeconds ?: DEFAULT_DURATION_SECONDS
    val rate = if (mediaType == MediaType.VIDEO) VIDEO_BYTES_PER_SECOND else AUDIO_BYTES_PER_SECOND
    val block = seconds * rate + MIN_FREE_BYTES
    val warning = block * 2
    var existing: File? = dir
    while (existing != null && !existing.exists()) existing = existing.parentFile
    val available = existing?.let { StatFs(it.path).availableBytes } ?: 0L
    val level = when {
        available < block -> CheckResult.BLOCKED
        available < warning -> CheckResult.WARNING
        else -> CheckResult.OK
    }
    return StorageCheckResult(level, mediaType, available, block, warning, seconds)
}

fun storageWarningMessage(context: Context, check: StorageCheckResult): String = context.getString(
    R.string.message_recording_storage_warning,
    Formatter.formatShortFileSize(context, check.availableBytes), Formatter.formatShortFileSize(context, check.warningThresholdBytes)
)

fun storageBlockedMessage(context: Context, check: StorageCheckResult): String = context.getString(
    R.string.message_recording_storage_blocked,
    Formatter.formatShortFileSize(context, check.availableBytes), Formatter.formatShortFileSize(context, check.blockThresholdBytes)
)
