/*
 * Maps a numeric action id from the profile screen to one behaviour: copying the uid, opening
 * search, user-list, wallet, gift, task, settings and draft screens, following or unfollowing,
 * showing the block/report and avatar bottom sheets, blocking, and opening a chat. Each instance
 * holds the fragment and one id, and invoke runs that id's branch when the click fires. Several
 * branches read the shown user from the view model's listState and do nothing when it is null. The
 * fragment's viewer flag picks between two different behaviours for ids 2, 3 and 14.
 */
package app.profile.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.DispatchLambda
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity
import com.fenmevik.karaoke.ui.screen.gift.present.PresentActivity
import com.fenmevik.karaoke.ui.screen.image.ImageActivity
import com.fenmevik.karaoke.ui.screen.profile.ProfileFragment
import com.fenmevik.karaoke.ui.screen.profile.UserRelationship
import com.fenmevik.karaoke.ui.screen.profile.draft.DraftActivity
import com.fenmevik.karaoke.ui.screen.profile.edit.ProfileEditActivity
import com.fenmevik.karaoke.ui.screen.profile.search.RecordingSearchActivity
import com.fenmevik.karaoke.ui.screen.profile.task.TaskActivity
import com.fenmevik.karaoke.ui.screen.setting.SettingActivity
import com.fenmevik.karaoke.ui.screen.user.UserActivity
import com.fenmevik.karaoke.ui.screen.wallet.WalletActivity

import org.greenrobot.eventbus.EventBus

import app.enums.FollowAction
import app.enums.RelationType
import app.enums.ContactSource
import com.fenmevik.karaoke.data.model.User
import app.databinding.AvatarMenuBinding
import app.databinding.ReportMenuBinding
import app.event.FollowEvent
import app.binding.view.DebouncedClickListener
import app.binding.view.showToastRes

/**
 * The id is fixed for the instance's lifetime. Ids 0 to 14 have their own branches, and every
 * other value, including negatives, falls through to the chat branch.
 */
