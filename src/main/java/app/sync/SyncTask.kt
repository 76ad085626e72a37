/*
 * Runs as a doAsync block, so nothing happens off the main thread; kind 1 hops to the UI thread to
 * show and label the download banner, and any other kind throws.
 */
package app.sync

import android.view.View
import app.databinding.DownloadNavigationBinding
import com.fenmevik.karaoke.MainActivity
import com.fenmevik.karaoke.R
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/** Background work that MainActivity starts with doAsync; kind 1 then shows the download banner at [index] percent. */
class SyncTask(private val activity: MainActivity, private val index: Int, private val kind: Int) :
    (AnkoAsyncContext<MainActivity>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<MainActivity>) {
        when (kind) {
            // The views are touched only inside uiThread, because invoke itself runs on a
            // background thread.
            1 -> context.uiThread {
                val binding = activity.getViewBinding() as DownloadNavigationBinding
                binding.downloadingLayout.visibility = View.VISIBLE
                // The percent is appended straight after the string resource, so an index of 42
                // shows the text followed by "42%".
                binding.downloadingText.text = activity.getString(R.string.txt_downloading_recording) + index + "%"
            }
            else -> throw IllegalArgumentException("SyncTask kind $kind")
        }
    }
}
