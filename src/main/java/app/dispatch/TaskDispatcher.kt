package app.dispatch

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.widget.Toast
import androidx.camera.core.impl.c1_2
import androidx.fragment.app.FragmentActivity
import backends.BackendRegistryImpl
import com.antonkarpenko.ffmpegkit.AbstractSession
import com.antonkarpenko.ffmpegkit.FFmpegSession
import com.antonkarpenko.ffmpegkit.ReturnCode
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity
import encoding.EventEncoderFactory
import errors.ErrorLogger
import events.EventBus
import extensions.makeGone
import extensions.showToastRes
import messages.RefreshEvent
import ml.PredictionType
import ml.Predictor
import org.json.JSONObject
import persistence.ExecutorImpl
import prediction.FeatureExtractor
import prediction.PredictionLogger
import prediction.PredictionStore
import app.profile.actions.EditNameFragment
import rendering.FramePipeline
import rendering.FrameRenderer
import rendering.RenderCallback
import rendering.RenderConfig
import runtime.EventData
import runtime.TransportContext
import scheduling.EventScheduler
import app.dispatch5.AppContextHolder
import prefs.AppPrefs
import transport.TaskCompletionSource
import utility.LocaleCompat
import java.io.File
import java.util.Locale

/**
 * Runs one of several jobs chosen by action; the four untyped slots are cast to that branch's
 * types, so a mismatched slot throws ClassCastException, and any action outside 0 to 7 is handled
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
            0 -> { // Forwards a completed capture to the wrapped callback
                val wrapper = first as CaptureCallbackWrapper
                val session = second as CameraCaptureSession
                val request = third as CaptureRequest
                val result = fourth as TotalCaptureResult
                (wrapper.original as CameraCaptureSession.CaptureCallback).onCaptureCompleted(session, request, result)
            }
            1 -> { // Forwards capture progress to the wrapped callback
                val wrapper = first as CaptureCallbackWrapper
                val session = second as CameraCaptureSession
                val request = third as CaptureRequest
                val result = fourth as CaptureResult
                (wrapper.original as CameraCaptureSession.CaptureCallback).onCaptureProgressed(session, request, result)
            }
            2 -> { // Forwards a failed capture to the wrapped callback
                val wrapper = first as CaptureCallbackWrapper
                val session = second as CameraCaptureSession
                val request = third as CaptureRequest
                val failure = fourth as CaptureFailure
                (wrapper.original as CameraCaptureSession.CaptureCallback).onCaptureFailed(session, request, failure)
            }
            3 -> { // Schedules an event on the backend registered for its transport context
                val scheduler = first as EventScheduler
                val transportContext = second as TransportContext
                val taskSource = third as TaskCompletionSource
                val eventData = fourth as EventData
                
                val logger = EventScheduler.LOGGER
                try {
                    val backendName = transportContext.backendName()
                    val transport = (scheduler.backendRegistry as BackendRegistryImpl).find(backendName)
                    if (transport == null) {
                        val error = IllegalArgumentException("Transport backend '${transportContext.backendName()}' is not registered")
                        logger.warning(error.message)
                        // An unregistered backend completes the task with the error instead of
                        // throwing.
                        taskSource.complete(error)
                    } else {
                        val eventInternal = (transport as EventEncoderFactory).create(eventData)
                        (scheduler.executor as ExecutorImpl).execute(
                            c1_2(scheduler, transportContext, eventInternal, 2)
                        )
                        // Completes as soon as the work is handed to the executor, before it runs,
                        // so success means scheduled, not delivered.
                        taskSource.complete(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event ${e.message}")
                    // Encoder and executor exceptions also reach the task rather than the caller.
                    taskSource.complete(e)
                }
            }
            4 -> { // Predicts an event name for the clicked button and records it
                val eventParams = first as JSONObject
                val eventName = second as String
                val logger = third as PredictionLogger
                val createdAt = fourth as String
                if (!ErrorLogger.isDisabled(PredictionLogger::class.java)) {
                    try {
                        // The inner catch swallows every Exception, so the outer handler only ever
                        // sees Errors.
                        try {
                            val context = AppContextHolder.get()
                            val locale = LocaleCompat.get(context)
                            val localeStr = locale.lowercase(Locale.getDefault())
                            
                            val features = FeatureExtractor.extract(localeStr, eventParams)
                            val text = FeatureExtractor.buildText(eventName, logger.config, localeStr)
                            
                            // Without features no prediction is made and nothing is saved.
                            if (features != null) {
                                val prediction = Predictor.predict(
                                    PredictionType.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(features),
                                    arrayOf(text)
                                )
                                if (prediction != null) {
                                    // Only one input was passed, so only the first result is read.
                                    val predEventName = prediction[0]
                                    // Every prediction is saved, but an "other" prediction is not
                                    // logged.
                                    PredictionStore.save(createdAt, predEventName)
                                    
                                    if (predEventName != "other") {
                                        PredictionLogger.logPrediction(predEventName, eventName, features)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Prediction failures are ignored
                        }
                    } catch (t: Throwable) {
                        ErrorLogger.handle(PredictionLogger::class.java, t)
                    }
                }
            }
            5 -> { // Renders with the pipeline's consumer
                val pipeline = first as FramePipeline
                val renderer = second as FrameRenderer
                val frame = third as RenderConfig
                val surface = fourth as RenderCallback
                renderer.render(pipeline.consumer, frame, surface)
            }
            6 -> { // Continues processing once the audio file has been prepared
                val activity = first as ProcessActivity
                val request = second as ProcessActivity.ExportPipelineRequest
                val result: AbstractSession = third as FFmpegSession
                val audioFile = fourth as File
                
                // A result for a request that is no longer current is ignored, with no failure
                // reported.
                if (activity.isCurrentRequestActive(request)) {
                    // A success return code alone is not enough, because a missing or zero-length
                    // file is reported as an export failure.
                    if (ReturnCode.isSuccess(result.returnCode) && audioFile.exists() && audioFile.length() > 0L) {
                        activity.audioFile = audioFile
                        activity.startProcessing(request)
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
                val removedFile = cachedResults.remove(denoiseOperation.sessionId)
                // The cachedResults entry was already removed above, whichever branch runs.
                if (denoiseOperation.sessionId != activity.denoiseJobId) {
                    // A stale session's output is deleted unless it is still in use or has metadata
                    if (removedFile != null) {
                        // A stale output is kept while it is the current outputFile or has a
                        // metadata file beside it.
                        if (activity.outputFile?.path != removedFile.path
                            && !activity.getVoiceMetadataFile(removedFile).exists()
                        ) {
                            activity.deleteOutputFile(removedFile)
                        }
                    }
                } else {
                    // Copies are taken before the lists are cleared, so callbacks run over this
                    // snapshot and anything they register lands in the emptied lists.
                    val waitingCallbacks = ArrayList(cachedFiles)
                    val deferred = ArrayList(doneJobs)
                    cachedFiles.clear()
                    doneJobs.clear()
                    // Clearing the job id makes any later callback for this session take the stale
                    // branch.
                    activity.denoiseJobId = 0L
                    activity.outputFile = null
                    activity.binding.leftPanel.makeGone()
                    if (ReturnCode.isSuccess(denoiseOperation.returnCode) && outputFile.exists()) {
                        // Records the source path, length and modification time next to the
                        // output.
                        val metadata = JSONObject()
                            .put("cacheVersion", 2)
                            .put("sourcePath", sourceFile.path)
                            .put("sourceLength", sourceFile.length())
                            .put("sourceLastModified", sourceFile.lastModified())

                        // A failed metadata write is ignored, and the waiting callbacks still
                        // receive the file.
                        runCatching {
                            activity.getVoiceMetadataFile(outputFile).writeText(metadata.toString())
                        }
                        waitingCallbacks.forEach { callback -> callback(outputFile) }
                    } else {
                        // On failure only the deferred callbacks run, with no argument, and the
                        // waiting callbacks are dropped.
                        activity.deleteOutputFile(outputFile)
                        deferred.forEach { callback -> callback() }
                    }
                }
            }
            else -> { // Applies the result of saving the user's name
                val fragment = first as EditNameFragment
                val updatedUser = second as User?
                val context = third as FragmentActivity
                val error = fourth as String?
                
                if (fragment.getBindingIfAttached() != null) {
                    if (updatedUser != null) {
                        AppPrefs.putObject(updatedUser, "current_user")
                        
                        // Without meta, any previously stored meta is left unchanged.
                        updatedUser.meta?.let {
                            AppPrefs.putObject(it, "current_user_meta")
                        }
                        
                        fragment.viewModel.listState.post(updatedUser)
                        EventBus.getDefault().post(RefreshEvent(true))
                        
                        context.showToastRes(R.string.msg_update_name_success, Toast.LENGTH_LONG)
                        context.onBackPressedDispatcher.onBackPressed()
                    } else {
                        // The message comes from the error first, then the generic string, and is
                        // empty if the fragment has no host context.
                        val errorMessage = error ?: fragment.hostContext?.getString(R.string.message_error) ?: ""
                        fragment.showError(errorMessage)
                        // Re-enables saving so the user can retry.
                        fragment.setSaveEnabled(true)
                    }
                }
            }
        }
    }
}
