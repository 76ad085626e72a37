/*
 * Forwards a click on a duet row to the owning DuetEventAdapter's selectClickListener. Each
 * instance holds the row binding, the adapter and an index fixed when the handler is attached. On
 * invoke it reads the recording bound at click time, so a recycled row reports its current
 * recording. All three branches do the same thing.
 */
package app.duet4;

import com.fenmevik.karaoke.data.model.Recording;

import app.databinding.RecordingItemBinding9;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DuetClickAction implements Function0 {

    public final int classId;

    public final RecordingItemBinding9 binding;

    public final DuetEventAdapter adapter;

    public DuetClickAction(RecordingItemBinding9 binding, DuetEventAdapter adapter, int index) {
        this.classId = index;
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                Recording recordingCopy = binding.mRecording;
                // A row with no recording bound ignores the click instead of passing null to the
                // listener.
                if (recordingCopy != null) {
                    adapter.selectClickListener.invoke(recordingCopy);
                }
                return Unit.INSTANCE;
            case 1:
                Recording recordingCopy2 = binding.mRecording;
                if (recordingCopy2 != null) {
                    adapter.selectClickListener.invoke(recordingCopy2);
                }
                return Unit.INSTANCE;
            default:
                Recording recordingCopy3 = binding.mRecording;
                if (recordingCopy3 != null) {
                    adapter.selectClickListener.invoke(recordingCopy3);
                }
                return Unit.INSTANCE;
        }
    }
}
