/*
 * Shows a bottom sheet of privacy choices for one message channel; the channel, title and
 * description arrive as arguments built by newInstance. onCreate reads those arguments, and
 * onViewCreated reads the user held by the view model, builds one Privacy row per allowed level
 * for the chosen channel, marks the stored level as checked and submits the rows to the adapter.
 * The host must implement SettingItemMarker, or attaching fails.
 */
package com.fenmevik.karaoke.ui.screen.setting

import account.PrivacyOptionAdapter
import account.SettingItemMarker
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import com.fenmevik.karaoke.data.model.User
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.BaseBottomSheet
import app.room.ui.CallbackLambda
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Privacy
import app.databinding.ProfileSectionBinding
import app.enums.MessageChannelType
import app.enums.PrivacyLevel
import app.profile.actions.ProfileClickAction2
import app.profile.actions.RecordingViewModel

class PrivacyOptionsBottomSheet :
    BaseBottomSheet<ProfileSectionBinding, RecordingViewModel>() {

    /**
     * These three are set from arguments in onCreate and stay empty or zero when no arguments were
     * supplied.
     */
    var title = ""
    var description = ""
    var type = 0
    var listener: SettingItemMarker? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without SettingItemMarker makes attach throw, so this sheet can only be shown
        // from hosts that implement it.
        if (context !is SettingItemMarker) {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            title = "${arguments?.getString("title")}"
            description = "${arguments?.getString("description")}"
            // Bundle.getInt returns 0 for a missing key, so an absent type falls back to 0.
            type = arguments?.getInt("type") ?: 0
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun createViewModel(): RecordingViewModel = viewModel

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeRoom

    override val layoutId: Int get() = layoutResId
    /**
     * The store owner comes from ProfileClickAction2(this, 8) and is cast to ViewModelStoreOwner,
     * so the view model is shared with that owner; a result of another type throws
     * ClassCastException on first access of viewModel.
     */
    private val viewModel: RecordingViewModel by viewModels({ ProfileClickAction2(this, 8).invoke() as ViewModelStoreOwner })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModel
        // A missing user or meta falls back to a default level: everyone for comments, duets and
        // private messages, friends for group messages.
        val commentPrivacy =
            ((viewModel.listState.value as User?)?.meta?.commentPrivacy
                ?: PrivacyLevel.ALLOW_ALL.type)
        val duetPrivacy =
            ((viewModel.listState.value as User?)?.meta?.duetPrivacy ?: PrivacyLevel.ALLOW_ALL.type)
        val messagePrivate =
            ((viewModel.listState.value as User?)?.meta?.messagePrivate
                ?: PrivacyLevel.ALLOW_ALL.type)
        val messageGroup =
            ((viewModel.listState.value as User?)?.meta?.messageGroup
                ?: PrivacyLevel.ALLOW_FRIEND.type)

        // Rows depend on type: comments get everyone, friends and limited; duets get everyone and
        // friends; private messages get everyone, friends and nobody; group messages get friends
        // and nobody. A row is checked when its level equals the stored one, e.g. commentPrivacy
        // equal to ALLOW_FRIEND.type checks the friends row. A stored value matching no row leaves
        // all unchecked, and an unknown type adds nothing, so the list shows empty.
        options.apply {
            if (type == MessageChannelType.COMMENT.type) {
                val privacyEveryOne = PrivacyLevel.ALLOW_ALL
                add(
                    Privacy(
                        privacyEveryOne.type,
                        R.string.txt_everyone,
                        R.string.mgs_setting_comment_everyone,
                        isChecked = commentPrivacy == privacyEveryOne.type
                    )
                )

                val privacyFriend = PrivacyLevel.ALLOW_FRIEND
                add(
                    Privacy(
                        privacyFriend.type,
                        R.string.txt_friend,
                        R.string.mgs_setting_comment_friend,
                        isChecked = commentPrivacy == privacyFriend.type
                    )
                )
                val limit = PrivacyLevel.ALLOW_LIMIT
                add(
                    Privacy(
                        limit.type,
                        R.string.txt_limit,
                        R.string.mgs_setting_comment_limit,
                        isChecked = commentPrivacy == limit.type
                    )
                )
            } else if (type == MessageChannelType.DUET.type) {
                val privacyEveryOne = PrivacyLevel.ALLOW_ALL
                add(
                    Privacy(
                        privacyEveryOne.type,
                        R.string.txt_everyone,
                        R.string.mgs_setting_duet_everyone,
                        isChecked = duetPrivacy == privacyEveryOne.type
                    )
                )
                val privacyFriend = PrivacyLevel.ALLOW_FRIEND
                add(
                    Privacy(
                        privacyFriend.type,
                        R.string.txt_friend,
                        R.string.mgs_setting_duet_friend,
                        isChecked = duetPrivacy == privacyFriend.type
                    )
                )
            } else if (type == MessageChannelType.PRIVATE_MESSAGE.type) {
                val privacyEveryOne = PrivacyLevel.ALLOW_ALL
                add(
                    Privacy(
                        privacyEveryOne.type,
                        R.string.txt_everyone,
                        R.string.mgs_setting_message_private_everyone,
                        isChecked = messagePrivate == privacyEveryOne.type
                    )
                )

                val privacyFriend = PrivacyLevel.ALLOW_FRIEND
                add(
                    Privacy(
                        privacyFriend.type,
                        R.string.txt_friend,
                        R.string.mgs_setting_message_private_friend,
                        isChecked = messagePrivate == privacyFriend.type
                    )
                )

                val privacyPrivate = PrivacyLevel.ALLOW_PRIVATE
                add(
                    Privacy(
                        privacyPrivate.type,
                        R.string.txt_nobody,
                        R.string.mgs_setting_message_private_nobody,
                        isChecked = messagePrivate == privacyPrivate.type
                    )
                )
            } else if (type == MessageChannelType.GROUP_MESSAGE.type) {
                val privacyFriend = PrivacyLevel.ALLOW_FRIEND
                add(
                    Privacy(
                        privacyFriend.type,
                        R.string.txt_friend,
                        R.string.mgs_setting_message_group_friend,
                        isChecked = messageGroup == privacyFriend.type
                    )
                )

                val privacyPrivate = PrivacyLevel.ALLOW_PRIVATE
                add(
                    Privacy(
                        privacyPrivate.type,
                        R.string.txt_nobody,
                        R.string.mgs_setting_message_group_nobody,
                        isChecked = messageGroup == privacyPrivate.type
                    )
                )
            }
        }
        binding.itemsList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The guard avoids replacing an adapter already attached to this list.
        if (binding.itemsList.adapter == null) binding.itemsList.adapter = adapter
        binding.itemsList.setHasFixedSize(true)
        adapter.submitList(options)
        binding.valueView.text = title
        binding.titleView.text = description
    }

    /**
     * Held on the fragment rather than the view and filled by onViewCreated; the adapter is given
     * this same list.
     */
    private val options = arrayListOf<Privacy>()
    /**
     * Created once with the fragment and given a callback bound to it, so it outlives any single
     * view.
     */
    private val adapter = PrivacyOptionAdapter(CallbackLambda(this, 20))

    companion object {
        // The keys written here are the ones onCreate reads back; renaming one side alone breaks
        // that read and leaves the fields without their passed values.
        fun newInstance(type: Int, title: String, description: String): PrivacyOptionsBottomSheet {
            return PrivacyOptionsBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("description", description)
                    putInt("type", type)
                }
            }
        }
    }

    val layoutResId = R.layout.setting_bottom_sheet_fragment
}