class ProfileClickAction(
    private val fragment: ProfileFragment,
    private val actionId: Int
) :
    () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // Copy the user's uid to the clipboard
                val user = fragment.createViewModel.listState.value as User?
                if (user != null) {
                    (fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                        // The uid is copied as plain text with a null label.
                        setPrimaryClip(ClipData.newPlainText(null, user.uid.toString()))
                    }
                    // The toast shows only when a user was loaded. With no user, nothing is copied
                    // and nothing is shown.
                    fragment.activity.showToastRes(R.string.msg_copy_uid, Toast.LENGTH_LONG)
                }
            }
            1 -> {
                val intent = Intent(fragment.requireContext(), RecordingSearchActivity::class.java)
                // The search screen receives the profile owner's id under the key user_id.
                intent.putExtra("user_id", fragment.userId)
                fragment.openScreen(intent)
            }
            2 -> {
                // Follow/Unfollow a user
                if (fragment.viewer) {
                    // The toggle goes ahead only with a loaded user for whom
                    // createViewModel.isSelected returns false. Otherwise the tap is ignored.
                    val user = fragment.createViewModel.listState.value as User?
                    if (user != null && !fragment.createViewModel.isSelected(user.id)) {
                        // Keep the state before the change for the request callback
                        val relationship = UserRelationship.Companion.fromUser(user)

                        // Change the relationship based on last status
                        user.followStatus = !user.followStatus
                        // The user object is changed in place before the request is sent, so the
                        // screen can show the new state at once.
                        var action = FollowAction.FOLLOWING.status
                        if (!user.followStatus) {
                            // User is unfollowed
                            action = FollowAction.UNFOLLOW.status
                            // On unfollow, FOLLOWING becomes NOTHING and FRIEND becomes FOLLOWER.
                            // Any other status is left as it is.
                            when (user.relationshipStatus) {
                                RelationType.FOLLOWING.type -> user.relationshipStatus =
                                    RelationType.NOTHING.type

                                RelationType.FRIEND.type -> user.relationshipStatus =
                                    RelationType.FOLLOWER.type
                            }
                        } else {
                            // User is being followed
                            when (user.relationshipStatus) {
                                // On follow the same mapping runs in reverse: NOTHING becomes
                                // FOLLOWING and FOLLOWER becomes FRIEND. For example, a user at
                                // FOLLOWER who is followed ends at FRIEND.
                                RelationType.NOTHING.type -> user.relationshipStatus =
                                    RelationType.FOLLOWING.type

                                RelationType.FOLLOWER.type -> user.relationshipStatus =
                                    RelationType.FRIEND.type
                            }
                        }
                        // The request carries the new action status and a DispatchLambda with id
                        // 10, which holds the pre-change relationship, the edited user and the
                        // fragment.
                        fragment.createViewModel
                            .selectRecording(user.id, action, null, DispatchLambda(relationship, user, fragment, 10))
                        // invalidateAll makes the binding re-evaluate every expression, so the
                        // mutated followStatus and relationshipStatus appear without any new data
                        // from the view model.
                        fragment.binding.invalidateAll()
                        // Listeners on the default EventBus receive the id, the new followStatus
                        // and followerCount. followerCount is posted as it stands, because this
                        // branch does not change it.
                        EventBus.getDefault().post(FollowEvent(user.id, user.followStatus, user.followerCount))
                    }
                } else {
                    // Edit the current user's profile

                    fragment.openScreen(
                        Intent(
                            fragment.requireContext(),
                            ProfileEditActivity::class.java
                        )
                    )
                }
            }
            3 -> {
                if (fragment.viewer) {
                    // When viewer is set, the fragment's optional listener handles the tap. With
                    // no listener, nothing happens.
                    fragment.listener?.onAction()
                } else {
                    // Find friends

                    val intent = UserActivity.createIntent(
                        fragment.requireContext(),
                        ContactSource.FIND_FRIEND.type,
                        0,
                        null
                    )
                    // The find-friends list gets user id 0 and a null title.
                    fragment.openScreen(intent)
                }
            }
            4 -> {
                // Ids 4 and 5 open the same user-list screen. Each passes its own contact source,
                // the profile owner's id and a matching title string.
                val intent = UserActivity.createIntent(
                    fragment.requireContext(),
                    ContactSource.FOLLOWER.type,
                    fragment.userId,
                    fragment.getString(R.string.txt_followers)
                )

                fragment.openScreen(intent)
            }
            5 -> {
                val intent = UserActivity.createIntent(
                    fragment.requireContext(),
                    ContactSource.FOLLOWING.type,
                    fragment.userId,
                    fragment.getString(R.string.txt_following)

                )

                fragment.openScreen(intent)
            }
            6 -> {
                // The sheet layout is inflated with no parent, and the dialog's setContentView
                // then attaches the root.
                DataBindingUtil.inflate<ReportMenuBinding>(
                    LayoutInflater.from(fragment.requireContext()),
                    R.layout.bottom_sheet_block_menu,
                    null,
                    false
                ).also { binding ->
                    // Create the bottom sheet dialog
                    val dialog = BottomSheetDialog(fragment.requireContext())
                    dialog.setContentView(binding.root)
                    // The same dialog instance is passed to each row's action below.
                    dialog.show()

                    // Set the click listener for the report button
                    binding.middleLayout.apply {
                        // Each row's action is wrapped in DebouncedClickListener. The report row
                        // uses ProfileOptionsAction id 3 and the block row uses id 4.
                        setOnClickListener(DebouncedClickListener(ProfileOptionsAction(fragment, dialog, 3)))
                    }

                    // Set the click listener for the block user button
                    binding.leftLayout.apply {
                        setOnClickListener(DebouncedClickListener(ProfileOptionsAction(fragment, dialog, 4)))
                    }
                }
            }
            7 -> {
                // Block user

                val user = fragment.createViewModel.listState.value as User?
                if (user != null) {
                    // The success toast is shown right after blockUser is called, without waiting
                    // for any result from it.
                    fragment.createViewModel.blockUser(user.id)
                    fragment.activity?.showToastRes(R.string.message_block_success, Toast.LENGTH_LONG)
                }
            }
            8 -> {
                // ImageActivity.newIntent receives 0 and 30 here. RecordingMenuAction calls the
                // same method with a recording id and 8.
                val intent = ImageActivity.newIntent(fragment.requireContext(), 0, 30)
                fragment.openScreen(intent)
            }
            9 -> {
                // Open wallet
                val intent = Intent(fragment.requireContext(), WalletActivity::class.java)
                fragment.openScreen(intent)
            }
            10 -> {
                // Send gifts
                val intent = Intent(fragment.requireContext(), PresentActivity::class.java)
                // The gift screen receives the profile owner's id under receiver_id.
                intent.putExtra("receiver_id", fragment.userId)
                fragment.openScreen(intent)
            }
            11 -> {
                // Open task page
                val intent = Intent(fragment.requireContext(), TaskActivity::class.java)
                fragment.openScreen(intent)
            }
            12 -> {
                // Open settings page
                val intent = Intent(fragment.requireContext(), SettingActivity::class.java)
                fragment.openScreen(intent)
            }
            13 -> {
                // Open draft page
                val intent = Intent(fragment.requireContext(), DraftActivity::class.java)
                fragment.openScreen(intent)
            }
            14 -> {
                // When viewer is set, tapping the avatar hands the avatar view to
                // showAvatarPicker. Otherwise a themed sheet with three options is shown.
                if (fragment.viewer) {
                    val avatar: AppCompatImageView = fragment.binding.avatar
                    fragment.showAvatarPicker(avatar)
                } else {
                    DataBindingUtil.inflate<AvatarMenuBinding>(
                        LayoutInflater.from(fragment.requireContext()),
                        R.layout.bottom_sheet_avatar_menu,
                        null,
                        false
                    ).also { binding ->
                        // Create the bottom sheet dialog
                        val dialog =
                            BottomSheetDialog(
                                fragment.requireContext(),
                                R.style.AppBottomSheetDialogTheme
                            )
                        dialog.setContentView(binding.root)
                        dialog.show()

                        // Set the click listener for the view avatar button
                        binding.tertiaryLayout.apply {
                            // The three avatar rows map to ProfileOptionsAction ids 0, 1 and 2,
                            // the same class the block/report sheet uses with ids 3 and 4.
                            setOnClickListener(DebouncedClickListener(ProfileOptionsAction(fragment, dialog, 0)))
                        }

                        // Set the click listener for the edit avatar button
                        binding.primaryLayout.apply { setOnClickListener(DebouncedClickListener(ProfileOptionsAction(fragment, dialog, 1))) }

                        // Set the click listener for the set frame button
                        binding.secondaryLayout.apply { setOnClickListener(DebouncedClickListener(ProfileOptionsAction(fragment, dialog, 2))) }
                    }
                }
            }
            else -> {
                // Open a chat with the user
                val activity = fragment.activity
                // A chat opens only when there is both an attached activity and a loaded user.
                if (activity != null) {
                    val user = fragment.createViewModel.listState.value as User?
                    if (user != null) {
                        // The last-activity time is passed only when activityStatus equals 1, and
                        // null otherwise. The call also passes id 0, the user and the avatar as
                        // the conversation image.
                        val intent = ChatActivity.createIntent(
                            activity,
                            0,
                            user.fullName,
                            if (user.activityStatus == 1) user.lastActivityAt else null,
                            user,
                            conversationImage = user.avatar
                        )
                        // This branch starts the activity with fragment.startActivity, while the
                        // other branches use openScreen.
                        fragment.startActivity(intent)
                    }
                }
            }
        }
    }
}
