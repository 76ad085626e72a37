/*
 * Forwards a tap on a recording-add row to the adapter's callbacks: code 0 sends the bound
 * recording to itemClickListener and any other code sends it to addClickListener.
 */
package app.playlist.ui;

import com.fenmevik.karaoke.data.model.Recording;

import app.databinding.AbstractRecordingCardBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecordingAddClickAction implements Function0 {
    public final int action;
    public final AbstractRecordingCardBinding binding;
    public final RecordingAddAdapter adapter;

    public RecordingAddClickAction(AbstractRecordingCardBinding binding, RecordingAddAdapter adapter, int action) {
        this.action = action;
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        Recording recording;
        switch (this.action) {
            case 0:
                // The recording is read from the binding at click time, not at construction, so it
                // follows rebinding; a null recording makes the tap do nothing.
                recording = this.binding.recording;
                if (recording != null) {
                    this.adapter.itemClickListener.invoke(recording);
                }
                return Unit.INSTANCE;
            default:
                recording = this.binding.recording;
                if (recording != null) {
                    this.adapter.addClickListener.invoke(recording);
                }
                return Unit.INSTANCE;
        }
    }
}
