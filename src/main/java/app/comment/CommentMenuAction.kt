package app.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.binding.view.DeviceInfo
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

/**
 * One entry of the comment tree's bottom-sheet menu. action picks it: 0 replies to the comment,
 * 1 reports it, 2 copies its text, any other value deletes it. Every entry dismisses the sheet.
 */
class CommentMenuAction(
    private val fragment: CommentTreeFragment,
    private val comment: CommentTreeComment,
    private val dialog: BottomSheetDialog,
    private val action: Int,
) : () -> Unit {

    /** The report entry (action 1). */
    constructor(comment: CommentTreeComment, fragment: CommentTreeFragment, dialog: BottomSheetDialog) :
        this(fragment, comment, dialog, 1)

    override fun invoke() {
        when (action) {
            // The host (the playing screen) opens its reply box; without a host nothing opens.
            0 -> (fragment.listener as PlayingActivity?)?.replyToComment(comment)
            // The report page gets the comment id and the device country as query parameters.
            1 -> {
                val link = "https://karaoke.example/report-violation?content_id=${comment.id}&content_type=c&region=${DeviceInfo.Helper.getCountryCode()}"
                fragment.startActivity(WebViewActivity.createIntent(fragment.requireContext(), fragment.getString(R.string.title_report_violation), link, false, false))
            }
            2 -> {
                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, comment.message))
            }
            // The tree drops the comment (or keeps a placeholder) once the server confirms; a
            // failure goes to the view model's error state and the tree stays as it was.
            else -> {
                val viewModel = fragment.createViewModel()
                viewModel.viewModelScope.launch {
                    try {
                        viewModel.comments.deleteComment(comment.id)
                        viewModel.updateEmptyState()
                    } catch (e: Exception) {
                        viewModel.errorMessage.value = e.message
                        app.viewmodel.ListViewModel.handleError(viewModel, e)
                    }
                }
            }
        }
        dialog.dismiss()
    }
}
