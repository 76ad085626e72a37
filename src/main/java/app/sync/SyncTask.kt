package app.sync

import com.fenmevik.karaoke.MainActivity

/** Work that MainActivity posts to its UI thread; kind 1 switches to the bottom tab [index]. */
class SyncTask(private val activity: MainActivity, private val index: Int, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> activity.navigateToTab(index)
            else -> throw IllegalArgumentException("SyncTask kind $kind")
        }
    }
}
