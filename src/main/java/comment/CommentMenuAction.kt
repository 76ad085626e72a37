/*
 * Handles one chosen item from a comment's bottom-sheet menu, bound to the fragment, the comment
 * and an action code. Code 0 opens a web page for reporting the comment, code 1 copies its text,
 * and any other code deletes it. Each branch closes the sheet when it finishes.
 */
package comment

import android.content.ClipData
import android.content.ClipboardManager
import app.binding.view.DeviceInfo
import app.sing.SingActionCoroutine
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Comment
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class CommentMenuAction(
    private val fragment: CommentFragment,
    private val comment: Comment,
    private val bottomSheet: BottomSheetDialog,
    private val action: Int
) : () -> Unit {

    /**
     * This constructor fixes the action at 0, so it always builds the report item.
     */
    constructor(bottomSheet: BottomSheetDialog, comment: Comment, fragment: CommentFragment) :
        this(fragment, comment, bottomSheet, 0)

    override fun invoke() {
        when (action) {
            // report the comment
            0 -> {
                // The page address carries the comment id and the device country code from
                // DeviceInfo.Helper.
                val link = "https://karaoke.example/report-violation?content_id=${comment.id}&content_type=c&region=${DeviceInfo.Helper.getCountryCode()}"
                fragment.startActivity(WebViewActivity.createIntent(fragment.requireContext(), fragment.getString(R.string.title_report_violation), link, false, false))
                bottomSheet.dismiss()
            }
            // copy the comment text
            1 -> {
                val clipboard = fragment.activity?.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip is given a null label and holds only the comment's message text.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, comment.message))
                bottomSheet.dismiss()
            }
            // delete the comment
            else -> {
                val viewModel = fragment.viewModel
                // The delete request runs in the view model's scope, and the comment is dropped
                // from the list straight away without waiting for it. The filter uses equals, so
                // every equal item goes, and a null list stays null.
                viewModel.viewModelScope.launch(block = SingActionCoroutine(viewModel, comment.id, null, 4))
                fragment.viewModel.items.value = fragment.viewModel.items.value?.filter { it != comment }
                // A new filtered list is passed, so the adapter compares it with the old one and
                // removes the row.
                fragment.adapter.submitList(fragment.viewModel.items.value)
                bottomSheet.dismiss()
            }
        }
    }
}
