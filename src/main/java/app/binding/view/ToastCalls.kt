package app.binding.view

import android.content.Context

/**
 * showToastRes in its static form, with the context as the first argument, as the merged helpers
 * and coroutines call it.
 */
@JvmName("showToastResFor")
fun showToastRes(context: Context?, m: Int, dur: Int): Unit? = context.showToastRes(m, dur)
