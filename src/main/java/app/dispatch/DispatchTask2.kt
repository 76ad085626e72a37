package app.dispatch

import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.adapters.ResultAdapter
import app.audio.AudioRenderer
import app.audio.AudioRendererEventListener
import app.calls.PendingCall
import app.camera.CameraCallback
import app.camerarender.DispatchRunnable
import app.capture.CaptureTask
import app.capture.ScreenFlash
import app.collect.ItemList
import app.collect.ItemLists
import app.collect.Result
import app.dispatch3.BaseDispatcher
import app.dispatch3.DispatchHost
import app.dispatch3.SubDispatcher
import app.dispatch5.DispatchException
import app.dispatch5.DispatchHttpException
import app.dispatch7.BackgroundExecutor
import app.dispatch7.ByteTask
import app.dispatch7.ComboCounter
import app.dispatch7.NullCallTask
import app.dispatch8.CancellableTask
import app.duet.DuetContext
import app.emojientry.EmojiEntry
import app.emojitree.EmojiNode
import app.emojitree.EmojiSource
import app.errors.ErrorEvent
import app.errors.ErrorListener
import app.factory.TaskFactory
import app.flash.ScreenFlashController
import app.flash.ScreenFlashListener
import app.media.ImageFrame
import app.media.PlaybackSource
import app.media.ResultStage
import app.net.HttpCall
import app.net.HttpCallback
import app.net.HttpResponse
import app.notify.Notifier
import app.pipeline.PipelineController
import app.pipeline.PipelineDispatcher
import app.pipeline.PipelineStage
import app.queue.QueueEntry
import app.queue.QueueEvent
import app.queue.QueueListener
import app.queue.QueuePayload
import app.render.RenderRequest
import app.requests.RequestMonitor
import app.stream.StreamController
import app.support.CameraLog
import app.support.EmojiConfigFactory
import app.tasks.NotificationResult
import app.tasks.TaskRequest
import app.tracking.EventCollector
import app.video.Renderer
import app.video.VideoRendererEventListener
import com.fenmevik.karaoke.data.common.RecordingCallback2
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import org.libpag.PAGFile
import org.libpag.PAGView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * Runnable that performs one of several small deferred actions, selected by [kind],
 * on the three captured values.
 */
class DispatchTask2(val target: Any?, val argument: Any?, val extra: Any?, val kind: Int) : Runnable {
    /**
     * Fixes the kind to 19, the branch that submits the task to the controller's processor and
     * reports to the camera callback.
     */
    constructor(controller: PipelineController, task: CaptureTask, cameraCallback: CameraCallback) : this(controller, task, cameraCallback, 19) {
        val emptyMap = emptyMap<Any, Any>()
    }

    /**
     * Fixes the kind to 22, the stream-controller counterpart of kind 19.
     */
    constructor(controller: StreamController, task: CaptureTask, cameraCallback: CameraCallback) : this(controller, task, cameraCallback, 22) {
        val emptyMap = emptyMap<Any, Any>()
    }

