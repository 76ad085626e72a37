/*
 * Keeps per-route rhythm corrections and start-latency snapshots as JSON in preferences, clamped
 * to fixed millisecond ranges, and probes audio files with FFmpegKit to check a recorded voice
 * file's duration against an expected length. The instance lookups reread and reparse the stored
 * JSON through the companion loaders on every call, so writes made with saveCorrectionMap are seen
 * on the next lookup. Duration checking runs the probe on the IO dispatcher, logs the metadata,
 * then checks for cancellation before comparing durations and logging the verdict.
 */
package app.sing

import app.firebase.ml.SharedUtilsKt.getJsonFromPreferences
import app.firebase.ml.SharedUtilsKt.getPreferences
import com.antonkarpenko.ffmpegkit.FFmpegKitConfig
import com.antonkarpenko.ffmpegkit.MediaInformationSession
import com.antonkarpenko.ffmpegkit.ReturnCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt

class KaraokeTimingHelper {
    /**
     * Synchronized on the instance, so calls made through different companion instances do not
     * block one another; the class holds no fields, so all shared state lives in preferences.
     */
    @Synchronized
    fun getCorrection(routeKey: String): Int {
        // An empty key returns 0 without reading preferences, and a key with no stored entry also
        // yields 0.
        if (routeKey.isEmpty()) return 0
        val stored = loadCorrectionMap()[routeKey] ?: 0
        return clampCorrection(stored)
    }

    @Synchronized
    fun getStartLatency(routeKey: String): LatencySnapshot? {
        // Returns null both for an empty key and for a route with no stored snapshot.
        if (routeKey.isEmpty()) return null
        return loadStartLatencyMap()[routeKey]
    }

    /**
     * Wraps checkVoiceDuration and keeps only its pass or fail flag.
     */
    suspend fun validateVoiceDuration(
        tag: String,
        reason: String,
        voiceFile: File,
        expectedDurationMs: Int,
        isTaskAlive: () -> Boolean,
        log: (String) -> Unit,
    ): Boolean = checkVoiceDuration(tag, reason, voiceFile, expectedDurationMs, isTaskAlive, log).isValid

    suspend fun checkVoiceDuration(
        tag: String,
        reason: String,
        voiceFile: File,
        expectedDurationMs: Int,
        isTaskAlive: () -> Boolean,
        log: (String) -> Unit,
    ): VoiceDurationValidationResult {
        // A negative expectation becomes 0, which is below the validation minimum, so only
        // probeability decides the result.
        val expected = expectedDurationMs.coerceAtLeast(0)
        val metadata = withContext(Dispatchers.IO) {
            probeAudioFile(voiceFile).also { probed ->
                log(
                    "[$tag][metalog][finalize_voice] reason=$reason file=${probed.fileName} " +
                        "durationSec=${probed.durationSeconds?.let { formatSeconds(it) }}"
                )
            }
        }

        // Cancellation is checked only after the probe finishes; a canceled check always fails and
        // reports null actual and missing durations.
        if (!coroutineContext.isActive || !isTaskAlive()) {
            log("[$tag][voice_duration_guard] canceled reason=$reason file=${voiceFile.name}")
            return VoiceDurationValidationResult(
                false,
                expected,
                null,
                null,
                expected >= VOICE_DURATION_VALIDATE_MIN_MS,
            )
        }

        // Converts seconds to rounded milliseconds, for example 182.4567 s becomes 182457 ms.
        val actualDurationMs = metadata.durationSeconds?.let { duration ->
            (duration * 1000.0).roundToInt().coerceAtLeast(0)
        }
        val shouldValidateDuration = expected >= VOICE_DURATION_VALIDATE_MIN_MS
        val missingDurationMs = actualDurationMs?.let { expected - it }
        val probeable = metadata.exists && metadata.sizeBytes > 0L && actualDurationMs != null
        // For an expected 60000 ms, an actual 54000 ms leaves 6000 ms missing and fails, while
        // 56000 ms leaves 4000 and passes; a longer file gives a negative shortfall and passes.
        // Expectations under 30000 ms pass whenever the file is probeable.
        val isValid = probeable && (!shouldValidateDuration || ((missingDurationMs ?: Int.MAX_VALUE) <= VOICE_DURATION_TOLERANCE_MS))
        log(
            "[$tag][voice_duration_guard] reason=$reason file=${voiceFile.name} " +
                "expectedMs=$expected actualMs=${actualDurationMs ?: -1} missingMs=${missingDurationMs ?: -1} " +
                "toleranceMs=$VOICE_DURATION_TOLERANCE_MS minExpectedMs=$VOICE_DURATION_VALIDATE_MIN_MS " +
                "validate=$shouldValidateDuration probeable=$probeable result=${if (isValid) "pass" else "fail"}"
        )

        return VoiceDurationValidationResult(
            isValid,
            expected,
            actualDurationMs,
            missingDurationMs,
            shouldValidateDuration,
        )
    }

