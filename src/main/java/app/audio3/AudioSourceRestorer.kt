/*
 * Fetches a remote file into the source file's folder, then turns it into the target file or into
 * separate audio and video tracks using FFmpegKit, and deletes the downloaded file afterwards. The
 * download listener and the asynchronous FFmpeg session are both callback based, and `download`
 * and `runFfmpeg` wrap each in `suspendCancellableCoroutine` so callers can await a Boolean
 * result. `restoreSource` and `extractTracks` each follow the same order: download, run one or
 * more FFmpeg commands, then delete the source. Every step reports progress through the `log`
 * callback.
 */
package app.audio3

import app.binding.view.DirectoryUtils
import com.antonkarpenko.ffmpegkit.ReturnCode
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.antonkarpenko.ffmpegkit.FFmpegKit
import kotlin.coroutines.resume
import app.duet.AudioFilesKt.normalizeExtension
import app.normalize.AudioNormalizer
import audio2.AudioFormat2
import com.downloader.request.DownloadRequestBuilder
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File

object AudioSourceRestorer {
    suspend fun restoreSource(log: (String) -> Unit, source: File, target: File, format: String): Boolean {
        // The target has to be removed before conversion, because `copyTo` without overwrite
        // throws if the target already exists.
        source.delete()
        target.delete()
        // A bare file name has no parent directory, so the method returns false before anything is
        // downloaded.
        val sourceDir = source.parentFile ?: return false
        if (!download(log, sourceDir, format, source.name)) return false
        val sourceExt = AudioNormalizer.resolveSourceExtension(source.extension)
        val targetExt = normalizeExtension(target.extension)
        // The branch depends on the two extensions. MP3 to MP3 is a plain copy, and any M4A target
        // goes through the normalizer profiles. An MP3 source with another target is re-encoded.
        // Anything else, such as webm to ogg, first tries a stream copy and then falls back to a
        // re-encode without video.
        val ok: Boolean = if (sourceExt == AudioFormat2.MP3.extension && targetExt == AudioFormat2.MP3.extension) {
            source.copyTo(target)
            true
        } else if (targetExt == AudioFormat2.M4A.extension) {
            normalizeAudio(log, source, target, sourceExt)
        } else if (sourceExt == AudioFormat2.MP3.extension) {
            runFfmpeg("""-i "${source.path}" -y "${target.path}"""", log)
        } else {
            runFfmpeg("""-i "${source.path}" -c:a copy -y "${target.path}"""", log) || runFfmpeg("""-i "${source.path}" -vn -y "${target.path}"""", log)
        }
        // The source is deleted whether or not the conversion succeeded.
        source.delete()
        return ok
    }

    suspend fun download(log: (String) -> Unit, folder: File, format: String, fileName: String): Boolean = suspendCancellableCoroutine { continuation ->
        val output = folder.path
        DirectoryUtils.ensureFolder(output)
        // The `format` string is passed as the first argument of `DownloadRequestBuilder`.
        val request = DownloadRequestBuilder(format, output, fileName).build()
        request.setOnProgressListener { log("download $fileName ${it.currentBytes}/${it.totalBytes}") }
        request.start(object : OnDownloadListener {
            // The coroutine resumes true only when the download completes, and false on error, so
            // every outcome ends the suspension.
            override fun onDownloadComplete() = continuation.resume(true)
            override fun onError(error: Error) {
                log("download $fileName failed: ${error.serverErrorMessage}")
                continuation.resume(false)
            }
        })
    }

    suspend fun extractTracks(channel: String, source: File, audioResult: File, videoResult: File, extractAudio: Boolean, extractVideo: Boolean, log: (String) -> Unit): Boolean {
        source.delete()
        val sourceDir = source.parentFile ?: return false
        if (!download(log, sourceDir, channel, source.name)) return false
        // If an extraction flag is false, that part counts as a success and its result file is
        // left untouched.
        val audioOk = if (!extractAudio) true else {
            audioResult.delete()
            runFfmpeg("""-i "${source.path}" -vn -acodec copy -y "${audioResult.path}"""", log) || runFfmpeg("""-i "${source.path}" -vn -y "${audioResult.path}"""", log)
        }
        val videoOk = if (!extractVideo) true else {
            videoResult.delete()
            // `+genpts` regenerates timestamps and `make_zero` shifts them to start at zero.
            // `+faststart` moves the index to the front of the file, and `-an` drops the audio.
            runFfmpeg("""-fflags +genpts -i "${source.path}" -map 0:v:0 -c:v copy -an -movflags +faststart -avoid_negative_ts make_zero -y "${videoResult.path}"""", log)
        }
        source.delete()
        return audioOk && videoOk
    }

    /**
     * Paths are quoted inside the command so that names containing spaces stay a single argument.
     */
    suspend fun runFfmpeg(command: String, log: (String) -> Unit): Boolean = suspendCancellableCoroutine { continuation ->
        log("[ProcessActivity][source_restore] ffmpeg $command")
        FFmpegKit.executeAsync(command) { session -> continuation.resume(ReturnCode.isSuccess(session.returnCode)) }
    }

    suspend fun normalizeAudio(log: (String) -> Unit, source: File, target: File, sourceExt: String?): Boolean {
        // Profiles are tried in order. The target is deleted before each one so leftover output
        // from a failed profile cannot count as success. If every profile fails, or there are
        // none, the method returns false.
        AudioNormalizer.buildProfiles(source.path, target.path, sourceExt ?: source.extension).forEach { profile -> target.delete()
            log("[ProcessSourceRestoreSupport][song_audio] normalize mode=${profile.mode} source_ext=${source.extension} input=${source.path} output=${target.path}")
            if (runFfmpeg(profile.command, log) && target.exists() && target.length() > 0L) { return true }
        }
        return false
    }
}