    override fun run() {
        // Branches do not fall through; a branch that skips its return still ends the run.
        when (this.kind) {
            0 -> {
                (this.target as GeneratorState).listener.onSurfacePrepared(this.argument as CameraCaptureSession, this.extra as Surface)
                return
            }
            1 -> {
                val entry: EmojiNode = this.target as EmojiEntry
                val source = this.argument as EmojiSource
                val key = this.extra as String
                val names = source.childNames(key)
                val size = names.size
                // Each child starts with -1 and no children of its own; its parent link is set
                // below.
                val children = Array(size) { EmojiEntry(names[it], -1, arrayOf<EmojiNode>()) }
                // An empty name list gets the shared EMPTY_CHILDREN rather than an empty list
                // built from the array.
                entry.children = if (size == 0) EmojiNode.EMPTY_CHILDREN else children.asList()
                for (child in children) {
                    child.parent = entry
                }
                return
            }
            2 -> {
                val dispatcher: BaseDispatcher = this.target as BaseDispatcher
                val callback: DispatchHost.Callback = this.argument as DispatchHost.Callback
                val bundle: Bundle? = this.extra as Bundle?
                val debug: Boolean = BaseDispatcher.debug
                try {
                    // onResult gets the bundle only after dispatch returns normally; on a
                    // DispatchException it gets a null bundle and the error.
                    dispatcher.dispatch(callback, bundle)
                    dispatcher.onResult(callback, bundle, null)
                } catch (err: DispatchException) {
                    dispatcher.onResult(callback, null, err)
                }
            }
            3 -> {
                val sub = this.target as SubDispatcher
                val callback = this.argument as DispatchHost.Callback
                val bundle = this.extra as Bundle?
                try {
                    sub.dispatch(callback, bundle)
                    sub.deliverResult(callback, bundle)
                } catch (err: DispatchHttpException) {
                    val error = err.error
                    sub.deliverError(callback, error.payload, error.describe(), error.code.toString())
                } catch (err: DispatchException) {
                    sub.deliverError(callback, null, err.message, null)
                }
                return
            }
            4 -> {
                val loader = this.target as androidx.emoji2.text.s_2
                val callback = this.argument as androidx.emoji2.text.o_2
                val executor = this.extra as ThreadPoolExecutor
                try {
                    // A missing config becomes a RuntimeException so the catch below reports it
                    // like any other failure.
                    val config: androidx.emoji2.text.j_2 = EmojiConfigFactory.create(loader.b)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val repoLoader = config.a as androidx.emoji2.text.x_2
                    // The executor is assigned under the lock held on repoLoader.d.
                    synchronized(repoLoader.d) {
                        repoLoader.f = executor
                    }
                    config.a.c(androidx.emoji2.text.r_2(callback, executor))
                } catch (e: Throwable) {
                    // On any failure the callback hears the error and the executor is shut down,
                    // so no later work runs on it.
                    callback.a(e)
                    executor.shutdown()
                }
                return
            }
            5 -> {
                val viewGroup: ViewGroup = this.target as ViewGroup
                val view: View = this.argument as View
                val effect: androidx.fragment.app.e_2.a_2 = this.extra as androidx.fragment.app.e_2.a_2
                // The transition is ended before the effect is passed on.
                viewGroup.endViewTransition(view)
                effect.c.a.c(effect)
                return
            }
            6 -> {
                val monitor = this.target as RequestMonitor
                val listener = this.argument as StatusListener
                val task = this.extra as CancellableTask
                Log.d("RequestMonitor", "RequestListener " + listener + " done " + monitor)
                // The task is removed once its listener reports done, after logging.
                monitor.pendingTasks.remove(task)
                return
            }
            7 -> {
                val roomActivity: RoomActivity = this.target as RoomActivity
                val str: String = this.argument as String
                val relativeLayout: RelativeLayout = this.extra as RelativeLayout
                val companion = RoomActivity.Companion
                // Relayout happens only while the activity is at least CREATED; otherwise this
                // kind does nothing.
                if (roomActivity.isUiActive(Lifecycle.State.CREATED)) {
                    roomActivity.relayoutContent(str + "_post")
                    relativeLayout.requestLayout()
                    relativeLayout.invalidate()
                    return
                }
            }
            8 -> {
                val viewGroup2: ViewGroup = this.target as ViewGroup
                val imageView: ImageView = this.argument as ImageView
                val onRemoved: Function0<*>? = this.extra as Function0<*>?
                viewGroup2.removeView(imageView)
                if (onRemoved != null) {
                    onRemoved.invoke()
                    return
                } else {
                    return
                }
            }
            9 -> {
                val comboCounter: ComboCounter = this.target as ComboCounter
                val viewGroup3: ViewGroup = this.argument as ViewGroup
                val textView: TextView = this.extra as TextView
                val anchorLocation: IntArray = IntArray(2)
                val containerLocation: IntArray = IntArray(2)
                val view2: View = comboCounter.anchor
                view2.getLocationOnScreen(anchorLocation)
                viewGroup3.getLocationOnScreen(containerLocation)
                // Anchor center relative to the container: anchor at screen x 300, container at x
                // 100, anchor width 80 gives 200 + 40 = 240.
                val centerX: Float = (anchorLocation[0] - containerLocation[0]).toFloat() + (view2.width / 2.0f)
                val centerY: Float = (anchorLocation[1] - containerLocation[1]).toFloat() + (view2.height / 2.0f)
                // With a measured width of 60, x becomes 240 - 30 = 210, centering the label on
                // the anchor.
                textView.setX(centerX - (textView.measuredWidth / 2.0f))
                // The label starts 4dp above the anchor's center.
                textView.setY(centerY - (textView.measuredHeight / 2.0f) - comboCounter.dpToPx(4.0f))
                textView.setScaleX(0.6f)
                textView.setScaleY(0.6f)
                textView.setAlpha(1.0f)
                // Over 450 ms the label rises 26dp, grows from 0.6 to 1.4 scale and fades out; the
                // end action is handed the container and the label.
                textView.animate().translationY(textView.getY() - comboCounter.dpToPx(26.0f)).scaleX(1.4f).scaleY(1.4f).alpha(0.0f).setDuration(450).setInterpolator(DecelerateInterpolator()).withEndAction(DispatchRunnable(viewGroup3, 21, textView)).start()
                return
            }
            10 -> {
                val file = this.target as File
                val url = this.argument as String
                val callback = this.extra as RecordingCallback2
                val handler: Handler = BackgroundExecutor.mainHandler
                // Serve the cached file when present, otherwise download it and cache it
                if (file.exists()) {
                    try {
                        val bytes = file.readBytes()
                        // The last ByteTask argument is 0 for bytes from the cache and 1 for
                        // freshly downloaded bytes.
                        handler.post(ByteTask(callback, bytes, 0))
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                try {
                    // This call blocks on the network, so this kind must not run on Android's main
                    // thread.
                    val connection = URL(url).openConnection() as HttpURLConnection
                    // Connect and read each time out after 8 seconds.
                    connection.connectTimeout = 8000
                    connection.readTimeout = 8000
                    connection.instanceFollowRedirects = true
                    val responseCode = connection.responseCode
                    if (responseCode < 200 || responseCode >= 300) {
                        // A non-2xx status gets NullCallTask with 0; an exception during the
                        // request gets 1.
                        handler.post(NullCallTask(callback, 0))
                    } else {
                        val bytes = connection.inputStream.use { it.readBytes() }
                        // A failed cache write is only logged; the downloaded bytes are still
                        // delivered.
                        try {
                            file.parentFile?.mkdirs()
                            FileOutputStream(file).use { it.write(bytes) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        handler.post(ByteTask(callback, bytes, 1))
                    }
                    connection.disconnect()
                } catch (e: Exception) {
                    e.printStackTrace()
                    handler.post(NullCallTask(callback, 1))
                }
                return
            }
            11 -> {
                val stage = this.target as ResultStage
                val result = this.argument as Result
                val entry = this.extra as QueueEntry?
                val collector: EventCollector = stage.collector
                val items: ItemList = result.items()
                val state: EventCollector.QueueState = collector.queueState
                val source: PlaybackSource = collector.source
                state.queue = ItemLists.copyOf(items)
                if (!items.isEmpty()) {
                    // With a non-empty list, entry must be non-null or the assertion below throws.
                    state.playing = items[0] as QueueEntry
                    state.reading = entry!!
                }
                // current is resolved only when unset; an existing value is kept.
                if (state.current == null) {
                    state.current = EventCollector.QueueState.resolveCurrent(source, state.queue, state.playing, state.period)
                }
                state.update(source.snapshot())
                return
            }
            12 -> {
                val notifier = this.target as Notifier
                val intent = this.argument as Intent
                val result = this.extra as NotificationResult
                try {
                    notifier.handleIntent(intent)
                } finally {
                    // finally makes sure the result is set even when handleIntent throws.
                    result.setResult(null)
                }
                return
            }
            13 -> {
                val renderer = this.target as AudioRenderer
                val frame = this.argument as ImageFrame
                val request = this.extra as RenderRequest?
                val listener: AudioRendererEventListener = renderer.listener
                listener.onAudioFormatChanged(frame, request)
                return
            }
            14 -> {
                val factory = this.target as TaskFactory<*>
                val executor = this.argument as Executor
                val result = this.extra as NotificationResult
                try {
                    (factory.call() as TaskRequest).addOnCompleteListener(executor, ResultAdapter(2, result))
                } catch (e: Exception) {
                    result.setException(e)
                }
                return
            }
            15 -> {
                val webView: WebView = this.target as WebView
                val str2: String = this.argument as String
                val arrayList = this.extra as ArrayList<*>
                // Arguments are inserted by toString and joined with commas, so string arguments
                // must arrive already quoted; "onScore" with [3, 5] becomes
                // javascript:onScore(3,5).
                webView.loadUrl("javascript:" + str2 + "(" + arrayList.joinToString(",") + ")")
                return
            }
            16 -> {
                PAGView.a(this.target as PAGView, this.argument as String, this.extra as PAGFile.LoadListener)
                return
            }
            17 -> {
                val renderer = this.target as Renderer
                val frame = this.argument as ImageFrame
                val request = this.extra as RenderRequest?
                val listener: VideoRendererEventListener = renderer.listener
                listener.onVideoFormatChanged(frame, request)
                return
            }
            18 -> {
                val controller: PipelineController = this.target as PipelineController
                val runnable: Runnable = this.argument as Runnable
                val runnable2: Runnable = this.extra as Runnable
                // Exactly one of the two runnables runs, chosen by whether the controller is
                // active.
                if (controller.active) {
                    runnable.run()
                    return
                } else {
                    runnable2.run()
                    return
                }
            }
            19 -> {
                val controller: PipelineController = this.target as PipelineController
                val taskNoOutput: CaptureTask = this.argument as CaptureTask
                val emptyMap = emptyMap<Any, Any>()
                val callback3: CameraCallback = this.extra as CameraCallback
                try {
                    // onSuccess is called only after submit returns; a RuntimeException from
                    // submit goes to onError.
                    controller.processor.submit(taskNoOutput)
                    callback3.onSuccess(null)
                } catch (err2: RuntimeException) {
                    callback3.onError(err2)
                }
            }
            20 -> {
                (this.target as PipelineDispatcher).dispatch(this.argument as PipelineStage, this.extra as Map.Entry<*, *>)
                return
            }
            21 -> {
                val listener = this.argument as QueueListener
                listener.handle((this.target as QueueEvent).index, (this.target as QueueEvent).key, this.extra as QueuePayload)
                return
            }
            22 -> {
                val controller: StreamController = this.target as StreamController
                val taskNoOutput2: CaptureTask = this.argument as CaptureTask
                val emptyMap2 = emptyMap<Any, Any>()
                val callback4: CameraCallback = this.extra as CameraCallback
                try {
                    // Same contract as kind 19: onSuccess after submit returns, onError for a
                    // RuntimeException.
                    controller.processor.submit(taskNoOutput2)
                    callback4.onSuccess(null)
                } catch (err3: RuntimeException) {
                    callback4.onError(err3)
                }
            }
            23 -> {
                val controller: StreamController = this.target as StreamController
                val runnable3: Runnable = this.argument as Runnable
                val runnable4: Runnable = this.extra as Runnable
                // Exactly one of the two runnables runs, chosen by whether the controller is
                // active.
                if (controller.active) {
                    runnable3.run()
                    return
                } else {
                    runnable4.run()
                    return
                }
            }
            24 -> {
                val event = this.target as ErrorEvent
                val listener = this.argument as ErrorListener
                val error = this.extra as Exception
                listener.onError(event.index, event.key, error)
                return
            }
            25 -> {
                val task = this.target as DuetContext
                val listenerRef = this.argument as AtomicReference<*>
                val callback = this.extra as CameraCallback
                CameraLog.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi")
                val screenFlash: ScreenFlash = task.screenFlash
                val currentTimeMillis = System.currentTimeMillis()
                // The flash expires 3 seconds from now: a current time of 1000 ms gives 4000 ms.
                val expirationTime = TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis
                // The listener may be null when nothing has been stored in the reference.
                val listener = listenerRef.get() as ScreenFlashListener?
                (screenFlash as ScreenFlashController).applyFlash(expirationTime, listener)
                // Success is reported right after applyFlash returns.
                callback.onSuccess(null)
                return
            }
            26 -> {
                val pending = this.target as PendingCall
                val callback = this.argument as HttpCallback
                val response = this.extra as HttpResponse
                val call = pending.call as HttpCall
                // A call canceled before delivery gets a failure with IOException("Canceled") even
                // though a response is present.
                if (call.state.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
                return
            }
            else -> {
                // Every kind not listed above, including negative values, is handled as a call
                // failure.
                val pending = this.target as PendingCall
                val callback = this.argument as HttpCallback
                val error = this.extra as Throwable
                callback.onFailure(pending.call as HttpCall, error)
                return
            }
        }
    }
}
