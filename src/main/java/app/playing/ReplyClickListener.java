/*
 * Click handler bound to a CommentTabsController: action 0 asks the host to hide the input. Any
 * other action reads the current recording and lets the composer focus the input when the
 * recording allows comments. With no recording, both flags are null, so focusInputIfAllowed does
 * nothing.
 */
package app.playing;

import android.view.View;

import com.fenmevik.karaoke.data.model.Recording;

public final class ReplyClickListener implements View.OnClickListener {
    public final int action;
    public final CommentTabsController host;

    public ReplyClickListener(CommentTabsController commentTabsController, int action) {
        this.action = action;
        this.host = commentTabsController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.host.onHideInputRequested.invoke();
                break;
            default:
                CommentTabsController commentTabsController = this.host;
                Recording recording = (Recording) commentTabsController.recordingProvider.invoke();
                commentTabsController.composer.focusInputIfAllowed(recording != null ? recording.getAllowComment() : null, recording != null ? recording.getCommentLimited() : null);
                break;
        }
    }
}
