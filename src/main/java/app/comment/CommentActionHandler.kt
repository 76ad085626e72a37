/*
 * Runs one comment menu action picked by an integer code when invoked, and then dismisses the
 * bottom sheet it came from. The code can reply through the host activity, open a report page in a
 * web view, copy the message to the clipboard, or delete the comment. The secondary constructor
 * takes its arguments in a different order and always picks REPORT.
 */
package app.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.binding.view.DeviceInfo
import app.sing.deleteCommentAndRefresh as singActionCoroutine
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity
import kotlinx.coroutines.launch

class CommentActionHandler(
    val fragment: CommentTreeFragment,
    val comment: CommentTreeComment,
    val bottomSheet: BottomSheetDialog,
    val action: Int,
) : () -> Unit {
    constructor(
        comment: CommentTreeComment,
        fragment: CommentTreeFragment,
        bottomSheet: BottomSheetDialog,
    ) : this(fragment, comment, bottomSheet, REPORT)

    override fun invoke() {
        when (action) {
            REPLY -> {
                // The host must be a PlayingActivity or the cast throws; with no listener nothing
                // happens, but the sheet is still dismissed.
                fragment.listener?.let { (it as PlayingActivity).replyToComment(comment) }
                bottomSheet.dismiss()
            }

            REPORT -> {
                val contentId = comment.id
                val countryCode = DeviceInfo.Helper.getCountryCode()
                // The comment id and the device country code go in as query parameters, and the
                // content type is fixed to "c".
                val reportUrl =
                    "https://karaoke.example/report-violation?content_id=$contentId&content_type=c&region=$countryCode"
                fragment.startActivity(
                    WebViewActivity.createIntent(
                        fragment.requireContext(),
                        fragment.getString(R.string.title_report_violation),
                        reportUrl,
                        false,
                        false
                    ))
                bottomSheet.dismiss()
            }

            COPY -> {
                // This needs the fragment to be attached, because casting a null context result to
                // a non-null ClipboardManager throws.
                val clipBoard =
                    fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData =
                    ClipData.newPlainText(null, comment.message ?: "")
                clipBoard.setPrimaryClip(clipData)
                bottomSheet.dismiss()
            }

            else -> {
                // Any other action deletes the comment
                val viewModel = fragment.createViewModel()
                // The launch returns at once, so the sheet is dismissed before the delete
                // finishes. The coroutine belongs to the view model, so it outlives the sheet.
                viewModel.viewModelScope.launch {
                    viewModel.singActionCoroutine(comment.id)
                }
                bottomSheet.dismiss()
            }
        }
    }

    companion object {
        /**
         * Any code other than these three falls through to the delete branch.
         */
        const val REPLY = 0
        const val REPORT = 1
        const val COPY = 2
    }
}
