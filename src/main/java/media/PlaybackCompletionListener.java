/*
 * When the shared player finishes, it is released first, and then SoundPlayer's current callback
 * is told playback is complete.
 */
package media;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	@Override
	public final void onCompletion(MediaPlayer it) {
		SoundPlayer.stopAndRelease();
		SoundPlayer.listener.onComplete();
	}
}
