/*
 * Shows a bottom sheet of room actions in a horizontal list, either for one seat or as a general
 * tools menu. newInstance stores the action list and the seat index in the fragment arguments.
 * onViewCreated reads them back, builds the header from the seat's occupant in the activity-scoped
 * RoomViewModel or from a seat-number or tools title, and hands the list to ToolAdapter. Tapping
 * an item posts a fragment result under REQUEST_KEY with the action id and seat index, then closes
 * the sheet, so callers listen for that key instead of holding a reference to the sheet.
 */
package app.room.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.view.loadImage
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.databinding.CommentListBinding
import app.room3.RoomViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.RoomMenu
import com.fenmevik.karaoke.data.model.RoomSeat

class RoomMenuSheet2 : BottomSheetDialogFragment() {
    companion object {
        private const val ARG_SEAT_INDEX: String = "seat_index"
        private const val KEY_SAVED_MENU_ITEMS: String = "room_menu_list"
        /** The request key of the tapped seat action; the result carries "action_id" and "seat_index". */
        const val REQUEST_KEY: String = "room_seat_menu"

        /**
         * Puts the inputs in the arguments so they are restored with the fragment. A negative
         * seatIndex selects the tools header, while newInstance(items, 2) titles the sheet from
         * seat 3.
         */
        fun newInstance(menuItems: ArrayList<RoomMenu>, seatIndex: Int): RoomMenuSheet2 {
            val fragment: RoomMenuSheet2 = RoomMenuSheet2()
            val args: Bundle = Bundle()
            args.putInt(ARG_SEAT_INDEX, seatIndex)
            args.putParcelableArrayList(KEY_SAVED_MENU_ITEMS, ArrayList<RoomMenu?>(menuItems))
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Owned by the activity, so the seat list read here is the same one the room screen keeps.
     */
    private val viewModel: RoomViewModel by viewModels({ requireActivity() })

    /**
     * Non-null only between onCreateView and onDestroyView; clearing it releases the view tree
     * when the view is destroyed while the fragment lives on.
     */
    private var binding: CommentListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.room_menu_fragment, container, false)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Read from the arguments in onViewCreated and captured by each item's click listener; it is
     * -1 when there are no arguments.
     */
    private var seatIndex: Int = 0
    private var title: String? = null
    private var avatarUrl: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding: CommentListBinding = binding!!

        // If arguments exist but hold no seat entry, getInt yields 0 and the sheet treats it as
        // the first seat; only missing arguments give -1 and the tools header.
        seatIndex = getArguments()?.getInt(ARG_SEAT_INDEX) ?: -1
        if (seatIndex >= 0) {
            // The seat number is one-based, so index 0 shows 1; this text stays if the seat list
            // has no value yet.
            binding.titleView.setText(getString(R.string.txt_room_seat_number, seatIndex + 1))
            val seats: ArrayList<RoomSeat>? = viewModel.seats.getValue()
            if (seats != null) {
                val seat: RoomSeat = seats.get(seatIndex)
                val user = seat.user

                // An occupied seat shows the user's name and avatar in the header row and hides
                // the plain title; an empty seat reverses that and clears the icon.
                if (user != null) {
                    binding.titleView.setText(user.name)
                    binding.iconView.loadImage(user.avatar)
                    binding.headerMenuSeat.makeVisible()
                    binding.titleView.makeGone()
                } else {
                    binding.titleView.setText(getString(R.string.txt_room_seat_number, seatIndex + 1))
                    binding.iconView.loadImage(null)
                    binding.headerMenuSeat.makeGone()
                    binding.titleView.makeVisible()
                }

            }
        } else {
            binding.titleView.setText(getString(R.string.txt_tools))
            binding.titleView.makeVisible()

            // When a title is set, the avatar header takes the place of the tools title.
            if (title != null) {
                binding.titleView.setText(title)
                binding.iconView.loadImage(avatarUrl)
                binding.headerMenuSeat.makeVisible()
                binding.titleView.makeGone()
            }
        }

        binding.titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

        // Copied into a read-only list; without arguments the list is empty and the sheet shows no
        // items.
        val menuItems = (arguments?.getParcelableArrayList<RoomMenu>(KEY_SAVED_MENU_ITEMS))?.toList() ?: emptyList()
        this.menus = menuItems
        binding.itemsView.layoutManager =
            LinearLayoutManager(binding.itemsView.getContext(), RecyclerView.HORIZONTAL, false)
        val vAdapter: ToolAdapter = ToolAdapter(menus)
        binding.itemsView.setAdapter(vAdapter)
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogThemeRoom
    }

    inner class ToolAdapter(private val tools: List<RoomMenu>) : RecyclerView.Adapter<ToolAdapter.ToolViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
            val view: View =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_room, parent, false)
            return ToolViewHolder(view)
        }

        override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
            val tool: RoomMenu = tools.get(position)
            holder.icon.setImageResource(tool.icon)
            holder.label.setText(tool.name)
            holder.label.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            // The listener captures this item's id and the current seatIndex, where -1 marks a
            // tools action; the sheet closes right after the result is set.
            holder.itemView.setOnClickListener(View.OnClickListener { v: View? -> setFragmentResult(REQUEST_KEY, bundleOf("action_id" to tool.id, "seat_index" to seatIndex)); dismiss() })
        }

        override fun getItemCount(): Int {
            return tools.size
        }

        inner class ToolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val icon: ImageView
            val label: TextView

            init {
                // Both ids must exist in item_menu_room, or the non-null assertions throw when the
                // holder is created.
                icon = itemView.findViewById<ImageView>(R.id.tool_icon)!!
                label = itemView.findViewById<TextView>(R.id.tool_label)!!
            }
        }
    }

    var menus: List<RoomMenu> = emptyList()
}
