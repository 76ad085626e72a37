/*
 * Shows the users online in a room in a bottom sheet whose views are built in code: a padded title
 * TextView above a RecyclerView. onCreate reads the room id and starting count from the arguments.
 * onViewCreated then observes the activity-scoped RoomViewModel's members and asks it to refresh
 * them for that room. Each emission replaces the fragment's own members copy, which the adapter
 * reads, and updates the title count. Tapping a row asks the host room screen for that user's
 * detail and closes the sheet.
 */
package app.room.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.room3.RoomViewModel
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.RoomMember
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet of users online in a room (the header's online count opens it). Arguments: "room_id",
 * "user_count" (the count shown until the list arrives) and "role" (the viewer's role in the room).
 * A tapped user opens that user's detail in the room.
 */
class RoomOnlineUsersFragment : BottomSheetDialogFragment() {
    companion object {}

    /**
     * Scoped to the activity, so members and refreshMembers work on the room screen's model.
     */
    private val viewModel: RoomViewModel by viewModels({ requireActivity() })
    /**
     * The list the adapter binds from; the observer clears and refills it on each emission.
     */
    private val members = ArrayList<RoomMember>()
    /**
     * Cleared in onDestroyView, so a showCount after the view is gone sets nothing.
     */
    private var titleView: TextView? = null
    private var roomId = 0
    private var userCount = 0

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeRoom

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt gives 0 for a missing key, and a room id of 0 skips the refresh below.
        roomId = arguments?.getInt("room_id") ?: 0
        userCount = arguments?.getInt("user_count") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16dp in pixels, truncated; for example, a density of 2.75 gives 44.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val title = TextView(context).apply { setPadding(pad, pad, pad, pad) }
        titleView = title
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = MemberAdapter()
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            // The list fills the width and wraps its height under the title.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument's count shows until the first members emission.
        showCount(userCount)
        // A null list is treated as empty, so the title then reads 0.
        viewModel.members.observe(viewLifecycleOwner) { list ->
            members.clear()
            if (list != null) members.addAll(list)
            showCount(members.size)
            (view as ViewGroup).findRecyclerView()?.adapter?.notifyDataSetChanged()
        }
        // Only a positive room id triggers the load; the observer above receives the result.
        if (roomId > 0) RoomViewModel.refreshMembers(viewModel, roomId)
    }

    override fun onDestroyView() {
        titleView = null
        super.onDestroyView()
    }

    private fun showCount(count: Int) {
        // Formats the count into the title string.
        titleView?.text = getString(R.string.txt_room_online_users, count)
    }

    /**
     * Searches direct children only; a nested RecyclerView would not be found.
     */
    private fun ViewGroup.findRecyclerView(): RecyclerView? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it is RecyclerView } as? RecyclerView

    private inner class MemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = members.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 12dp in pixels, doubled horizontally; for example, a density of 2 gives 24 vertical
            // and 48 horizontal padding.
            val pad = (12 * parent.resources.displayMetrics.density).toInt()
            val row = TextView(parent.context).apply {
                setPadding(pad * 2, pad, pad * 2, pad)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val member = members[position]
            val row = holder.itemView as TextView
            // When the member has no user, the user id is shown instead.
            row.text = member.user?.fullName ?: member.userId.toString()
            row.setOnClickListener {
                (activity as? RoomActivity)?.showUserDetail2(member.userId)
                // Allowing state loss lets the sheet close even after the host's state is saved.
                dismissAllowingStateLoss()
            }
        }
    }
}
