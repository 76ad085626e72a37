/*
 * Bottom sheet showing the seat queue of the room screen that hosts it, reading seats and room
 * data from the activity-scoped RoomViewModel. The host activity must implement RoomHost, or
 * attaching throws. In onCreate the canControl argument sets both adapter flags.
 * updateRegisterButton is the central redraw: it refreshes the title count, switches the button
 * between register and cancel depending on whether the current user is queued, and then shows the
 * list or the empty state. The host calls refreshSeatQueue after the seats change, and button
 * clicks go to RoomSeatAction with index 0 or 1.
 */
package app.room.ui

import app.dispatch7.SeatQueueAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel.BaseBottomSheet
import com.fenmevik.karaoke.R
import app.databinding.AbstractRecordingListBinding
import app.enums.RoomRole
import org.json.JSONObject
import app.session.SessionManager
import app.binding.view.makeInvisible
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.room3.RoomViewModel

class RoomSeatQueueFragment : BaseBottomSheet<AbstractRecordingListBinding, RoomViewModel>() {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached.
     */
    @JvmField var listener: RoomHost? = null
    /**
     * Stays null when there are no arguments; with arguments but no "seat_index" key it becomes 0.
     */
    @JvmField var seatIndex: Int? = null
    @JvmField var canControl: Boolean = false
    override val layoutId = R.layout.room_seat_queue_fragment

    companion object {}

    /**
     * The view model is owned by the room screen that shows this sheet (RoomActivity.showSongQueue
     * with a seat index), so this sheet shares room state with the screen hosting it.
     */
    private val viewModel by viewModels<RoomViewModel>({ requireActivity() })
    /**
     * The first callback asks before removing a queued seat; the second approves it (SeatQueueAction).
     */
    private val seatAdapter = SeatQueueAdapter(SeatQueueAction(this, 0), SeatQueueAction(this, 1))
    private var role: Int = RoomRole.MEMBER.role

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement RoomHost fails here at attach time rather than later at
        // first use.
        if (context is RoomHost) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun createViewModel(): RoomViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            seatIndex = it.getInt("seat_index")
            canControl = it.getBoolean("canControl")
            seatAdapter.locked = canControl
            // Both adapter flags follow canControl; without arguments they keep the adapter's own
            // defaults.
            seatAdapter.speaking = canControl
        }
    }

    /** Redraws the queue after the host changed the seat list. */
    fun refreshSeatQueue() = updateRegisterButton()

    fun showEmptyState() {
        // Submitting null clears any rows shown before the message appears.
        seatAdapter.submitList(null)
        binding.statusView.makeVisible()
        binding.statusView.showMessage(R.drawable.ic_no_user, R.string.txt_room_seat_queue_empty, null)
    }

    private fun updateTitle() {
        // The count is the current seat list size, or 0 while the seats are not loaded.
        binding.timeText.text = context?.getString(
            R.string.txt_room_seat_queue_title, viewModel.seats.value?.size ?: 0
        )
    }

    fun updateRegisterButton() {
        // Returns early when detached, so host calls after the sheet closes do nothing.
        context ?: return
        updateTitle()
        context?.let { ctx ->
            val alreadyRegistered = viewModel.seats.value?.find { it.user?.id == SessionManager.currentUser()?.id }
            if (alreadyRegistered != null) {
                // Current user is already in the queue: offer to cancel
                binding.titleText.text = getString(R.string.txt_room_seat_cancel_register)
                binding.titleText.setTextColor(ContextCompat.getColor(ctx, R.color.sub_title_color))
                binding.titleText.background =
                    ContextCompat.getDrawable(ctx, R.drawable.bg_button_gray_basic_corners)
            } else {
                // Current user is not in the queue: offer to register
                binding.titleText.setTextColor(Color.WHITE)
                binding.titleText.text = getString(R.string.txt_room_seat_register)
                binding.titleText.background = ContextCompat.getDrawable(ctx, R.drawable.bg_button_basic_corners)
            }
        }
        val seats = viewModel.seats.value
        // Both a null list and an empty list lead to the empty state.
        if (seats?.isNotEmpty() == true) {
            binding.statusView.makeInvisible()
            seatAdapter.submitList(viewModel.seats.value)
            seatAdapter.notifyDataSetChanged()
        } else {
            showEmptyState()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
       updateTitle()
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogThemeRoom
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recordingList.layoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        // The adapter is attached only when the list has none, so the same seatAdapter instance is
        // reused.
        if (binding.recordingList.adapter == null) {
            binding.recordingList.adapter = seatAdapter
        }
        updateRegisterButton()
        updateTitle()

        // The subtitle is replaced only when the room has contestants; otherwise the layout's own
        // text stays.
        if (viewModel.room.value?.contestants != null ) {
            binding.countText.text = getString(R.string.txt_room_seat_queue_sub_title)
        }
        if (canControl) {
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_setting_room))
        } else {
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_switch_setting))
        }

        // The register/cancel button and the header route to separate RoomSeatAction handlers, 0
        // and 1.
        binding.titleText.setOnClickAction(RoomSeatAction(this, 0))

        binding.headerLayout.setOnClickAction(RoomSeatAction(this, 1))
    }

}
