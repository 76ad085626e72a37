/*
 * Forwards a tap on a playlist recording row to PlaylistRecordingAdapter callbacks: code 0, used
 * for the row itself, goes to itemClickListener, and any other code, used for the more button, to
 * moreClickListener.
 */
package app.playlist.ui;

import com.fenmevik.karaoke.data.model.Recording;

import app.databinding.RecordingDetailBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecordingClickAction implements Function0 {
    public final int action;
    public final RecordingDetailBinding binding;
    public final PlaylistRecordingAdapter adapter;

    public RecordingClickAction(RecordingDetailBinding binding, PlaylistRecordingAdapter adapter, int action) {
        this.action = action;
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        Recording recording;
        switch (this.action) {
            case 0:
                // The recording is read from the binding when clicked, so a recycled row reports
                // the item it shows now; a null recording ignores the tap.
                recording = this.binding.recording;
                if (recording != null) {
                    this.adapter.itemClickListener.invoke(recording);
                }
                return Unit.INSTANCE;
            default:
                recording = this.binding.recording;
                if (recording != null) {
                    this.adapter.moreClickListener.invoke(recording);
                }
                return Unit.INSTANCE;
        }
    }
}
