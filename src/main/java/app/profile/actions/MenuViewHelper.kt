package app.profile.actions

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.view.setOnClickAction
import app.binding.view.showToastRes
import app.databinding.BaseMenuBinding
import app.enums.FollowAction
import app.provider2.UserApiProvider
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Recording
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import user.UserDetailFetcher

/**
 * The options sheet of one recording ([file]) shown over [activity]: its rows take click actions
 * through [click], and [followUser] follows the recording's singer.
 */
class MenuViewHelper(
    private val activity: AppCompatActivity,
    @JvmField val binding: BaseMenuBinding,
) : KoinComponent {
    private val userDetailFetcher: UserDetailFetcher by inject()

    /** The recording the sheet is for. */
    var file: Recording? = null

    /** Runs [action] when the row is tapped (taps in quick succession count once). */
    fun View.click(action: () -> Unit) = setOnClickAction(this, action)

    /** Follows the singer of [file] (POST /v1/follows, status FOLLOWING); says so when done. */
    fun followUser() {
        val user = file?.user ?: return
        activity.lifecycleScope.launch {
            try {
                (userDetailFetcher as UserApiProvider).api.follow(
                    hashMapOf("user_id" to user.id.toString(), "status" to FollowAction.FOLLOWING.status.toString())
                )
                user.followStatus = true
                activity.showToastRes(R.string.msg_follow_success, 0)
            } catch (e: Exception) {
                activity.showToastRes(R.string.message_error, 0)
            }
        }
    }
}
