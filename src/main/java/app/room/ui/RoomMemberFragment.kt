/*
 * Shows a pull-to-refresh list of room members under a toolbar, filtered by one kind such as
 * admins, singers, blocked users or MCs. The companion invoke stores the room id, viewer role and
 * kind as arguments. onCreate reads them back, sets the adapter's modes and writes them into the
 * view model's filter values. onViewCreated sets the toolbar title from the same kind, and
 * showEmptyState chooses the matching empty message.
 */
package app.room.ui

import android.view.ViewConfiguration
import app.dispatch7.RoomMemberAdapter as RoomUserOnlineAdapter
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.BindingListAdapter
import app.viewmodel.BaseListFragment2
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.RoomMember
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.databinding.RefreshListToolbarBinding
import app.enums.MemberRoleFilter
import app.enums.RoomRole
import app.binding.view.makeVisible
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight
import app.karaoke.songlist.ScrollInterceptListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.room3.RoomMemberViewModel
import app.room3.RoomViewModel

class RoomMemberFragment : BaseListFragment2<RefreshListToolbarBinding, RoomMemberViewModel, RoomMember>() {

    /**
     * The last touch point and the system touch slop are public so that the scroll intercept
     * listener, which is given this fragment, can use them.
     */
    @JvmField
    var lastTouchX: Float = 0f
    @JvmField
    var lastTouchY: Float = 0f
    @JvmField
    var touchSlop = 0

    /**
     * ADMIN is used only when there are no arguments; when arguments exist, a missing key reads as
     * 0.
     */
    private var kind = MemberRoleFilter.ADMIN.type
    @JvmField
    var roomId = 0
    @JvmField
    var role: Int = RoomRole.MEMBER.role

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.room_member_fragment

    /**
     * Created lazily and returned by getAdapter, so the mode flags set in onCreate apply to the
     * same instance the list uses.
     */
    private val colorMemberAdapter by lazy {
       RoomUserOnlineAdapter()
    }

    @get:JvmName("viewModelLazy")
    private val viewModel: RoomMemberViewModel by viewModel()

    private val shareViewModel: RoomViewModel by viewModels(ownerProducer = { requireActivity() })

    /** The room's shared view model (the activity's) as the Java member actions read it. */
    @JvmField
    val viewModelDelegate: Lazy<RoomViewModel> = viewModels(ownerProducer = { requireActivity() })

    var scrollY = 0f
    var offsetY = 0f
    val pageSize: Int = 10

    override fun getRecyclerView(): RecyclerView
        = binding.recyclerView

    override fun getStatusView(): BackgroundMessageView
        = binding.messageView

    override fun getRefreshLayout(): SwipeRefreshLayout
        = binding.refreshLayout

    override fun getAdapter(): BindingListAdapter {
       return colorMemberAdapter
    }

    override fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment has no arguments, this whole block is skipped, including the view
        // model filters.
        arguments?.run {
            kind = getInt("kind")
            roomId = getInt("room_id")
            role = getInt("role_member", RoomRole.MEMBER.role)
            // MC lists put the adapter in pending mode, and admins or owners viewing them also get
            // host mode; for other kinds both flags keep their defaults.
            if (kind == MemberRoleFilter.MC.type) {
                (getAdapter() as RoomUserOnlineAdapter).pendingMode = true
                if ((role == RoomRole.ADMIN.role) || (role == RoomRole.OWNER.role)) {
                    (getAdapter() as RoomUserOnlineAdapter).hostMode = true
                }
            }
            with(viewModel) {
                onlineFilter.value = kind
                membersLive.value = roomId
                roleFilter.value = role
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so each resume replaces the false set there with true.
        activity?.setTransparentStatusBarDefault(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentStatusBarDefault(false)
        // Moves the app bar down by the status bar height so the toolbar sits below it.
        binding.appBar.setTopMargin(requireContext().statusBarHeight())
        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity?)?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // Kinds other than these four keep the toolbar's existing title.
        when (kind) {
            MemberRoleFilter.ADMIN.type -> binding.toolbar.title = getString(R.string.txt_room_manager)
            MemberRoleFilter.SINGER.type -> binding.toolbar.title = getString(R.string.txt_room_lead_singer)
            MemberRoleFilter.BLOCK.type -> binding.toolbar.title = getString(R.string.title_blocks)
            MemberRoleFilter.MC.type -> binding.toolbar.title = getString(R.string.txt_room_MC_list)
        }
        touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
        binding.recyclerView.addOnItemTouchListener(ScrollInterceptListener(this, 8))
    }

    override fun showEmptyState() {
        statusView.makeVisible()
        // Unlike the toolbar title, the empty state has a fallback message for any other kind.
        when (kind) {
            MemberRoleFilter.BLOCK.type -> statusView.showMessage(R.drawable.ic_no_user, R.string.message_block_empty, null)
            MemberRoleFilter.ADMIN.type -> statusView.showMessage(R.drawable.ic_no_user, R.string.message_admin_empty, null)
            MemberRoleFilter.MC.type -> statusView.showMessage(R.drawable.ic_no_user, R.string.message_mc_empty, null)
            MemberRoleFilter.SINGER.type -> statusView.showMessage(R.drawable.ic_no_user, R.string.message_singer_empty, null)
            else -> statusView.showMessage(R.drawable.ic_no_user, R.string.message_user_empty, null)
        }
    }

    fun indexOfMember(memberId: Int): Int {
        // Returns -1 when the items are not loaded or no member has this id; every item is cast to
        // RoomMember, so the list may hold only members.
        return viewModel.items.value?.indexOfFirst { (it as RoomMember).id == memberId } ?: -1
    }

    companion object {
        /**
         * Stores the values under the keys kind, room_id and role_member that onCreate reads, so a
         * fragment built any other way must supply those same keys.
         */
        operator fun invoke(roomId: Int, role: Int, kind: Int) = RoomMemberFragment().apply {
            arguments = Bundle().apply {
                putInt("kind", kind)
                putInt("room_id", roomId)
                putInt("role_member", role)
            }
        }
    }
}
