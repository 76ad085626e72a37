package app.sync

import com.fenmevik.karaoke.MainActivity
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/** Background work that MainActivity starts with doAsync; kind 1 then switches to the bottom tab [index]. */
class SyncTask(private val activity: MainActivity, private val index: Int, private val kind: Int) :
    (AnkoAsyncContext<MainActivity>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<MainActivity>) {
        when (kind) {
            1 -> context.uiThread { activity.navigateToTab(index) }
            else -> throw IllegalArgumentException("SyncTask kind $kind")
        }
    }
}
