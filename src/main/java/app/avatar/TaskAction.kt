/*
 * Bundles a target object, a numeric kind and an argument into a no-argument function so a UI
 * callback can be passed around and run later. invoke casts target and argument to the types its
 * chosen branch expects, so a mismatched pair throws ClassCastException when run. The branches
 * forward list item clicks to an adapter's listener, open the sing screen for a song, unblock a
 * user, delete a draft recording's files and row, or remove a saved account.
 */
package app.avatar

import android.widget.Toast
import android.os.Bundle
import app.binding.view.DirectoryUtils
import app.binding.view.showToastRes
import app.databinding.UserItemBinding5
import app.databinding.UserRowBinding2
import app.entity.RecordingEntity
import app.recording.RecordingActionCoroutine
import app.search2.SongSearchFragment
import app.sing.RoomJoinedUpdate
import audio2.AudioFormat2
import androidx.lifecycle.viewModelScope
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.AccountStore
import com.fenmevik.karaoke.data.model.SavedAccount
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.ui.screen.profile.block.BlockActivity
import com.fenmevik.karaoke.ui.screen.profile.draft.DraftFragment
import com.fenmevik.karaoke.ui.screen.setting.AccountSwitcherBottomSheet
import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import kotlinx.coroutines.launch
import java.io.File
import app.block.BlockAdapter

// Deferred action; [kind] selects what is done with [target] and [argument].
class TaskAction(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) : Function0<Any?> {

    /**
     * Any kind not matched below, including 2, falls to the else branch and so behaves like the
     * account removal case.
     */
    override fun invoke(): Any? {
        return when (kind) {

            // Passes the row binding's bag to the FrameAdapter listener; a null bag means no call.
            0 -> {
                (this.target as UserRowBinding2).bag?.let {
                    (this.argument as FrameAdapter).itemClickListener.invoke(it)
                }
                Unit
            }

            1 -> {
                with(this.target as SongSearchFragment) {
                    val song = this@TaskAction.argument as Song
                    song.link_video
                    // Opens the sing screen for the song's id and local flag, with 0 as the last
                    // argument.
                    startActivity(
                        SingActivity.createIntent(
                            requireContext(),
                            song.id,
                            song.is_local,
                            0
                        )
                    )
                }
            }

            3 -> {
                with(this.target as BlockActivity) {
                    val selUser = this@TaskAction.argument as User
                    repository.let { vm ->
                        vm.viewModelScope.launch {
                            // The unblock call is launched in the view model scope and not
                            // awaited, so the toast and list update below run at once.
                            RecordingActionCoroutine(
                                vm,
                                selUser.id,
                                2, 1
                            ).invoke()
                        }
                        showToastRes(R.string.message_unblock_success, Toast.LENGTH_LONG)

                        (blockRepository.items.value as MutableList<User>?)?.remove(selUser)

                        (createAdapter() as BlockAdapter).submitList(
                            blockRepository.items.value
                        )
                    }
                    Unit
                }
            }

            // Same pattern as kind 0 for blocked-user rows: a non-null mUser goes to the
            // BlockAdapter listener.
            4 -> {
                (this.target as UserItemBinding5).mUser?.let {
                    (this.argument as BlockAdapter).itemClickListener.invoke(it)
                }
                Unit
            }

            5 -> {
                with(this.target as DraftFragment) {
                    val entity = this@TaskAction.argument as RecordingEntity
                    val outputDir = DirectoryUtils.getToneDir(requireContext())
                    // The tone file name is the entity filename plus "-tone" followed by the text
                    // of AudioFormat2.WAV; for filename take1 it starts with take1-tone.
                    val toneFile = File(
                        outputDir,
                        appendTo(
                            AudioFormat2.WAV,
                            StringBuilder()
                                .append(entity.filename)
                                .append("-tone")
                        )
                    )
                    // Each artifact is deleted only if present; the recording, mix and video
                    // folders share the entity's folderName under their own base directories.
                    if (toneFile.exists()) toneFile.deleteRecursively()

                    val recordingFolder = File("${DirectoryUtils.getRecordingDir(requireContext())}/${entity.folderName}")
                    if (recordingFolder.exists()) recordingFolder.deleteRecursively()

                    val mixFolder = File("${DirectoryUtils.getMixDir(requireContext())}/${entity.folderName}")
                    if (mixFolder.exists()) mixFolder.deleteRecursively()

                    val videoFolder = File("${DirectoryUtils.getVideoDir(requireContext())}/${entity.folderName}")
                    if (videoFolder.exists()) videoFolder.deleteRecursively()

                    viewModel.let { vm ->
                        vm.viewModelScope.launch {
                            // A null entity id is passed as 0L.
                            RoomJoinedUpdate(3, entity.id ?: 0L, vm).run()
                        }
                        (viewModel.items.value as MutableList<RecordingEntity>?)?.remove(entity)
                        // The entity leaves the items list before it is resubmitted, so the draft
                        // disappears from the screen while the launched update may still be
                        // running.
                        adapter.submitList(viewModel.items.value)
                    }
                    Unit
                }
            }

            else -> {
                with(this.target as AccountSwitcherBottomSheet) {
                    val acct = this@TaskAction.argument as SavedAccount
                    createViewModel().apply {
                        // The account is removed from the store first so that getAccounts below
                        // returns the list without it.
                        AccountStore.removeAccount(acct.userId)
                        accountsLiveData.value = AccountStore.getAccounts()
                    }
                    Unit
                }
            }
        }
    }
}

/** Appends [value] to [builder] and returns the whole text. */
private fun appendTo(value: Any?, builder: StringBuilder): String = builder.append(value).toString()
