package app.recording

import android.view.View
import app.databinding.ItemRecordingBinding

/**
 * A tap on [view] of a recording row, handed to the adapter's itemClick with the row's recording
 * and its position; a row without a recording ignores it.
 */
class RecordingRowTap(
    private val adapter: RecordingItemAdapter,
    private val binding: ItemRecordingBinding,
    private val view: View,
) : () -> Unit {
    override fun invoke() {
        val recording = binding.mRecording ?: return
        adapter.itemClick?.invoke(view, recording, adapter.currentList.indexOf(recording))
    }
}
