/*
 * Runs one entry of a recording's options menu, chosen by a numeric id: privacy settings, an image
 * screen, caption editing, download, playlist, delete confirmation and the deletion itself. Each
 * branch except the last dismisses the fragment's bottomSheet, though download skips that while it
 * asks for a permission. Download checks the storage permission on older Android versions. It then
 * shows an audio/video sheet wired to DownloadAction for audio recordings, or starts the
 * repository download directly. Deletion takes two steps: id 5 shows a confirmation whose yes
 * button runs a new RecordingMenuAction with id 6, which falls to the else branch.
 */
package app.profile.actions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.ui.screen.image.ImageActivity
import com.fenmevik.karaoke.ui.screen.process.PrivacySettingActivity
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistActivity

import app.databinding.TripleLayoutBinding2 as BottomSheetDownloadOptionBinding
import app.databinding.SingleEditTextBinding as DialogEditCaptionBinding
import app.sing.ActionDispatchTask
import app.enums.StreamKind as RecordingFormat
import app.recording.deleteRecording
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.binding.view.DebouncedClickListener
import app.ext.showAlertDialog
import app.ext.showCustomDialog

class RecordingMenuAction(
    private val fragment: ProfileRecordingFragment,
    private val recording: Recording,
    private val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                val intent = Intent(fragment.requireActivity(), PrivacySettingActivity::class.java)
                // The privacy screen receives the current privacy value and the recording id under
                // these keys.
                intent.putExtra("privacy_id", recording.privacy)
                intent.putExtra("recording_id", recording.id)
                fragment.openScreen(intent)
                // Here the sheet is dismissed after the screen is opened, while id 1 dismisses it
                // first.
                fragment.bottomSheet?.dismiss()
            }

            1 -> {
                fragment.bottomSheet?.dismiss()
                fragment.openScreen(
                    ImageActivity.newIntent(
                        fragment.requireContext(),
                        recording.id, 8
                    )
                )
            }

            2 -> {
                // Create a view for editing the caption.
                DataBindingUtil.inflate<DialogEditCaptionBinding>(
                    LayoutInflater.from(fragment.requireContext()),
                    R.layout.dialog_edit_caption,
                    null,
                    false
                ).let { binding ->
                    // Configure the view with the current recording message.
                    binding.editCaption.setText(recording.message)
                    // The caption dialog is shown only while the fragment has an activity. The
                    // bottom sheet is dismissed either way.
                    val activity = fragment.activity
                    if (activity != null) {
                        val root: View = binding.root
                        // When OK is tapped, ActionDispatchTask id 13 runs, holding the binding,
                        // the recording and the fragment.
                        activity.showCustomDialog(
                            root,
                            R.string.ok,
                            ActionDispatchTask(binding, recording, fragment, 13)
                        )
                    }
                }

                fragment.bottomSheet?.dismiss()
            }

            3 -> {
                // Check if the permission is granted
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Below Android 10 (API level 29), the write-storage permission is checked.
                    // From Android 10 on, this check is skipped.
                    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (ContextCompat.checkSelfPermission(fragment.requireActivity(), permissions[0])
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Request for the permission
                        ActivityCompat.requestPermissions(fragment.requireActivity(), permissions, 0)
                        // After asking for the permission, the action returns with the menu still
                        // open and nothing downloaded. The result reaches the activity under
                        // request code 0.
                        return
                    }
                }

                fragment.bottomSheet?.dismiss()
                // Audio recordings get a choice sheet. DownloadAction id 0 takes the audio path,
                // and id 1 takes the same repository start used for non-audio recordings below.
                if (recording.format == RecordingFormat.AUDIO.value) {
                    DataBindingUtil.inflate<BottomSheetDownloadOptionBinding>(
                        LayoutInflater.from(fragment.context),
                        R.layout.bottom_sheet_download_option,
                        null,
                        false
                    ).also { binding ->
                        // Show audio and video download options
                        val dialog = BottomSheetDialog(
                            fragment.requireContext(),
                            R.style.AppBottomSheetDialogTheme
                        )
                        dialog.setContentView(binding.root)
                        dialog.show()

                        // Download audio
                        binding.menuAudio.apply {
                            setOnClickListener(DebouncedClickListener(DownloadAction(dialog, fragment, recording, 0)))
                        }

                        // Download video
                        binding.menuVideo.apply {
                            setOnClickListener(DebouncedClickListener(DownloadAction(dialog, fragment, recording, 1)))
                        }
                    }
                } else {
                    (fragment.context?.applicationContext as MainApplication)
                        .getDataRepository().apply {
                            // The listener and error reporter are set on the repository before
                            // start is called, matching DownloadAction's non-zero branch.
                            listener = fragment.downloadListener
                            errorReporter = fragment.repository
                        }.start(recording, fragment.requireContext(), fragment)
                }
            }

            4 -> {
                // Open the playlist screen for this recording.
                val intent = Intent(fragment.requireContext(), PlaylistActivity::class.java)
                // The playlist screen reads the id under the upper-case key RECORDING_ID.
                intent.putExtra("RECORDING_ID", recording.id)
                fragment.openScreen(intent)

                // Dismiss the bottom sheet.
                fragment.bottomSheet?.dismiss()
            }

            // This step only asks for confirmation. The deletion happens in the id-6 action passed
            // as onClick, and no negative handler is given.
            5 -> {
                // Dismiss the bottom sheet.
                fragment.bottomSheet?.dismiss()

                // Show a confirmation dialog for deleting the recording
                fragment.requireActivity().showAlertDialog(
                    titleInt = R.string.text_delete_recording,
                    messageInt = R.string.text_delete_recording_description,
                    setPositive = R.string.text_yes,
                    onClick = RecordingMenuAction(fragment, recording, 6),
                    setNegative = R.string.text_no,
                    onNegativeClick = null,
                    isResult = true
                )
            }

            else -> {
                // Delete the recording and remove it from the list
                fragment.viewModel.viewModelScope.launch { fragment.viewModel.deleteRecording(recording.id) }
                // The delete coroutine is launched but not awaited, so the local list changes at
                // once, before the deletion has run. A null value skips the removal.
                val list = fragment.viewModel.recordings.value as ArrayList<Recording>?
                list?.remove(recording)
                // The adapter is given the view model's current value after the recording was
                // removed from it.
                fragment.adapter.submitList(fragment.viewModel.recordings.value as List<*>?)
            }
        }
    }
}

// The generic bindings' names for the views this menu names by role.
private val BottomSheetDownloadOptionBinding.menuAudio get() = layoutFirst
/**
 * The audio row is the binding's layoutFirst and the video row is its layoutSecond.
 */
private val BottomSheetDownloadOptionBinding.menuVideo get() = layoutSecond
/**
 * The caption field is the dialog binding's editText, prefilled with the recording's message.
 */
private val DialogEditCaptionBinding.editCaption get() = editText
