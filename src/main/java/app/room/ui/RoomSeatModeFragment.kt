/*
 * Keeps a working copy of one room setting while the picker is open. onAttach requires the host to
 * implement OnSettingModeListener. onCreate reads the type and seeds seatMode and autoNextSong
 * from the shared view model's current room. onViewCreated builds the option list once. A tap
 * writes the matching field and rebinds every row, and isChosen reads the same field, so the
 * highlighted row follows the last tap. Any type other than the seat mode is handled as the sing
 * mode.
 */
package app.room.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TitledListBinding
import app.enums.MessageChannelType
import app.room3.RoomViewModel
import app.viewmodel.BaseBottomSheet
import com.fenmevik.karaoke.R

/**
 * The picker for one room setting, opened by the owner or an admin: the seat mode
 * ([MessageChannelType.ROOM_SEAT_MODE]: 0 anyone takes a free seat, 1 a seat needs approval) or the
 * sing mode ([MessageChannelType.ROOM_SONG_QUEUE_MODE]: the next song in the queue starts by itself
 * or not). Arguments: "title" and "type". Save sends the choice ([RoomSettingToggle]); the updated
 * room comes back through [RoomUpdateCallback], which closes the sheet.
 */
class RoomSeatModeFragment : BaseBottomSheet<TitledListBinding, RoomViewModel>() {
    companion object {}

    /**
     * Set in onAttach and cleared in onDetach.
     */
    @JvmField
    var listener: OnSettingModeListener? = null
    /**
     * Read once in onCreate; a missing argument gives 0.
     */
    @JvmField
    var type = 0
    /**
     * Seat-mode working value; only choose changes it after onCreate.
     */
    @JvmField
    var seatMode = 0
    /**
     * Sing-mode working value; option value 1 maps to true.
     */
    @JvmField
    var autoNextSong = false

    override val layoutId = R.layout.room_setting_mode_fragment
    /**
     * Activity-scoped, so currentRoom is the room screen's room.
     */
    private val viewModel: RoomViewModel by viewModels({ requireActivity() })

    override fun createViewModel(): RoomViewModel = viewModel

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeRoom

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any other host throws at once.
        if (context !is OnSettingModeListener) {
            throw RuntimeException("$context must implement OnSettingModeListener")
        }
        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type") ?: 0
        // With no current room, the defaults are 0 and false.
        val room = viewModel.currentRoom.value
        seatMode = room?.onSeatMode ?: 0
        autoNextSong = room?.autoNextSong ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "title" argument goes to countView; titleView acts as the save button below.
        binding.countView.text = arguments?.getString("title")
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // Options are fixed by the type read in onCreate.
        binding.list.adapter = OptionAdapter(options())
        binding.titleView.setOnClickListener { RoomSettingToggle(this, 0).invoke() }
    }

    /** The choices for [type]: (value, label); for the sing mode the value 1 is "auto next". */
    private fun options(): List<Pair<Int, Int>> =
        if (type == MessageChannelType.ROOM_SEAT_MODE.type) {
            // Seat mode lists free (0) first, then approval (1).
            listOf(0 to R.string.txt_room_seat_mode_free, 1 to R.string.txt_room_seat_mode_approval)
        } else {
            // Sing mode lists auto next (1) before manual (0).
            listOf(1 to R.string.txt_room_sing_auto_next, 0 to R.string.txt_room_sing_manual_next)
        }

    /**
     * Example: in the sing mode with autoNextSong true, value 1 is chosen and value 0 is not.
     */
    private fun isChosen(value: Int): Boolean =
        if (type == MessageChannelType.ROOM_SEAT_MODE.type) seatMode == value else autoNextSong == (value == 1)

    private fun choose(value: Int) {
        // Example: choose(0) in the sing mode sets autoNextSong to false.
        if (type == MessageChannelType.ROOM_SEAT_MODE.type) seatMode = value else autoNextSong = value == 1
        // A full rebind redraws both rows, so the old choice loses its highlight.
        binding.list.adapter?.notifyDataSetChanged()
    }

    private inner class OptionAdapter(val items: List<Pair<Int, Int>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context)
            val pad = (16 * parent.resources.displayMetrics.density).toInt()
            row.setPadding(pad, pad, pad, pad)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (value, label) = items[position]
            val row = holder.itemView as TextView
            // One flag drives the selected state, bold typeface and opacity together.
            val chosen = isChosen(value)
            row.setText(label)
            row.isSelected = chosen
            row.setTypeface(null, if (chosen) Typeface.BOLD else Typeface.NORMAL)
            // Unchosen rows are dimmed to 0.6 opacity.
            row.alpha = if (chosen) 1f else 0.6f
            // Each bind sets a listener that captures this row's value.
            row.setOnClickListener { choose(value) }
        }
    }
}