    companion object {
        /**
         * Three distinct instances of the same class; they differ only in which methods callers
         * use and in which monitor synchronized calls take.
         */
        @JvmField
        val correctionStore = KaraokeTimingHelper()

        @JvmField
        val startLatencyStore = KaraokeTimingHelper()

        @JvmField
        val voiceDurationGuard = KaraokeTimingHelper()

        private const val KARAOKE_AUTO_RHYTHM_KEY = "karaoke.autoRhythm.correction.v1"
        private const val KARAOKE_AUTO_RHYTHM_START_LATENCY_KEY = "karaoke.autoRhythm.startLatency.v1"
        private const val AUTO_RHYTHM_MIN_MS = -300
        private const val AUTO_RHYTHM_MAX_MS = 300
        private const val AUTO_RHYTHM_START_LATENCY_MS_MIN = 0
        private const val AUTO_RHYTHM_START_LATENCY_MS_MAX = 300
        private const val AUTO_RHYTHM_START_LATENCY_SAMPLE_MAX_COUNT = 50
        /**
         * Largest shortfall, in milliseconds, that still passes validation.
         */
        private const val VOICE_DURATION_TOLERANCE_MS = 5000
        /**
         * Expected durations below this many milliseconds skip the length comparison.
         */
        private const val VOICE_DURATION_VALIDATE_MIN_MS = 30000

        @JvmStatic
        fun loadCorrectionMap(): Map<String, Int> {
            // Missing or unreadable stored JSON yields an empty map.
            val obj = getJsonFromPreferences(KARAOKE_AUTO_RHYTHM_KEY) ?: return emptyMap()
            val map = LinkedHashMap<String, Int>()
            obj.keys().forEach { k ->
                (k as? String)?.let {
                    // Values are clamped on load, for example a stored 450 reads back as 300 and a
                    // non-numeric value as 0.
                    map[it] = clampCorrection(obj.optInt(it, 0))
                }
            }
            return map
        }

        @JvmStatic
        fun saveCorrectionMap(map: LinkedHashMap<String, Number>) {
            val obj = JSONObject()
            // Each value is truncated to Int and clamped before writing, and the whole stored
            // object is replaced rather than merged.
            map.forEach { obj.put(it.key, clampCorrection(it.value.toInt())) }
            // If no preferences are available, nothing is saved and no error is raised; apply
            // writes asynchronously.
            getPreferences()?.edit()
                ?.putString(KARAOKE_AUTO_RHYTHM_KEY, obj.toString())
                ?.apply()
        }

        @JvmStatic
        fun clampCorrection(value: Int): Int = value.coerceIn(AUTO_RHYTHM_MIN_MS, AUTO_RHYTHM_MAX_MS)

        @JvmStatic
        fun loadStartLatencyMap(): Map<String, LatencySnapshot> {
            val obj = getJsonFromPreferences(KARAOKE_AUTO_RHYTHM_START_LATENCY_KEY) ?: return emptyMap()
            val map = LinkedHashMap<String, LatencySnapshot>()
            obj.keys().forEach { k ->
                val key = k as? String ?: return@forEach
                // Entries that are not JSON objects are skipped.
                val v = obj.optJSONObject(key) ?: return@forEach
                // The latency is clamped to 0..300 ms, and the sample count defaults to 1 and is
                // clamped to 1..50.
                map[key] = LatencySnapshot(
                    v.optInt("ms", 0).coerceIn(AUTO_RHYTHM_START_LATENCY_MS_MIN, AUTO_RHYTHM_START_LATENCY_MS_MAX),
                    v.optInt("n", 1).coerceIn(1, AUTO_RHYTHM_START_LATENCY_SAMPLE_MAX_COUNT)
                )
            }
            return map
        }

        @JvmStatic
        fun formatSeconds(s: Double): String = "%.3f".format(Locale.US, s)

        @JvmStatic
        suspend fun seekTimeline(
            log: (String) -> Unit,
            file: File,
            tag: String,
            reason: String
        ) {
            // Only probes and logs the file's duration; nothing is returned.
            withContext(Dispatchers.IO) {
                probeAudioFile(file).also { probed ->
                    log(
                        "[$tag][metalog][seek_timeline] reason=$reason file=${probed.fileName} " +
                            "durationSec=${probed.durationSeconds?.let { formatSeconds(it) }}"
                    )
                }
            }
        }

        /**
         * A missing file yields exists false, size 0 and every format and stream field null, so
         * duration checks on it fail.
         */
        @JvmStatic
        fun probeAudioFile(file: File): SeekTimelineAudioMetadata =
            if (!file.exists()) SeekTimelineAudioMetadata(
                file.name,
                false,
                0L,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
            else {
                val session = MediaInformationSession.create(
                    arrayOf(
                        "-v",
                        "error",
                        "-hide_banner",
                        "-print_format",
                        "json",
                        "-show_format",
                        "-show_streams",
                        "-show_chapters",
                        "-i",
                        file.path
                    ), null
                )

                // Runs the probe synchronously and waits up to 5000 ms for it.
                FFmpegKitConfig.getMediaInformationExecute(session, 5000)

                // On a failed probe the size still comes from the file, the codec falls back to
                // the extension, and the remaining fields are null.
                val mi = if (ReturnCode.isSuccess(session.returnCode)) {
                    session.mediaInformation
                } else null
                // Picks the first stream whose codec_type matches audio, ignoring case.
                val audioStream = mi?.streams?.firstOrNull { s -> s.getStringProperty("codec_type")?.equals("audio", true) == true }
                // The codec name is trimmed and lowercased, with blank names dropped and mp4a or
                // mp4a-latm reported as aac; duration and bit rate come from the container format
                // section, not from the stream.
                SeekTimelineAudioMetadata(
                    file.name,
                    true,
                    file.length(),
                    audioStream?.getStringProperty("codec_name")?.trim()?.lowercase(Locale.US)?.ifBlank { null }
                        ?.let { if (it == "mp4a" || it == "mp4a-latm") "aac" else it }
                        ?: file.extension.lowercase(),
                    audioStream?.getStringProperty("sample_rate")?.toIntOrNull(),
                    audioStream?.allProperties?.takeIf { it.has("channels") }?.optLong("channels")?.toInt(),
                    audioStream?.getStringProperty("channel_layout"),
                    audioStream?.getStringProperty("sample_fmt"),
                    mi?.getStringFormatProperty("duration")
                        ?.toDoubleOrNull(),
                    mi?.getStringFormatProperty("bit_rate")?.toLongOrNull()
                )
            }
    }
}
