/*
 * Finishes one segment's command. Result 0 counts as success: the segment is recorded unless
 * fastFinalize is set, a view action is posted and mergeProgress is reset. In every case the
 * presenter's temporary video and audio files are deleted. After that, a successful fast finalize
 * hands path straight to the host, and any other success calls mergeAndEdit unless mergeInProgress
 * is set.
 */
package presenter;

import android.util.Log;

import com.cgfay.media.CainCommandEditor;

import app.preview.HostFragment;
import recorder.SegmentInfo;
import ui.ViewAction;
import util.MessageBodyFormatter;

/**
 * Handles the result of a command run by {@link CainCommandEditor} for the recorded
 * video and audio files of the current segment.
 */
public final class MergeResultCallback implements CainCommandEditor.CommandProcessCallback {

    public final CameraPreviewPresenter presenter;
    public final boolean fastFinalize;
    public final long timestampNs;
    public final String path;

    public MergeResultCallback(CameraPreviewPresenter presenter, boolean fastFinalize, long timestampNs, String path) {
        this.presenter = presenter;
        this.fastFinalize = fastFinalize;
        this.timestampNs = timestampNs;
        this.path = path;
    }

    @Override
    public final void onProcessResult(int i) {
        CameraPreviewPresenter p = this.presenter;
        if (i == 0) {
            // In fast-finalize mode the output goes straight to the host, so it is not added to
            // segmentFiles.
            if (!fastFinalize) {
                p.segmentFiles.add(new SegmentInfo(this.path, this.timestampNs));
            }
            HostFragment host = (HostFragment) p.presenterRef;
            host.rootView.post(new ViewAction(18));
            p.mergeProgress = 0.0f;
        }
        // Both temporary files must be non-null here, because their paths are read without a
        // check; failed results also delete them.
        MessageBodyFormatter.deleteFile(p.videoFile.path);
        MessageBodyFormatter.deleteFile(p.audioFile.path);
        p.videoFile = null;
        p.audioFile = null;
        if (i == 0 && fastFinalize) {
            Log.d("CameraPreviewPresenter", "fastFinalizeSingleSegment: merged_av");
            HostFragment host2 = (HostFragment) p.presenterRef;
            host2.onVideoMerged(path);
            host2.recordPanel.finishRecording();
            return;
        }
        if (i == 0 && !p.mergeInProgress) {
            Log.d("PHAN", "mergeAndEdit0: " + p.mergeInProgress);
            p.mergeAndEdit();
        }
    }
}
