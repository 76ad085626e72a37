package l0

import android.util.Log
import com.pedro.common.StreamOptions

/**
 * Stream callbacks for the owner [target]; [kind] selects the owner. Kind 5 is MelviTiaManager's
 * room music stream, whose failures are logged under its tag.
 */
class ViewRef(private val target: Any, private val kind: Int) : StreamOptions {
    override fun onError(reason: String) {
        when (kind) {
            5 -> Log.e("hakaralog", "music stream error: $reason")
            else -> Log.e("ViewRef", "stream error (kind $kind, ${target.javaClass.simpleName}): $reason")
        }
    }
}
