package app.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/** Hands work from a background thread (an ffmpeg callback, ...) to the main thread. */
object AsyncHelper {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs [task] on [activity]'s UI thread: at once when already there, else posted. */
    @JvmStatic
    fun runOnActivity(activity: Activity, task: () -> Unit) {
        activity.runOnUiThread { task() }
    }

    /** Runs [task] with [context] on the main thread: at once when already there, else posted. */
    @JvmStatic
    fun runOnMain(context: Context, task: (Context) -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task(context)
        } else {
            mainHandler.post { task(context) }
        }
    }
}
