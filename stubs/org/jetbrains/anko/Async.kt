// Stand-in for Anko Commons (org.jetbrains.anko, not served): doAsync/uiThread/runOnUiThread on a background pool and the main looper.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
private val pool by lazy { Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors()) }

private fun onMain(f: () -> Unit) {
    if (Looper.getMainLooper() == Looper.myLooper()) f() else mainHandler.post(f)
}

/** Runs [task] on a background thread; a failure goes to [exceptionHandler] (printed when there is none). */
fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Any?): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return pool.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            exceptionHandler?.invoke(t) ?: t.printStackTrace()
        }
    }
}

/** Runs [f] with the receiver on the main thread; false when it is gone or a finishing activity. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Any?): Boolean {
    val ref = weakRef.get() ?: return false
    if (ref is Activity && ref.isFinishing) return false
    onMain { f(ref) }
    return true
}

/** Runs [f] on the main thread (at once when already on it). */
fun Context.runOnUiThread(f: Context.() -> Any?) = onMain { f() }
