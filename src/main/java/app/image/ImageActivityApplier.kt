/*
 * Applies a result coming back to an ImageActivity screen, with the constructor's action code
 * choosing the update and the invoke argument cast to the type that branch expects. Codes 0 and 1
 * both refresh the view model and hide the loading bar; any other code writes an Int into the
 * choose-image subtitle.
 */
package app.image

import androidx.core.content.ContextCompat
import app.binding.view.makeInvisible
import app.databinding.ScreenWithFabBinding
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Image
import com.fenmevik.karaoke.ui.screen.image.ImageActivity

class ImageActivityApplier(private val activity: ImageActivity, private val action: Int) : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        val v = activity
        // The code is fixed per instance, so one applier serves one kind of result; an argument of
        // another type fails its cast with ClassCastException.
        return when (action) {
            0 -> kotlin.run {
                val image = it as Image
                v.viewModel.refresh()
                (v.viewBinding as ScreenWithFabBinding).loadingBar.makeInvisible()
                v.recyclerView.scrollToPosition(0)
            }
            // A Boolean result clears the selection, sets checkable back to true and restores the
            // edit title, the same header ImageActivityRunnable code 1 shows when nothing was
            // selected.
            1 -> kotlin.run {
                val result = it as Boolean
                v.viewModel.refresh()
                (v.viewBinding as ScreenWithFabBinding).loadingBar.makeInvisible()
                (v.adapter as ImageAdapter).selectedImages.clear()
                (v.adapter as ImageAdapter).checkable = true
                // Every row is rebound so the cleared selection and checkable change show at once.
                v.adapter.notifyDataSetChanged()
                with(v.viewBinding as ScreenWithFabBinding) {
                    subtitleView.text = v.getString(R.string.txt_image)
                    titleView.text = v.getString(R.string.txt_edit)
                    titleView.setTextColor(ContextCompat.getColor(v, R.color.header_color))
                }
            }
            else -> {
                (v.viewBinding as ScreenWithFabBinding).subtitleView.text =
                    String.format(v.getString(R.string.txt_choose_image), (it as Int).toString())
            }
        }
    }
}
