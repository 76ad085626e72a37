/*
 * Bottom sheet that lists room tools in a horizontal row and reports the tapped one back to its
 * caller through a fragment result. The list is built once in onViewCreated from the arguments
 * (control rights, MC, owner, room mode), the public isMuted field and a stored gift-animation
 * preference. Tapping an item posts REQUEST_KEY with the item's key and label, then dismisses the
 * sheet. Because isMuted is read only during view creation, it has to be set before the sheet's
 * view is created.
 */
package app.room.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.RoomMenu
import app.util2.AppUtils
import app.databinding.CommentListBinding
import app.enums.RoomType
import prefs.AppPrefs

class RoomMenuSheet : BottomSheetDialogFragment() {

    private var binding: CommentListBinding? = null
    private var canControl = false
    private var isMc = false
    private var isOwner = false
    private var roomMode: Int = 0
    private var menuItems: List<RoomMenu> = emptyList()

    /**
     * Read only while the menu is built in onViewCreated; changing it afterwards does not change
     * the shown items.
     */
    @JvmField
    var isMuted: Boolean = false

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogThemeGift
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.room_menu_fragment, container, false)
        // Binding is non-null from here until onDestroyView, which is the window in which
        // onViewCreated's binding!! is valid.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments fall back to false and to room mode 0, so a sheet opened without
        // arguments shows only the base tools and the gift toggle.
        canControl = arguments?.getBoolean(ARG_CAN_CONTROL) ?: false
        isMc = arguments?.getBoolean(ARG_IS_MC) ?: false
        isOwner = arguments?.getBoolean(ARG_IS_OWNER) ?: false
        roomMode = arguments?.getInt(ARG_ROOM_MODE) ?: 0

        val tools = ArrayList<RoomMenu>()
        // The preference is stored as a JSON string and parsed as a Boolean; when the lookup
        // yields null, gift animation counts as on and the "on" icon is shown.
        val toggleGiftAmination =
            AppUtils.fromJson(Boolean::class.javaObjectType, AppUtils.createGson(), AppPrefs.preferences.getString("toggleGiftAmination", null))
                ?: true

        val isKaraokeRoom =
            roomMode in setOf(RoomType.CHAT.mode, RoomType.KTV.mode)

        tools.add(createMenu("roomInfo", R.string.txt_info, R.drawable.ic_room_tool_info))
        tools.add(createMenu("share", R.string.txt_share, R.drawable.ic_room_tool_share))
        tools.add(createMenu("message", R.string.txt_message, R.drawable.ic_room_tool_chat))

        // Each add(0, …) pushes earlier items right, so an unmuted owner MC in a chat or KTV room
        // with control gets switchMode, soundEffect, music, roomInfo, share, message. In every
        // branch switchMode depends only on being the owner and not muted.
        if (isKaraokeRoom && canControl) {
            if (isMc) {
                tools.add(
                    0,
                    createMenu("music", R.string.txt_music_background, R.drawable.ic_room_playlist_background)
                )
                tools.add(0, createMenu("soundEffect", R.string.txt_sound, R.drawable.ic_room_sound_effect))
            }
            if (isOwner && !isMuted) {
                tools.add(
                    0,
                    createMenu("switchMode", R.string.txt_room_mode_switch, R.drawable.ic_room_mode_switch)
                )
            }
        } else if (isOwner && !isMuted) {
            tools.add(
                0,
                createMenu("switchMode", R.string.txt_room_mode_switch, R.drawable.ic_room_mode_switch)
            )
        }

        // Always appended last, after any items inserted at the front.
        tools.add(
            createMenu(
                "toggleGiftEffect",
                R.string.txt_gift_effect,
                if (toggleGiftAmination) R.drawable.ic_room_gift_effect
                else R.drawable.ic_room_gift_effect_off
            )
        )

        menuItems = tools

        binding!!.apply {
            itemsView.layoutManager = LinearLayoutManager(itemsView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            itemsView.adapter = MenuAdapter(menuItems)
        }
    }

    private fun createMenu(key: String, nameRes: Int, iconRes: Int): RoomMenu {
        // Uses requireContext(), so it must only run while the sheet is attached, as it does from
        // onViewCreated.
        return RoomMenu(key, requireContext().getString(nameRes), iconRes)
    }

    inner class MenuAdapter(private val items: List<RoomMenu>) :
        RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_menu_room, parent, false)
            return MenuViewHolder(view)
        }

        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val tool = items[position]
            holder.icon.setImageResource(tool.icon)
            holder.label.text = tool.name
            holder.itemView.setOnClickListener {
                // The result goes to the parent fragment manager's listener for REQUEST_KEY;
                // dismiss runs right after, so each tap delivers one result.
                setFragmentResult(REQUEST_KEY, bundleOf("action_id" to tool.id, "action_name" to tool.name))
                dismiss()
            }
        }

        inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val icon: ImageView = itemView.findViewById(R.id.tool_icon)
            val label: TextView = itemView.findViewById(R.id.tool_label)
        }
    }

    companion object {
        private const val ARG_CAN_CONTROL = "can_control"
        private const val ARG_IS_MC = "is_mc"
        private const val ARG_IS_OWNER = "is_owner"
        private const val ARG_ROOM_MODE = "room_mode"
        /** The request key of the tapped menu action; the result carries "action_id" (the menu key) and "action_name". */
        const val REQUEST_KEY = "room_menu_action"

    }
}
