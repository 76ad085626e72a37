/*
 * Runs one action from the room member detail sheet, picked by an integer code: 0 opens a profile,
 * 1 copies the uid, 2 opens a chat, 3 toggles follow, 4 mentions the member, and any other value
 * sends a duet invite. Most branches read the selected member from the fragment's view model and
 * stop quietly when it or its user is missing. As a Function0<Unit>, an instance can be passed
 * wherever a no-argument callback is expected, with the fragment and code fixed when it is built.
 */
package app.room.ui

import android.content.ClipData
import android.content.ClipboardManager
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.DispatchLambda
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity
import com.fenmevik.karaoke.ui.screen.profile.UserRelationship
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import app.databinding.ProfileDetailBinding
import app.enums.FollowAction
import app.event.FollowEvent
import app.binding.view.showToastRes
import app.session.SessionManager

/**
 * Runs one of the actions offered by [RoomUserDetailFragment], chosen by [role].
 */
class MemberActionHandler(
    private val detail: RoomUserDetailFragment,
    private val role: Int
) : Function0<Unit> {
    override fun invoke() {
        when (role) {
            0 -> {
                val currentUser = SessionManager.currentUser()
                // Only another user's profile opens, and a null current user counts as another
                // user; when the viewer is the user shown, nothing happens and the sheet stays
                // open.
                if (currentUser == null || currentUser.id != detail.userId) {
                    val ctx = detail.requireContext()
                    val intent = ProfileActivity.createIntent(detail.userId, ctx)
                    detail.openScreen(intent)
                    detail.dismissSheet()
                    return
                }
            }

            1 -> {
                val member = detail.createViewModel().selectedMember.value ?: return
                val user = member.user ?: return
                val copyCtx = detail.activity
                // Copies the uid as plain text with no label; this branch leaves the sheet open
                // and shows a toast instead.
                val clipboard = copyCtx?.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null as CharSequence?, user.uid.toString()))
                detail.activity.showToastRes(R.string.msg_copy_uid, 1)
                return
            }

            2 -> {
                val ctx = detail.activity
                if (ctx != null) {
                    val member = detail.createViewModel().selectedMember.value
                    val user2 = member?.user
                    if (user2 != null) {
                        // The last activity value goes to the chat only when activityStatus is 1;
                        // otherwise null is passed.
                        var greeting: String?
                        if (user2.activityStatus == 1) {
                            greeting = user2.lastActivityAt
                        } else {
                            greeting = null
                        }
                        val avatar = user2.avatar
                        val intent = ChatActivity.createIntent(ctx, 0, user2.fullName, greeting, user2, conversationImage = avatar)
                        detail.openScreen(intent)
                    }
                }
                // Runs even when there is no activity or no user, so the sheet closes whether or
                // not a chat was opened.
                detail.dismissSheet()
                return
            }

            3 -> {
                val sessionVm = detail.sessionViewModel
                val member = detail.createViewModel().selectedMember.value ?: return
                val user3 = member.user ?: return
                // Nothing is toggled while the session view model reports this user id as
                // selected.
                if (sessionVm.value.isSelected(user3.id)) return
                // Taken before the flip, so the callback gets the relationship as it was, such as
                // following before a tap that unfollows.
                val previousState = UserRelationship.Companion.fromUser(user3)
                user3.followStatus = user3.followStatus.not()
                val followCode = FollowAction.FOLLOWING.status
                // Uses followStatus after the flip: true sends the FOLLOWING code and false sends
                // UNFOLLOW.
                val action = if (user3.followStatus) followCode else FollowAction.UNFOLLOW.status
                sessionVm.value.selectRecording(
                    user3.id,
                    action,
                    null,
                    DispatchLambda(previousState, user3, detail, 6)
                )
                // Rebinds the sheet right away so it shows the flipped state without waiting for
                // the request; the event then gives other subscribers the new status and follower
                // count.
                detail.binding.invalidateAll()
                org.greenrobot.eventbus.EventBus.getDefault().post(FollowEvent(user3.id, user3.followStatus, user3.followerCount))
                return
            }

            4 -> {
                val member = detail.createViewModel().selectedMember.value ?: return
                val listener = detail.listener
                // Any non-null listener is cast to RoomActivity, so a listener of another type
                // would throw a ClassCastException.
                if (listener != null) {
                    (listener as RoomActivity).mentionMember(member)
                }
                detail.dismissSheet()
                return
            }

            else -> {
                val member = detail.createViewModel().selectedMember.value ?: return
                val listener = detail.listener
                if (listener != null) {
                    val userId = member.userId
                    val user = member.user
                    // A member with no user gets an empty name, but the invite is still sent with
                    // the member's userId.
                    val name: String = user?.fullName ?: ""
                    (listener as RoomActivity).showRoomSongSelect(userId, name, "duet_invite")
                }
                detail.dismissSheet()
                return
            }
        }
    }
}
