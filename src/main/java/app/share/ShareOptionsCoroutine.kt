package app.share

import app.enums.DeepLinkType
import app.viewmodel.ListViewModel
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Simple
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the share sheet's channels for [contentType] and posts them to the view model's
 * shareOptions on the main thread; a failure goes to the view model's error state.
 */
class ShareOptionsCoroutine(
    private val contentType: String?,
    private val viewModel: ShareViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The insertion order sets the display order: ids 1, 5, 2, 6, 3, then 7 or 0, then 4.
            val options = ArrayList<Simple>()
            options.add(Simple(1, translateName = R.string.txt_share_facebook, localImage = R.drawable.ic_share_facebook))
            options.add(Simple(5, translateName = R.string.txt_share_copy_link, localImage = R.drawable.ic_share_copy_link))
            options.add(Simple(2, translateName = R.string.txt_share_messenger, localImage = R.drawable.ic_share_messenger))
            options.add(Simple(6, translateName = R.string.txt_share_more, localImage = R.drawable.ic_share_more))
            options.add(Simple(3, translateName = R.string.txt_share_message, localImage = R.drawable.ic_share_message))
            // Only a live room gets the invite entry; every other type gets an empty placeholder
            // with id 0, so the list always has seven items and email stays last.
            if (contentType == DeepLinkType.ROOM_LIVE.type) {
                options.add(Simple(7, translateName = R.string.txt_invite_friend, localImage = R.drawable.ic_add_member))
            } else {
                options.add(Simple(0, name = ""))
            }
            options.add(Simple(4, translateName = R.string.txt_share_email, localImage = R.drawable.ic_share_email))
            withContext(Dispatchers.Main) {
                viewModel.shareOptions.value = options
            }
        } catch (e: Exception) {
            ListViewModel.handleError(viewModel, e)
        }
    }
}
