/*
 * Runs no-argument actions for an ImageActivity, picked by the constructor's action code: opening
 * a two-row bottom sheet for picking images, toggling a delete mode on the image list, or building
 * the list adapter. The toggle keeps its state in the activity's isSingleSelect flag, so calls
 * alternate: the first enters selection with a red delete title and the second either sends the
 * chosen ids to deleteImages or, with none chosen, restores the edit header. The adapter's
 * allSelected always ends up equal to that flag.
 */
package app.image

import android.graphics.Color
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.chat.ListItemAction
import app.image.deleteImages
import app.databinding.ScreenWithFabBinding
import app.databinding.ThreeRowBinding
import app.event.ImageSelectedEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Image
import com.fenmevik.karaoke.ui.screen.image.ImageActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ImageActivityRunnable(private val activity: ImageActivity, private val action: Int) : Function0<Any> {
    override fun invoke(): Any {
        val v = activity
        return when (action) {
            0 -> kotlin.run {
                val binding = DataBindingUtil.inflate<ThreeRowBinding>(
                    LayoutInflater.from(v), R.layout.bottom_sheet_add_photo, null, false
                )
                // The dialog is shown first and its reference is passed into each ImagePickAction,
                // with row index 0 for the first row and 1 for the second.
                val relaxDialog = BottomSheetDialog(v).apply {
                    setContentView(binding.root)
                    show()
                }

                setOnClickAction(binding.firstRow) { ImagePickAction(v, relaxDialog, 0).invoke() }

                setOnClickAction(binding.secondRow) { ImagePickAction(v, relaxDialog, 1).invoke() }
            }
            1 -> kotlin.run {
                // When the screen was opened to build a video slide, the selected images are
                // posted on the default EventBus with the recording id and the activity finishes
                // instead of entering delete mode.
                if (v.isMakeVideoSlide) {
                    EventBus.getDefault().post(
                        ImageSelectedEvent(
                            @Suppress("UNCHECKED_CAST") (v.adapter.selectedImages as ArrayList<Image>), v.recordingId
                        )
                    )
                    v.finish()
                } else {
                    if (v.isSingleSelect) {
                        if ((v.adapter as ImageAdapter).selectedImages.size > 0) {
                            (v.viewBinding as ScreenWithFabBinding).loadingBar.makeVisible()
                            val viewModel = v.viewModel
                            // Only the image ids are sent, as a list under the key ids.
                            val images = v.adapter.selectedImages.map { (it as Image).id }
                            val params = HashMap<String, Any>()
                            params["ids"] = images
                            // The call runs in viewModelScope, so it is cancelled if the view
                            // model is cleared.
                            viewModel.viewModelScope.launch { viewModel.deleteImages(params) }
                        } else {
                            with(v.viewBinding as ScreenWithFabBinding) {
                                subtitleView.text = v.getString(R.string.txt_image)
                                titleView.text = v.getString(R.string.txt_edit)
                                titleView.setTextColor(ContextCompat.getColor(v, R.color.header_color))
                            }
                        }
                        // Whether a delete was sent or nothing was chosen, the flag is reset so
                        // the next call starts selection again.
                        v.isSingleSelect = false
                    } else {
                        v.isSingleSelect = true

                        with(v.viewBinding as ScreenWithFabBinding) {
                            subtitleView.text = v.getString(R.string.txt_request_choose_image)
                            titleView.text = v.getString(R.string.text_delete)
                            titleView.setTextColor(Color.RED)
                        }
                        (v.adapter as ImageAdapter).checkable = false
                    }
                    (v.adapter as ImageAdapter).allSelected = v.isSingleSelect

                }
            }
            else -> kotlin.run {
                // Any other code builds a new ImageAdapter whose callback is an applier with code
                // 2, which falls to that applier's subtitle-count branch.
                ImageAdapter(ListItemAction(v, 3), ImageActivityApplier(v, 2))
            }
        }
    }
}
