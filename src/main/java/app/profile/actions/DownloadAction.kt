/*
 * Handles a choice from the audio/video download sheet. It closes the sheet, fetches the
 * application's data repository and sets the fragment as that repository's listener and error
 * reporter before any work starts. Choice 0 starts an audio download only when the repository's
 * busy flag is clear, after resetting the progress fields and registering an FFmpegKit statistics
 * callback. Any other choice hands the recording to the repository's start method, using the
 * fragment's download listener.
 */
package app.profile.actions

import com.antonkarpenko.ffmpegkit.FFmpegKitConfig
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.data.common.EventHandler
import com.fenmevik.karaoke.data.model.Recording

import app.chat.ActionDispatcher as MaskLoadCallback
import app.enums.StreamKind as RecordingFormat

class DownloadAction(
    private val dialog: BottomSheetDialog,
    private val fragment: ProfileRecordingFragment,
    private val recording: Recording,
    private val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                dialog.dismiss()
                (fragment.context?.applicationContext as MainApplication).getDataRepository().apply {
                    errorReporter = fragment.repository
                    context = fragment.requireContext()
                    listener = fragment
                    // Start only when no download is already running
                    if (!busy) {
                        // The busy flag is set before the callback is registered and the download
                        // starts, so a second tap during this run is turned away by the check
                        // above.
                        busy = true
                        progressPercent = 0
                        stage = 1
                        // A recording with a null duration gives 0 here.
                        durationSeconds = recording.duration ?: 0

                        FFmpegKitConfig.enableStatisticsCallback(
                            EventHandler(
                                this,
                                0
                            )
                        )

                        // Only audio-format recordings go through downloadRecording. For any other
                        // format the busy flag is cleared again, so a later request is not
                        // blocked.
                        if (recording.format == RecordingFormat.AUDIO.value) {
                            downloadRecording(
                                recording,
                                MaskLoadCallback(this, 4, recording)
                            )
                        } else {
                            busy = false
                        }
                    }
                }
            }

            else -> {
                dialog.dismiss()
                (fragment.context?.applicationContext as MainApplication).getDataRepository().apply {
                    listener = fragment.downloadListener
                    errorReporter = fragment.repository
                }.start(recording, fragment.requireContext(), fragment)
            }
        }
    }
}
