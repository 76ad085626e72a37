/*
 * Shows the details of one conversation, passed in the intent extra named conversation, and lets
 * the user act on it. onCreate stores that conversation in the view model's optionState. Every
 * later step reads and edits that object in place: the options menu, the rename dialog, the image
 * pick result and setMuteState. Three buttons and the rename dialog's OK button hand their work to
 * ConversationMenuAction and DispatchAction. An image picked through a chooser returns through
 * onActivityResult under request code 2, where its file path is shown at once and passed to
 * ChangeConversationImageCoroutine.
 */
package com.fenmevik.karaoke.ui.screen.conversation

import org.koin.androidx.viewmodel.ext.android.getViewModel as koinViewModel
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.chat.ChangeConversationImageCoroutine
import app.chat.ConversationMenuAction
import app.chat.DispatchAction
import com.fenmevik.karaoke.R
import app.databinding.DialogRenameGroupBinding
import app.enums.ChatType
import kotlinx.coroutines.launch
import app.binding.view.loadImage
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.showDialogWithView
import app.binding.view.statusBarHeight
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel
import app.databinding.ConversationInfoBinding

class ConversationDetailActivity : BaseActivity<ViewDataBinding, BaseViewModel>() {

    private val viewModelHolder = lazy(LazyThreadSafetyMode.NONE) {
        koinViewModel<ConversationViewModel>()
    }
    private val layoutId = R.layout.conversation_detail_activity
    /**
     * The base holds the binding untyped; this screen's layout binds to ConversationInfoBinding.
     */
    private val binding get() = viewBinding as ConversationInfoBinding

    override fun getLayoutId() = layoutId

    override fun getViewModel(): ConversationViewModel {
        return viewModelHolder.value as ConversationViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBarDefault(this)
        // The status bar is made transparent just above, so the app bar is pushed down by the
        // status bar's height to stay clear of it.
        binding.appBar.setTopMargin(statusBarHeight())
        setSupportActionBar(binding.toolbar)
        // An empty title keeps the toolbar from showing the activity label.
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // optionState is set here, before the menu is built, because onCreateOptionsMenu reads it;
        // a missing extra leaves it null.
        viewModel.optionState.setValue(intent.getParcelableExtra("conversation"))
        binding.btnEditNotification.setOnClickAction(ConversationMenuAction(this, 0))
        binding.btnAddMemberOrProfile.setOnClickAction(ConversationMenuAction(this, 1))
        binding.btnViewGroup.setOnClickAction(ConversationMenuAction(this, 2))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The rename and change-image items exist only for group conversations; for other types,
        // or when optionState is null, the menu stays empty.
        viewModel.optionState.value?.let { conversation ->
            if (conversation.type == ChatType.GROUP.type) {
                menuInflater.inflate(R.menu.conversation_detail, menu)
            }
        }
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_rename_conversation -> {
                // The dialog is inflated without a parent and prefilled with the current name, and
                // its binding is handed to DispatchAction for the OK button.
                DataBindingUtil.inflate<DialogRenameGroupBinding>(
                    LayoutInflater.from(this), R.layout.dialog_rename_group, null, false).let { binding ->
                        binding.searchInput.setText(viewModel.optionState.value?.name.toString())
                        showDialogWithView(this, binding.root, R.string.ok, DispatchAction(this, 3, binding))
                    }

            }
            R.id.action_change_image_conversation -> {
                // Asks for a single image from any provider, including ones that are not local,
                // with read permission flags. The chooser has no title, and the result returns
                // under request code 2.
                val intent = Intent(Intent.ACTION_PICK)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                    .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                    .putExtra(Intent.EXTRA_LOCAL_ONLY, false)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .setType("image/*")
                startActivityForResult(Intent.createChooser(intent, null), 2)
            }
        }
        // Menu items other than home still reach the base handler after their action has run.
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 2: image picked for the conversation
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The file path is read from the DATA column of the first row; if there is no cursor,
            // no row or no such column, nothing changes.
            data?.data?.let { source ->
                val cursor = contentResolver.query(source, null, null, null, null)
                cursor?.let { localCursor ->
                    var filePath: String? = null
                    if (localCursor.moveToFirst()) {
                        if (localCursor.getColumnIndex(MediaStore.MediaColumns.DATA) >= 0) // a provider may have no such column
                            filePath = localCursor.getString(localCursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                    }
                    // The cursor is closed as soon as the path has been read, before the path is
                    // used.
                    localCursor.close()
                    filePath?.let {
                        viewModel.optionState.value?.let {
                            val uri = Uri.parse(filePath)
                            // The new path is written into the conversation and loaded into the
                            // header image before ChangeConversationImageCoroutine starts, so the
                            // picture changes on screen at once. The coroutine runs in the view
                            // model's scope rather than the activity's.
                            viewModel.optionState.value?.image = filePath
                            binding.image.loadImage(filePath)
                            viewModel.viewModelScope.launch(
                                block = ChangeConversationImageCoroutine(uri, this, viewModel, it.id)
                            )
                        }
                    }
                }
            }
            // A matching result is consumed here even when no path was found; only other results
            // reach the base class.
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The members list is a fragment tagged view_members. While it is attached, back removes
        // it with a slide animation instead of leaving the screen.
        val membersFragment = supportFragmentManager.findFragmentByTag("view_members")
        if (membersFragment != null) {
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_from_left,
                    R.anim.slide_to_right,
                    0,
                    0)
                .remove(membersFragment)
                .commit()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The conversation object is changed in place, which does not notify LiveData observers, so
     * pending bindings are run at once.
     */
    fun setMuteState(isMute: Boolean) {
        viewModel.optionState.value?.let { conversation ->
            conversation.isMute = isMute
        }
        binding.executePendingBindings()
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
