package app.errors

import app.binding.view.showToast
import app.binding.view.showToastRes
import app.coroutine.ShareFragment
import app.enums.ShareChannel
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.fenmevik.karaoke.R

/**
 * Result callback of the share sheet's Messenger dialog (kind 8, the only kind created): a
 * finished share is recorded on the MESSENGER channel and confirmed with a toast; a cancel or an
 * error only shows a toast.
 */
class MeasurementHolder(@JvmField val delegate: Any, @JvmField val kind: Int) : FacebookCallback<Sharer.Result> {

    private val fragment: ShareFragment get() = delegate as ShareFragment

    override fun onSuccess(result: Sharer.Result) {
        val fragment = fragment
        fragment.viewModel.recordShare(fragment.contentId, fragment.contentType, ShareChannel.MESSENGER.type)
        fragment.context.showToastRes(R.string.msg_share_success, 1)
    }

    override fun onCancel() {
        fragment.context.showToastRes(R.string.msg_share_canceled, 1)
    }

    override fun onError(error: FacebookException) {
        // A null message shows as the text "null".
        fragment.context.showToast(error.message.toString())
    }
}
