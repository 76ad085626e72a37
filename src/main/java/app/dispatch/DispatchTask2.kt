/*
 * Runs one of six deferred actions, chosen by the integer kind, on three untyped values captured
 * at construction and cast inside run to whatever that branch expects. Kind 7 asks a room screen
 * to relayout and redraws a layout, kind 8 removes an image from its parent and then calls an
 * optional callback, and kind 9 places and animates a floating label over an anchor view. Kind 10
 * loads bytes from a cache file or over HTTP and posts the result to a shared handler. Kinds 15
 * and 16 call a JavaScript function in a WebView and start an async PAG load.
 */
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
import app.camerarender.DispatchRunnable
import app.dispatch7.BackgroundExecutor
import app.dispatch7.ByteTask
import app.dispatch7.ComboCounter
import app.dispatch7.NullCallTask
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
     * Any kind other than 7, 8, 9, 10, 15 or 16 does nothing, and a value of the wrong type makes
     * its cast throw.
     */
    override fun run() {
        when (this.kind) {
            7 -> {
                val roomActivity: RoomActivity = this.target as RoomActivity
                val str: String = this.argument as String
                val relativeLayout: RelativeLayout = this.extra as RelativeLayout
                val companion = RoomActivity.Companion
                // When this check fails, control leaves the when block and nothing is laid out or
                // redrawn.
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
                // The callback is optional and runs only after the view has been removed.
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
                // The anchor's centre is found relative to the container; for example, anchor x
                // 300, container x 100 and width 40 give 200 + 20 = 220.
                val centerX: Float = (anchorLocation[0] - containerLocation[0]).toFloat() + (view2.width / 2.0f)
                val centerY: Float = (anchorLocation[1] - containerLocation[1]).toFloat() + (view2.height / 2.0f)
                textView.setX(centerX - (textView.measuredWidth / 2.0f))
                // The label is centred on that point and raised by 4 dp, using sizes that must
                // already be measured.
                textView.setY(centerY - (textView.measuredHeight / 2.0f) - comboCounter.dpToPx(4.0f))
                textView.setScaleX(0.6f)
                textView.setScaleY(0.6f)
                textView.setAlpha(1.0f)
                // Over 450 ms the label rises a further 26 dp, grows from 0.6 to 1.4 scale and
                // fades out, then hands the container and label to a kind-21 DispatchRunnable.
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
                        // The third argument is 0 when the bytes come from the cache and 1 when
                        // they come from a download.
                        handler.post(ByteTask(callback, bytes, 0))
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                var connection: HttpURLConnection? = null
                try {
                    connection = URL(url).openConnection() as HttpURLConnection
                    connection.connectTimeout = 8000
                    connection.readTimeout = 8000
                    connection.instanceFollowRedirects = true
                    val responseCode = connection.responseCode
                    // Any status outside 200–299, such as 304 or 404, gives a NullCallTask with 0,
                    // while a thrown exception gives one with 1.
                    if (responseCode < 200 || responseCode >= 300) {
                        handler.post(NullCallTask(callback, 0))
                    } else {
                        val bytes = connection.inputStream.use { it.readBytes() }
                        try {
                            file.parentFile?.mkdirs()
                            // A failed cache write is only printed, and the downloaded bytes are
                            // still delivered.
                            FileOutputStream(file).use { it.write(bytes) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        handler.post(ByteTask(callback, bytes, 1))
                    }
                    connection.disconnect()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The connection may be null here if the URL or the connection could not be
                    // created.
                    connection?.disconnect()
                    handler.post(NullCallTask(callback, 1))
                }
                return
            }
            15 -> {
                val webView: WebView = this.target as WebView
                val str2: String = this.argument as String
                val arrayList = this.extra as ArrayList<*>
                // Arguments are joined with commas and not quoted, so a name f with items 1 and a
                // yields javascript:f(1,a).
                webView.loadUrl("javascript:" + str2 + "(" + arrayList.joinToString(",") + ")")
                return
            }
            // The PAG file is loaded from the given path asynchronously, and the listener is told
            // when loading ends.
            16 -> {
                (this.target as PAGView).setPathAsync(this.argument as String, this.extra as PAGFile.LoadListener)
                return
            }
        }
    }
}
