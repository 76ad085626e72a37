package app.chat

import android.app.Dialog
import android.view.ViewGroup
import android.widget.ImageView
import app.binding.view.loadImage
import app.event.ImageSelectedEvent
import app.image.ImageFragment
import com.fenmevik.karaoke.data.model.Image
import com.fenmevik.karaoke.ui.screen.image.ImageActivity
import org.greenrobot.eventbus.EventBus

/**
 * Taps on an image of a grid, outside selection mode (position, image view, image): 3 on the
 * picker screen hands the tapped image to whoever asked for one, as an ImageSelectedEvent with the
 * screen's recording id, and closes the picker; 4 on a profile's image tab shows the image full
 * screen until tapped.
 */
class ListItemAction(private val target: Any, private val action: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(position: Any?, view: Any?, item: Any?) {
        val image = item as Image
        when (action) {
            3 -> {
                val activity = target as ImageActivity
                EventBus.getDefault().post(ImageSelectedEvent(arrayListOf(image), activity.recordingId))
                activity.finish()
            }
            else -> {
                val fragment = target as ImageFragment
                val dialog = Dialog(fragment.requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                val imageView = ImageView(fragment.requireContext())
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setOnClickListener { dialog.dismiss() }
                dialog.setContentView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                imageView.loadImage(image.image)
                dialog.show()
            }
        }
    }
}
