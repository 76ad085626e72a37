/*
 * Runs the completion step for three kinds of asynchronous work and applies each outcome back to
 * the screen that started it. Action 6 either hands a prepared audio file to the export pipeline
 * or reports failure, but only while its request is still current. Action 7 either disposes of a
 * superseded noise cleanup output or resets the activity's cleanup state and runs the callbacks
 * queued for it. Any other action stores and broadcasts a saved user, or shows an error and
 * re-enables saving.
 */
package app.dispatch

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.antonkarpenko.ffmpegkit.AbstractSession
import com.antonkarpenko.ffmpegkit.FFmpegSession
import com.antonkarpenko.ffmpegkit.ReturnCode
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity
import org.greenrobot.eventbus.EventBus
import app.binding.view.makeGone
import app.binding.view.showToastRes
import app.event.RefreshEvent
import org.json.JSONObject
import app.profile.actions.EditNameFragment
import prefs.AppPrefs
import java.io.File
import java.util.Locale

/**
 * Runs one of several jobs chosen by action; the four untyped slots are cast to that branch's
 * types, so a mismatched slot throws ClassCastException, and any action other than 6 or 7 is handled
 * as the name-save result.
 */
class TaskDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            6 -> { // Continues processing once the audio file has been prepared
                val activity = first as ProcessActivity
                val request = second as ProcessActivity.ExportPipelineRequest
                val result: AbstractSession = third as FFmpegSession
                val audioFile = fourth as File
                
                // Results from a superseded request are ignored, so an older session cannot
                // overwrite fileAudio or restart the pipeline.
                if (activity.isCurrentRequestActive(request)) {
                    // A zero-length file counts as a failure even when the return code reports
                    // success.
                    if (ReturnCode.isSuccess(result.returnCode) && audioFile.exists() && audioFile.length() > 0L) {
                        activity.fileAudio = audioFile
                        activity.startExportPipeline(request)
                    } else {
                        activity.onExportFailed("Không thể đọc hoặc xử lý file giọng hát/nhạc nền. File có thể bị lỗi hoặc hỏng một phần.")
                    }
                }
            }
            7 -> { // Handles the end of a noise cleanup session
                val activity = first as ProcessActivity
                val denoiseOperation: AbstractSession = second as FFmpegSession
                val outputFile = third as File
                val sourceFile = fourth as File
                
                val cachedResults = activity.cachedResults
                val doneJobs = activity.doneJobs
                val cachedFiles = activity.cachedFiles
                // The cache entry is removed for both stale and current sessions, so no entry
                // outlives its session's completion.
                val removedFile = cachedResults.remove(denoiseOperation.sessionId)
                // Only the session whose id equals denoiseJobId owns the waiting callbacks.
                if (denoiseOperation.sessionId != activity.denoiseJobId) {
                    // A stale session's output is deleted unless it is still in use or has metadata
                    if (removedFile != null) {
                        // For example, a removed file that is still the activity's outputFile, or
                        // that has a metadata file beside it, is kept.
                        if (activity.outputFile?.path != removedFile.path
                            && !activity.metadataFileFor(removedFile).exists()
                        ) {
                            activity.deleteOutputFile(removedFile)
                        }
                    }
                } else {
                    // The lists are copied and then cleared before any callback runs, so a
                    // callback that queues new work does not change the list being iterated.
                    val waitingCallbacks = ArrayList(cachedFiles)
                    val deferred = ArrayList(doneJobs)
                    cachedFiles.clear()
                    doneJobs.clear()
                    // Once this is reset to 0, any later session reaching this check is handled as
                    // stale unless its id is 0.
                    activity.denoiseJobId = 0L
                    activity.outputFile = null
                    activity.binding.leftPanel.makeGone()
                    // Unlike action 6, success here needs only an existing output file, not a
                    // non-empty one.
                    if (ReturnCode.isSuccess(denoiseOperation.returnCode) && outputFile.exists()) {
                        // Writing this metadata file is what the stale branch above checks before
                        // it keeps an output.
                        val metadata = JSONObject()
                            .put("cacheVersion", 2)
                            .put("sourcePath", sourceFile.path)
                            .put("sourceLength", sourceFile.length())
                            .put("sourceLastModified", sourceFile.lastModified())

                        // A failed metadata write is ignored, so the success callbacks still
                        // receive the output.
                        runCatching {
                            activity.metadataFileFor(outputFile).writeText(metadata.toString())
                        }
                        waitingCallbacks.forEach { callback -> callback(outputFile) }
                    } else {
                        activity.deleteOutputFile(outputFile)
                        // Failure callbacks take no argument, while success callbacks receive the
                        // output file.
                        deferred.forEach { callback -> callback() }
                    }
                }
            }
            else -> { // Applies the result of saving the user's name
                val fragment = first as EditNameFragment
                val updatedUser = second as User?
                val context = third as FragmentActivity
                val error = fourth as String?
                
                if (fragment.bindingIfAttached != null) {
                    if (updatedUser != null) {
                        AppPrefs.putObject(updatedUser, "current_user")
                        
                        // The meta is written only when present, so a previously stored meta stays
                        // when it is null.
                        updatedUser.meta?.let {
                            AppPrefs.putObject(it, "current_user_meta")
                        }
                        
                        fragment.viewModel.listState.postValue(updatedUser)
                        EventBus.getDefault().post(RefreshEvent(true))
                        
                        context.showToastRes(R.string.msg_update_name_success, Toast.LENGTH_LONG)
                        context.onBackPressedDispatcher.onBackPressed()
                    } else {
                        // The message comes from the caller's error first, then the generic error
                        // string, then an empty string if the fragment has no context.
                        val errorMessage = error ?: fragment.context?.getString(R.string.message_error) ?: ""
                        fragment.showError(errorMessage)
                        // Saving is enabled again so the user can retry after an error.
                        fragment.setSaveEnabled(true)
                    }
                }
            }
        }
    }
}
