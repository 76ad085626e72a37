/*
 * Click callback for a row of DuetJoinedAdapter: it reads the Recording bound to the row and hands
 * it to the adapter's clickListener. Kind 0 serves the item root and any other kind serves the
 * rootView layout. Both branches do the same work and return Unit.
 */
package app.duet3;

import app.databinding.AbstractRecordingItemBinding;

import com.fenmevik.karaoke.data.model.Recording;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecordingAction implements Function0 {
    public final AbstractRecordingItemBinding detail;

    public final DuetJoinedAdapter adapter;
    public final int kind;

    public RecordingAction(AbstractRecordingItemBinding detail, DuetJoinedAdapter adapter, int kind) {
        this.detail = detail;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Unit rootResult;
                // Item root click
                Recording rootRecording = detail.recording;
                if (rootRecording != null) {
                    adapter.clickListener.invoke(rootRecording);
                }

                rootResult = Unit.INSTANCE;
                return rootResult;
            default:
                Unit layoutResult;
                // rootView layout click
                Recording layoutRecording = detail.recording;
                if (layoutRecording != null) {
                    adapter.clickListener.invoke(layoutRecording);
                }

                layoutResult = Unit.INSTANCE;
                return layoutResult;
        }
    }
}
