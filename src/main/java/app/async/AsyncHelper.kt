package app.async

import android.app.Activity

/** Runs work on the main thread of an activity. */
object AsyncHelper {
    /** Runs [task] on [activity]'s UI thread (at once when already on it). */
    @JvmStatic
    fun post(activity: Activity, task: Runnable) = activity.runOnUiThread(task)
}
