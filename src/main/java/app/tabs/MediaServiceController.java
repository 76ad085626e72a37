/*
 * Playlist manager for PlaybackItemHolder items, bound to MediaService through
 * ListPlaylistManager. Its inner PlayerCallbacks forwards the video controls' previous, play/pause
 * and next buttons to the manager's invoke methods, so the on-screen controls drive the same
 * playlist.
 */
package app.tabs;

import android.app.Application;

import com.devbrackets.android.exomedia.ui.listener.VideoControlsButtonListener;
import com.devbrackets.android.playlistcore.manager.ListPlaylistManager;
import com.fenmevik.karaoke.data.common.PlaybackItemHolder;
import com.fenmevik.karaoke.service.MediaService;

import kotlin.jvm.internal.Intrinsics;

public final class MediaServiceController extends ListPlaylistManager<PlaybackItemHolder> {

    /**
     * Inner class, so each instance needs an outer controller; returning true marks a click
     * handled, while rewind and fast forward return false and are reported as unhandled.
     */
    public final class PlayerCallbacks implements VideoControlsButtonListener {
        @Override
        public final boolean onPreviousClicked() {
            MediaServiceController.this.invokePrevious();
            return true;
        }

        @Override
        public final boolean onRewindClicked() {
            return false;
        }

        @Override
        public final boolean onFastForwardClicked() {
            return false;
        }

        @Override
        public final boolean onPlayPauseClicked() {
            MediaServiceController.this.invokePausePlay();
            return true;
        }

        @Override
        public final boolean onNextClicked() {
            MediaServiceController.this.invokeNext();
            return true;
        }
    }

    public MediaServiceController(Application application) {
        super(application, MediaService.class);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
