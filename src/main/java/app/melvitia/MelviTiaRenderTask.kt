/*
 * Builds and logs an ffmpeg command that stitches recorded clips into one timeline WAV. It also
 * writes RTMP media packets while counting them, and fetches a song's audio link.
 * renderSeekTimeline probes each clip, picks one sample rate and channel count, fills gaps with
 * generated silence and concatenates everything into one output stream. fetchYoutubeAudio either
 * starts a download or reports a failure to MelviTiaDownloader.
 */
package app.melvitia

import android.util.Log
import app.binding.view.logMessage
import app.room.music.MelviTiaDownloader
import app.room.music.MelviTiaError
import app.sing.FallbackComparator
import app.sing.KaraokeTimingHelper
import app.sing.RecordingComparator
import app.sing.SeekTimelineRenderPlan
import com.fenmevik.karaoke.data.model.Song
import prefs.AppPrefs
import kotlin.jvm.internal.Ref
import com.pedro.common.frame.RtmpPacket.Type as MediaKind
import com.pedro.common.frame.RtmpPacket as MediaPacket
import com.pedro.rtmp.rtmp.RtmpSender
import user.SongRepository
import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import util.quotePath
import java.io.File
import kotlinx.coroutines.CoroutineScope
import app.sing.SeekTimelineClip

internal object MelviTiaRenderTask {
    /**
     * Every kind other than VIDEO takes the audio branch. The packet counter rises before the
     * connection check, so with no connection the count grows while the byte totals get zero
     * added. Otherwise both totals grow by the size the writer reports.
     */
    suspend fun writePacket(sender: RtmpSender, packet: MediaPacket) {
        if (packet.kind == MediaKind.VIDEO) {
            sender.videoPacketCount.incrementAndGet()
            val sock = sender.connection
            if (sock == null) {
                sender.totalBytes.addAndGet(0)
                sender.intervalBytes.addAndGet(0)
                return
            }
            val written = sender.writer.writeVideo(packet, sock)
            if (sender.verboseLogging) Log.i(sender.tag, "wrote Video packet, size $written")
            sender.totalBytes.addAndGet(written)
            sender.intervalBytes.addAndGet(written)
        } else {
            sender.audioPacketCount.incrementAndGet()
            val sock = sender.connection
            if (sock == null) {
                sender.totalBytes.addAndGet(0)
                sender.intervalBytes.addAndGet(0)
                return
            }
            val written = sender.writer.writeAudio(packet, sock)
            if (sender.verboseLogging) Log.i(sender.tag, "wrote Audio packet, size $written")
            sender.totalBytes.addAndGet(written)
            sender.intervalBytes.addAndGet(written)
        }
    }

