/*
 * A bottom-sheet list of room members who can be invited to one seat. onCreate reads the room,
 * seat, role and excluded user ids from the arguments and pushes the room id and exclusion list
 * into RoomMemberViewModel. BaseListFragment drives the list through createAdapter, recyclerView
 * and messageView. Tapping a row asks the view model to invite that member to seatIndex.
 * updateInviteStatus later rewrites one row's invite status in place.
 */
package app.room.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.view.makeVisible
import app.databinding.ListStatusBinding3
import app.enums.RoomRole
import app.room3.RoomMemberViewModel
import app.viewmodel.BaseListFragment
import app.viewmodel.BindingListAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.RoomMember
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel

class RoomInviteSeatFragment :
    BaseListFragment<ListStatusBinding3, RoomMemberViewModel, RoomMember>() {

    override val layoutId: Int = R.layout.room_invite_seat_fragment
    private val viewModel: RoomMemberViewModel by viewModel()

    /**
     * Stays 0 until onCreate reads the arguments, and every invite sends this value.
     */
    private var roomId: Int = 0
    /**
     * Read when a row is tapped, not when the adapter is built, so a later change redirects the
     * next invites.
     */
    @JvmField
    var seatIndex: Int = 0
    private var role: Int = RoomRole.MEMBER.role
    /**
     * Replaced by the argument list, or by an empty list when that key is absent.
     */
    private var excludeUserIds = arrayListOf<Int>()

    @JvmField
    var listener: DuetState? = null

    /**
     * The host must implement DuetState, so attaching to any other context fails at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DuetState) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * With no arguments, nothing is read and neither live value is set; an int key that is missing
     * reads as 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            roomId = it.getInt("room_id")
            val userCount = it.getInt("user_count")
            seatIndex = it.getInt("seat_index")
            role = it.getInt("role")
            excludeUserIds = it.getIntegerArrayList("exclude_user_ids") ?: arrayListOf()
            
            viewModel.membersLive.value = roomId
            viewModel.rolesLive.value = excludeUserIds
        }
    }

    /**
     * Built on the first createAdapter call. Each click casts the item to RoomMember and invites
     * its userId with the current roomId and seatIndex.
     */
    private val memberAdapter by lazy {
        app.dispatch7.SeatInviteAdapter({
            viewModel.invite(roomId, (it as RoomMember).userId, seatIndex)
        })
    }

    /** The seat invite of [userId] was cleared by the room; its row shows [status] again. */
    fun handleSeatInviteCleared(userId: Int, status: String) = updateInviteStatus(userId, status)

    /**
     * Does a linear search by userId, and an unknown id changes nothing. The match is changed in
     * place inside currentList and only its row is rebound. For example, with users [5, 9] and
     * userId 9, the index is 1 and only row 1 redraws.
     */
    fun updateInviteStatus(userId: Int, status: String) {
        val index = createAdapter().currentList.indexOfFirst { (it as RoomMember).userId == userId }
        if (index != -1) {
            (createAdapter().currentList[index] as RoomMember).statusSeatInvite = status
            createAdapter().notifyItemChanged(index)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped here so the fragment stops holding the host activity after detach.
        listener = null
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogThemeRoom
    }

    override val recyclerView: RecyclerView get() {
        return binding.recyclerView
    }

    override fun createAdapter(): BindingListAdapter {
        return memberAdapter
    }

    override val messageView: BackgroundMessageView get() {
        return binding.messageView
    }

    /**
     * Shows the empty-state message instead of fetching data again.
     */
    override fun onReload() {
        binding.messageView.makeVisible()
        binding.messageView.showMessage(R.drawable.ic_no_user, R.string.message_user_online_empty, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createViewModel(): RoomMemberViewModel {
        return viewModel
    }

    companion object
}
