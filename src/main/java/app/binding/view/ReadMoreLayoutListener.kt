package app.binding.view

import android.view.View
import app.dispatch6.TaskDispatcher
import com.fenmevik.karaoke.utils.ReadMoreTextView

/**
 * Waits for the first layout of [view] after its text changed: it removes itself, then runs the
 * shortening (TaskDispatcher 18) once the line measurements exist.
 */
class ReadMoreLayoutListener(private val view: ReadMoreTextView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        TaskDispatcher(view, 18).run()
    }
}
