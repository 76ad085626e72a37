package app.room.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.view.loadImage
import app.binding.view.setOnClickAction
import app.databinding.ProfileDetailBinding
import app.enums.RoomRole
import app.profile.actions.RecordingViewModel
import app.room3.RoomViewModel
import app.viewmodel.BaseBottomSheet
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.RoomMember
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import prefs.AppPrefs

/**
 * The room member sheet: one member of the room ([userId] in [roomId]) as seen by a viewer with
 * room [role]. It shows the member's name, uid, avatar, bio and counts, and offers the profile,
 * copy uid, chat, follow, mention and duet-invite actions ([MemberActionHandler]); the manage
 * button shows only where [MemberMenuAction] allows it (owners and admins, never on themselves or
 * on the owner) and opens the member management choices.
 */
class RoomUserDetailFragment : BaseBottomSheet<ProfileDetailBinding, RoomViewModel>() {
    override val layoutId: Int = R.layout.room_user_detail_fragment

    @JvmField var userId = 0
    @JvmField var roomId = 0
    /** The viewer's role in the room (RoomRole). */
    @JvmField var role = RoomRole.MEMBER.role
    /** The room screen hosting the sheet; null once detached. */
    @JvmField var listener: RoomActivity? = null

    /** Shared with the room screen, so the member loaded here is the one its actions use. */
    private val roomViewModel: RoomViewModel by viewModels({ requireActivity() })

    /** Follow requests of the signed-in user. */
    val sessionViewModel: Lazy<RecordingViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.getViewModel(this, RecordingViewModel::class, null, null)
    }

    override fun createViewModel(): RoomViewModel = roomViewModel

    fun getViewModel(): RoomViewModel = roomViewModel

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeRoom

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? RoomActivity
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getInt(KEY_USER_ID)
            roomId = it.getInt(KEY_ROOM_ID)
            role = it.getInt(KEY_ROLE, RoomRole.MEMBER.role)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A member left from an earlier sheet must not show while this one loads.
        roomViewModel.selectedMember.value = null
        roomViewModel.selectedMember.observe(viewLifecycleOwner) { member ->
            if (member != null && member.userId == userId) showMember(member)
        }
        roomViewModel.loadMemberDetail(roomId, userId)

        binding.headerLayout.setOnClickAction(MemberActionHandler(this, 0))
        binding.badgeView.setOnClickAction(MemberActionHandler(this, 1))
        binding.labelView1.setOnClickAction(MemberActionHandler(this, 2))
        binding.labelView2.setOnClickAction(MemberActionHandler(this, 3))
        binding.labelView3.setOnClickAction(MemberActionHandler(this, 4))
        binding.labelView4.setOnClickAction(MemberActionHandler(this, 5))
    }

    private fun showMember(member: RoomMember) {
        val user = member.user
        if (user != null) {
            binding.nameView.text = user.fullName
            binding.labelView5.text = getString(R.string.room_member_uid, user.uid.toString())
            binding.photoView.loadImage(user.avatar)
            binding.bioView.text = user.bio.orEmpty()
            binding.followersView.text = user.followerCount.toString()
            binding.followingView.text = user.followingCount.toString()
            binding.postsView.text = user.recordingCount.toString()
            binding.labelView2.setText(if (user.followStatus) R.string.room_member_unfollow else R.string.room_member_follow)
        }
        // Whether the manage button shows, then what it opens, for this member.
        MemberMenuAction(this, 0).invoke(member)
        MemberMenuAction(this, 1).invoke(member)
    }

    fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    companion object {
        const val KEY_USER_ID = "user_id"
        const val KEY_ROOM_ID = "room_id"
        const val KEY_ROLE = "role"

        @JvmStatic
        fun newInstance(roomId: Int, userId: Int, role: Int): RoomUserDetailFragment =
            RoomUserDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ROOM_ID, roomId)
                    putInt(KEY_USER_ID, userId)
                    putInt(KEY_ROLE, role)
                }
            }
    }
}