    fun renderSeekTimeline(
        payload: List<SeekTimelineClip>,
        sampleRate: Int,
        path: String,
        extra: (String) -> Unit,
        context: String,
        reason: String,
    ): SeekTimelineRenderPlan? {
        // Each clip is paired with its probe result. This list feeds both the format choice and
        // the per-clip log lines.
        val metadata = payload.map { clip ->
            clip to KaraokeTimingHelper.probeAudioFile(File(clip.filePath))
        }
        val distinctSampleRates = metadata.mapNotNull { it.second.sampleRate }
            .distinct()
        val distinctChannels = metadata.mapNotNull { it.second.channels }
            .distinct()
        // A probed rate is used only when all clips that report one agree. For example, clips at
        // 44100 and 48000 give two distinct rates, so the caller's sampleRate is used, or 48000 if
        // that is not positive. Clips with no probed rate are ignored.
        val renderSampleRate = distinctSampleRates.singleOrNull() ?: sampleRate.takeIf { it > 0 } ?: 48_000
        // Channels follow the same rule but fall back to 2 without consulting the caller.
        val renderChannels = distinctChannels.singleOrNull() ?: 2
        val orderedClips = payload.sortedWith(FallbackComparator(RecordingComparator()))
        if (orderedClips.isEmpty()) return null
        // The clamped values go only into the command; the plan and the log lines report the
        // unclamped renderSampleRate and renderChannels.
        val safeSampleRate = renderSampleRate.coerceAtLeast(8_000)
        val safeChannels = renderChannels.coerceAtLeast(1)
        val channelLayout = if (safeChannels == 1) "mono" else "stereo"
        val inputs = mutableListOf<String>()
        val filters = mutableListOf<String>()
        val labels = mutableListOf<String>()
        // cursorMs marks where the timeline built so far ends. inputIndex and labelIndex step
        // together, so each ffmpeg input yields exactly one labelled stream.
        var cursorMs = 0
        var inputIndex = 0
        var labelIndex = 0
        orderedClips.forEach { clip ->
            val targetStartMs = clip.songStartMs
            // Silence is added only when a clip starts after the cursor. A clip starting at or
            // before it is appended right after the previous one, with its overlap left in. For
            // example, a clip ending at 2000 ms followed by one with songStartMs 3000 gets a 1000
            // ms anullsrc input between them.
            if (targetStartMs > cursorMs) {
                // Fill the gap before this clip with generated silence
                val silenceMs = targetStartMs - cursorMs
                if (silenceMs > 0) {
                    inputs += "-f lavfi -t ${SingActivity.formatSeconds(silenceMs)} -i anullsrc=r=$safeSampleRate:cl=$channelLayout"
                    val label = "st$labelIndex"
                    filters += "[$inputIndex:a]aformat=sample_rates=$safeSampleRate:channel_layouts=$channelLayout,asetpts=PTS-STARTPTS[$label]"
                    labels += "[$label]"
                    inputIndex += 1
                    labelIndex += 1
                }
            }
            inputs += "-i ${quotePath(clip.filePath)}"
            val start = SingActivity.formatSeconds(clip.sourceStartMs)
            val end = SingActivity.formatSeconds(clip.sourceStartMs + clip.durationMs)
            val label = "st$labelIndex"
            // Cuts the source from sourceStartMs to sourceStartMs + durationMs, converts it to the
            // shared format and resets timestamps so segments play back to back.
            filters += "[$inputIndex:a]atrim=start=$start:end=$end,aformat=sample_rates=$safeSampleRate:channel_layouts=$channelLayout,asetpts=PTS-STARTPTS[$label]"
            labels += "[$label]"
            inputIndex += 1
            labelIndex += 1
            // maxOf stops the cursor from moving back when a clip ends before an earlier, longer
            // one.
            cursorMs = maxOf(cursorMs, clip.endMs())
        }
        if (labels.isEmpty()) return null
        // A single stream is passed through with anull; several are joined in order by an
        // audio-only concat.
        val filterGraph = when {
            labels.size == 1 -> "${filters.joinToString(";")};${(labels.last())}anull[out]"
            else -> "${filters.joinToString(";")};${labels.joinToString(separator = "")}concat=n=${labels.size}:v=0:a=1[out]"
        }
        val command = buildString {
            append(inputs.joinToString(" "))
            append(" -filter_complex ")
            // The graph is quoted because it contains semicolons and brackets.
            append(quotePath(filterGraph))
            // Output is 16-bit PCM at the clamped rate and channel count, tagged with
            // seek_timeline metadata. -y overwrites any existing file at path.
            append(" -map [out] -c:a pcm_s16le -ar $safeSampleRate -ac $safeChannels -metadata seek_timeline=1 -metadata seek_timeline_layout=$channelLayout -y ")
            append(quotePath(path))
        }
        // Three kinds of log line go through extra: one render_plan line, one clip_meta line per
        // probed clip, then the full command.
        extra(
            buildString {
                append("[").append(context).append("][seek_timeline] ")
                append("render_plan reason=").append(reason)
                append(" sampleRate=").append(renderSampleRate)
                append(" channels=").append(renderChannels)
                append(" normalize=").append(distinctSampleRates.size > 1 || distinctChannels.size > 1)
                append(" clipRates=").append(distinctSampleRates.joinToString(prefix = "[", postfix = "]"))
                append(" clipChannels=").append(distinctChannels.joinToString(prefix = "[", postfix = "]"))
            }
        )
        metadata.forEach { (clip, details) ->
            extra(
                buildString {
                    append("[").append(context).append("][seek_timeline] ")
                    append("clip_meta reason=").append(reason)
                    append(" take=").append(clip.takeId)
                    append(" range=").append(clip.songStartMs).append('-').append(clip.endMs())
                    append(" file=").append(details.fileName)
                    append(" exists=").append(details.exists)
                    append(" size=").append(details.sizeBytes)
                    append(" codec=").append(details.codec ?: "unknown")
                    append(" sampleRate=").append(details.sampleRate ?: 0)
                    append(" channels=").append(details.channels ?: 0)
                    append(" layout=").append(details.channelLayout ?: "unknown")
                    append(" sampleFmt=").append(details.sampleFormat ?: "unknown")
                    append(" durationSec=").append(details.durationSeconds?.let(KaraokeTimingHelper::formatSeconds) ?: "unknown")
                    append(" bitrate=").append(details.bitrate ?: 0L)
                }
            )
        }
        extra(
            buildString {
                append("[").append(context).append("][seek_timeline] ")
                append("render_command reason=").append(reason)
                append(" cmd=").append(command)
            }
        )
        return SeekTimelineRenderPlan(
            renderSampleRate,
            renderChannels,
            command,
            metadata,
            distinctSampleRates.size > 1 || distinctChannels.size > 1,
        )
    }

    /** The coroutine MelviTiaDownloader launches to fetch a song's audio by its YouTube id. */
    @JvmStatic
    fun youtubeAudioTask(song: Song, trackId: String?, dest: File, serverId: String): suspend CoroutineScope.() -> Unit =
        { fetchYoutubeAudio(song, trackId, dest, serverId) }

    private suspend fun fetchYoutubeAudio(song: Song, trackId: String?, dest: File, serverId: String) {
        // runCatching turns any exception from the repository lookup into a null response, which
        // is then handled as a missing link.
        val response = runCatching {
            (MelviTiaDownloader.lazyValue.value as SongRepository).getSongLink(serverId, 0)
        }.getOrNull()
        // The link is taken only from a status-200 response and trimmed first, so a blank link
        // also counts as missing.
        val link = response
            ?.takeIf { it.status == 200 }
            ?.link
            ?.trim()
            ?.orEmpty()
        if (link.isNullOrEmpty()) {
            logMessage("[MelviTia] youtube_audio_link_failed song=${song.id} status=${response?.status}")
            MelviTiaDownloader.onDownloadFailed(song.id, MelviTiaError.NoAudioLink)
            return
        }
        MelviTiaDownloader.startDownload(song, link, trackId!!, dest, true)
    }
}
