/*
 * Shows and edits the details of the conversation held in the activity-scoped view model's
 * optionState. When the view is created it sets the toolbar as the action bar. For a single chat
 * it finds the other member and labels the subtitle with block or unblock. It then routes clicks
 * on six layouts to ConversationAction by index. Group chats get an options menu: rename opens a
 * dialog handled by DispatchAction, and change image runs the picker (request 2), then the
 * cropper, then ChangeConversationImageCoroutine. setMuteState changes the shared conversation in
 * place and rebinds the views.
 */
package com.fenmevik.karaoke.ui.screen.conversation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.User
import com.theartofdev.edmodo.cropper.CropImage
import app.binding.view.showDialogWithView
import app.binding.view.loadImage
import app.binding.view.logMessage
import app.binding.view.setOnClickAction
import app.chat.ConversationAction
import app.chat.DispatchAction
import app.chat.ChangeConversationImageCoroutine
import app.enums.ChatType
import app.session.SessionManager
import app.databinding.ConversationBinding2
import app.databinding.SearchInputBinding
import app.viewmodel.BaseFragment
import kotlinx.coroutines.launch

class ConversationDetailFragment : BaseFragment<ConversationBinding2, ConversationViewModel>() {
    override val layoutId = R.layout.conversation_detail_fragment
    /**
     * Scoped to the host activity (the chat screen, which adds this fragment), so this screen
     * shares the chat's conversation state.
     */
    val viewModel: ConversationViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Set in onViewCreated for single chats to a member whose id differs from the session user; if
     * several differ, the last one in the list wins, and it stays null for group chats.
     */
    var partner : User? = null
    override fun createViewModel(): ConversationViewModel = viewModel

    /**
     * Runs in two stages: the picker result (request 2) starts the cropper, and the cropper's
     * result then updates and uploads the conversation image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        logMessage("requestCode ${requestCode}")
        when {
            // 2 is the request code of the image picker started from the options menu
            requestCode == 2 && resultCode == Activity.RESULT_OK -> {
                val imageUri = intent?.data
                if (imageUri != null) {
                    // Forces a square crop with no initial padding and writes PNG output; the
                    // cropper is started from the host activity rather than from this fragment.
                    CropImage.activity(imageUri)
                        .setInitialCropWindowPaddingRatio(0f)
                        .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                        .setAspectRatio(500, 500)
                        .start(requireActivity())
                }
            }

            requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                // Null when no intent came back; the !! below relies on an OK result always
                // carrying an intent.
                val result = if (intent != null) CropImage.getActivityResult(intent) else null
                if (resultCode == Activity.RESULT_OK) {
                    val resultUri = result!!.uri
                    logMessage("path: ${resultUri.path}")
                    // The new image is set on the shared conversation and shown at once, before
                    // the upload finishes.
                    val conversation = createViewModel().optionState.value
                    if (conversation != null) {
                        conversation.image = resultUri.path
                        binding.imageView.loadImage(resultUri.path)
                        val conversationViewModel = createViewModel()
                        val context = requireContext()
                        val conversationId = conversation.id
                        // Launched in the activity-scoped view model's scope, so the upload
                        // outlives this fragment's view and ends only when that view model is
                        // cleared.
                        conversationViewModel.viewModelScope.launch {
                            ChangeConversationImageCoroutine(resultUri, context, conversationViewModel, conversationId)()
                        }
                        // launch returns immediately, so messageState becomes true while the
                        // upload may still be running.
                        createViewModel().messageState.setValue(true)
                    }
                }
            }

            else -> {
                // Request codes not handled here go to the base class.
                super.onActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * The group check runs each time the menu is built, so a single chat shows no rename or change
     * image items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val conversation = createViewModel().optionState.value
        if (conversation != null && conversation.type == ChatType.GROUP.type) {
            inflater.inflate(R.menu.conversation_detail, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Consumes the up button here and does no navigation.
            android.R.id.home -> {
                return true
            }
            R.id.action_rename_conversation -> {
                val inputDialog = DataBindingUtil.inflate<SearchInputBinding>(
                    LayoutInflater.from(requireContext()),
                    R.layout.dialog_rename_group,
                    null,
                    false
                )
                // The dialog opens prefilled with the current conversation name so the user can
                // edit it.
                inputDialog.searchInput.setText("${createViewModel().optionState.value?.name}")
                val activity = activity
                if (activity != null) {
                    showDialogWithView(
                        activity,
                        inputDialog.root,
                        R.string.ok
                    ) {
                        // On OK, the dialog binding goes to DispatchAction with code 4, which
                        // reads the entered name from it.
                        DispatchAction(this, 4, inputDialog).invoke()
                    }
                }
                return false
            }
            R.id.action_change_image_conversation -> {
                // Picks one image of any type with read permission granted; request code 2 must
                // match the branch in onActivityResult.
                val intent = Intent(Intent.ACTION_PICK).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                    .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                    .putExtra(Intent.EXTRA_LOCAL_ONLY, false).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .setType("image/*")
                startActivityForResult(Intent.createChooser(intent, null), 2)
                return false
            }
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)
        val actionBar = (activity as AppCompatActivity?)?.supportActionBar
        actionBar?.setTitle("")
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)

        val conversation = createViewModel().optionState.value
        if (conversation != null && conversation.type == ChatType.SINGLE.type) {

            createViewModel().optionState.value?.let {
                // map is used only to loop over the members; its result is discarded.
                it.members?.map { u ->
                    if (SessionManager.currentUser()?.id != u.id) {
                        partner = u
                    }
                }
            }

            // The subtitle names the action the user can take: text_unblock when the partner is
            // blocked, text_block otherwise.
            partner?.let {
                if (it.blockStatus == true) {
                    binding.subtitleView.text = getString(R.string.text_unblock)
                }
                else {
                    binding.subtitleView.text = getString(R.string.text_block)
                }
            }

        }

        // Each tappable area is told apart only by the index (1 to 6) that it passes to
        // ConversationAction.
        binding.badgeLayout.setOnClickAction(ConversationAction(this, 1))
        binding.rootLayout.setOnClickAction(ConversationAction(this, 2))
        binding.btnViewGroup.setOnClickAction(ConversationAction(this, 3))
        binding.footerLayout.setOnClickAction(ConversationAction(this, 4))
        binding.nameLayout.setOnClickAction(ConversationAction(this, 5))
        binding.btnLeave.setOnClickAction(ConversationAction(this, 6))
    }

    /**
     * Mutates the shared conversation object directly; invalidateAll makes data binding
     * re-evaluate its expressions so the views show the new mute flag.
     */
    fun setMuteState(mute: Boolean) {
        val conversation = createViewModel().optionState.value
        if (conversation != null) {
            conversation.isMute = mute
        }
        binding.invalidateAll()
    }

    companion object

}
