/*
 * Plays one audio file at a time through a single MediaPlayer kept in static state, along with the
 * Handler and the current PlaybackCallback. play replaces any earlier playback, prepares the new
 * source synchronously, registers the shared completion listener and schedules ticker on the
 * handler 100 ms out. The completion listener then releases the player and notifies the callback.
 */
package media;

import android.media.MediaPlayer;
import android.os.Handler;


import java.io.IOException;

public class SoundPlayer {

	public static Handler handler;
	public static MediaPlayer player;
	public static PlaybackCallback listener;
	public static final PlaybackCompletionListener completionListener = new PlaybackCompletionListener();
	public static final PlaybackTicker ticker = new PlaybackTicker();

	public static boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public static void start() {
		if (player != null) {
			player.start();
			handler.postDelayed(ticker, 100L);
		}
	}

	public static void stopAndRelease() {
		if (player != null) {
			player.stop();
			player.reset();
			player.release();
			player = null;
		}
	}

	public static void play(String path, PlaybackCallback listener) throws IOException {
		// The previous listener is told its playback is over before being replaced.
		if (SoundPlayer.listener != null) {
			SoundPlayer.listener.onComplete();
		}
		SoundPlayer.listener = listener;
		if (player == null) player = new MediaPlayer();
		// new Handler() binds to the calling thread's Looper, so the first call must come from a
		// thread that has one.
		if (handler == null) handler = new Handler();
		if (isPlaying()) {
			MediaPlayer player = SoundPlayer.player;
			if (player != null) {
				player.pause();
			}
		}
		// Releasing and nulling the player means every play goes on with a freshly created
		// MediaPlayer.
		stopAndRelease();
		if (player == null) player = new MediaPlayer();
		if (handler == null) handler = new Handler();
		player.setDataSource(path);
		player.prepare();
		player.setOnCompletionListener(completionListener);
		handler.postDelayed(ticker, 100L);
		start();
	}
}
